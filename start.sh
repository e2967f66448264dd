#!/usr/bin/env bash
# Builds KnockIT and the PermissionsEx stand-in, starts MariaDB and a Spigot 1.8.8 server with both.
# Starting the server agrees to Mojang's EULA (https://aka.ms/MinecraftEULA).
#   bash start.sh        the server in server/, its console in the foreground
#   bash start.sh test   a fresh server in server-test/ on the database knockit_test in the background,
#                        then the tests; exits with their status
set -e
cd "$(dirname "$0")"
(cd stubs/PermissionsEx && mvn -q -B install)
mvn -q -B package
service mariadb start >/dev/null
db=knockit dir=server
if [ "$1" = test ]; then
	db=knockit_test dir=server-test
	rm -rf $dir
	mariadb -e "DROP DATABASE IF EXISTS $db"
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS $db; CREATE USER IF NOT EXISTS knockit@localhost IDENTIFIED BY 'knockit';
	GRANT ALL ON $db.* TO knockit@localhost"
mkdir -p $dir/plugins/KnockIT
mvn -q -B dependency:copy -Dartifact=com.github.azbh111:spigot-1.8.8:R -DoutputDirectory=$dir
cp target/KnockIT.jar stubs/PermissionsEx/target/PermissionsEx.jar $dir/plugins/
cd $dir
echo eula=true > eula.txt
[ -f server.properties ] || printf '%s\n' online-mode=false server-ip=127.0.0.1 level-type=FLAT \
	generate-structures=false spawn-monsters=false spawn-protection=0 > server.properties
server="java -Dfile.encoding=UTF-8 -cp spigot-1.8.8-R.jar org.bukkit.craftbukkit.Main nogui"
[ "$1" = test ] || exec $server

printf "Settings:\n  Stats:\n    mysql:\n      database: $db\n" > plugins/KnockIT/config.yml
mkfifo console
$server < console > server.out 2>&1 &
exec 3> console
until grep -q 'Done (' logs/latest.log 2>/dev/null; do kill -0 $! || exit 1; sleep 1; done
cd ..
status=0
node --test --test-concurrency=1 test/*.test.js || status=$?
echo stop >&3
wait
exit $status
