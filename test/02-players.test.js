const { test } = require('node:test')
const assert = require('node:assert')
const fs = require('node:fs')
const h = require('./helper')
const { run, join, heard, say, slot, name, tp, until, sleep, stats, coins, sql, Vec3 } = h

let anna, ben
const lines = bot => bot.scoreboard.sidebar.items.map(item => item.displayName.toString())

test('J3 join: message, spawn, survival, 3 hearts, items, stats and coins rows, scoreboard; quit message', async () => {
  // the plug-in's database connection is lost before the first join: the join's first query fails, the rest go on
  sql('KILL ' + sql("SELECT ID FROM information_schema.PROCESSLIST WHERE USER='knockit'"))
  anna = await join('Anna')
  await heard(anna, 'Spawn wurde nicht gefunden!')
  await heard(anna, 'KnockIT » Anna hat das Spiel betreten!')
  assert.equal(anna.game.gameMode, 'survival')
  await until(() => anna.experience.level === 0 && anna.health === 6 && anna.food === 20, 'level 0, 3 hearts, full food')
  assert.equal(name(slot(anna, 0)), '▄ ▆ Knockback Stick ▆ ▄')
  assert.equal(name(slot(anna, 7)), '▄ ▆ Settings ▆ ▄')
  assert.equal(name(slot(anna, 8)), '▄ ▆ Verlassen ▆ ▄')
  assert.equal(stats(anna), '0\t0')
  assert.equal(coins(anna), 0)
  await until(() => anna.scoreboard.sidebar, 'sidebar')
  ben = await join('Ben')
  await heard(anna, 'KnockIT » Ben hat das Spiel betreten!')
  ben.quit()
  await heard(anna, 'KnockIT » Ben hat das Spiel verlassen!')
  ben = await join('Ben')
})

const spawns = { Insel: 0.5, Wald: 2.5, Burg: -1.5 }

test('J2 /set spawn and /set void store the spawn and death height of each map', async () => {
  await run('op Anna')
  await h.arena(anna)
  for (const map in spawns) {
    await tp(anna, spawns[map], 70, 0.5)
    await say(anna, '/set spawn ' + map, `Du hast den Spawnpunkt für die Map ${map} gesetzt.`)
  }
  // the void height lies between the arena (y 30) and the ground (y 4), so that a fall goes on through it
  await run('setblock 20 19 20 stone')
  await tp(anna, 20.5, 20, 20.5)
  for (const map in spawns) await say(anna, '/set void ' + map, `todespunkt für die Map ${map} gesetzt. [ 20.0 ]`)
  await tp(anna, 0.5, 70, 0.5)
  const yml = fs.readFileSync('server-test/plugins/KnockIT/Spawn.yml', 'utf8')
  assert.match(yml, /Wald:\n\s+world: world\n\s+x: 2.5\n\s+y: 70.0\n\s+z: 0.5\n/)
  assert.match(yml, /void:\n\s+Insel: 20.0\n\s+Wald: 20.0\n\s+Burg: 20.0\n/)
  // a join now lands on the current map's spawn
  ben.quit()
  ben = await join('Ben')
  await h.at(ben, spawns[h.currentMap()], 70, 0.5)
})

test('J2 /set refuses wrong arguments, players without KnockIT.* and the console', async () => {
  for (const wrong of ['/set spawn', '/set start Insel']) {
    await say(anna, wrong, 'Bitte nutze /set Spawn < map > -> Setze den Spawnpunkt einer Map.')
    await heard(anna, 'Bitte nutze /set void < map > -> Setze den Todespunkt einer Map.')
  }
  await say(ben, '/set spawn Insel', 'KnockIT » Dazu hast du keine Rechte!')
  assert.match(await run('set spawn Insel'), /Dazu hast du keine Rechte!/)
})

test('J4 scoreboard: title, rank, kills, kit and map, kept current; tab teams by rank', async () => {
  const [map, kit] = await h.motd()
  assert.equal(h.strip(ben.scoreboard.sidebar.title), 'KnockIT')
  await until(() => lines(anna).includes('➥ Owner'), 'Owner on the sidebar')
  const expected = ['', '★ Rang', '➥ Member', '', '⋆ Kills', '➥ 0', '', '★ Kit', '➥ ' + kit, '', '⋆ Map', '➥ ' + map, '', 'DeinServer.net']
  assert.deepEqual(lines(ben).map(l => l.trim() === '' ? '' : l), expected)
  sql(`UPDATE StatsKnockbackFFA SET KILLS=7 WHERE UUID='${ben.player.uuid}'`)
  await until(() => lines(ben).includes('➥ 7'), 'kills kept current')
  sql(`UPDATE StatsKnockbackFFA SET KILLS=0 WHERE UUID='${ben.player.uuid}'`)
  assert.equal(ben.teamMap.Anna.team, '00Owner')
  assert.equal(ben.teamMap.Ben.team, '11Member')
  assert.equal(ben.teamMap.Anna.prefix.toString(), 'Owner | ')
  assert.equal(anna.teamMap.Ben.prefix.toString(), 'Member | ')
})

test('J5 chat carries the rank, the colour and the fillers', async () => {
  await say(ben, 'hallo zusammen', 'Member | Ben » hallo zusammen')
  await heard(anna, 'Member | Ben » hallo zusammen')
  await heard(ben, 'Owner | Anna » hi', anna.chat('hi'))
})

test('J6 the server list shows the current map and kit, and Settings.maxplayer', async () => {
  const [map, kit] = await h.motd()
  assert.equal(map, h.currentMap())
  assert.ok(['Angler', 'Enterhaken', 'Jetpack', 'Bow', 'Rettung', 'KnockII'].includes(kit))
  assert.equal(h.motd.max, 20)
})

test('J13 /info names the storage and the author, for System.* only', async () => {
  await say(anna, '/info', 'KnockIT » Stats werden per mysql gespeichert')
  await heard(anna, 'KnockIT » Plugin by Blockbauer')
  await say(ben, '/info', 'KnockIT » Dazu hast du keine Rechte!')
})

test('J8 /build toggles build mode for oneself or another player, with System.Build only', async () => {
  await say(anna, '/build', 'KnockIT » Anna kann nun bauen!')
  await until(() => anna.game.gameMode === 'creative', 'creative')
  await run('setblock 3 30 3 dirt')
  await tp(anna, 3.5, 30, 5.5)
  await anna.dig(anna.blockAt(new Vec3(3, 30, 3)))
  await until(() => anna.blockAt(new Vec3(3, 30, 3)).name === 'air', 'block broken in build mode')
  await say(anna, '/build', 'KnockIT » Anna kann nun nicht mehr bauen!')
  await until(() => anna.game.gameMode === 'survival', 'survival')
  await say(anna, '/build Ben', 'KnockIT » Ben kann nun bauen!')
  await until(() => ben.game.gameMode === 'creative', 'Ben creative')
  await say(anna, '/build Ben', 'KnockIT » Ben kann nun nicht mehr bauen!')
  await until(() => ben.game.gameMode === 'survival', 'Ben survival')
  await say(ben, '/build', 'KnockIT » Dazu hast du keine Rechte!')
  await say(anna, '/build Nobody', 'KnockIT » Spieler ist uns unbekannt!')
})

test('J7 no fall damage, no hunger, no weather change', async () => {
  await tp(ben, 5.5, 50, 5.5)
  await until(() => ben.entity.onGround && ben.entity.position.y === 30, 'landed')
  await sleep(500)
  assert.equal(ben.health, 6)
  await run('effect Ben 17 5 100', 3000)
  assert.equal(ben.food, 20)
  await run('weather rain', 1000)
  assert.equal(ben.isRaining, false)
})

test('J7 hits do no damage, only knockback, and none from the spawn height', async () => {
  await tp(ben, 2.5, 30, 0.5)
  await tp(anna, 0.5, 30, 0.5)
  await anna.lookAt(ben.entity.position.offset(0, 1.6, 0), true)
  anna.attack(anna.players.Ben.entity)
  await until(() => ben.entity.position.x > 3.5, 'knockback')
  assert.equal(ben.health, 6)
  await tp(ben, 1.5, 70, 0.5)
  await tp(anna, -0.5, 70, 0.5)
  await anna.lookAt(ben.entity.position.offset(0, 1.6, 0), true)
  anna.attack(anna.players.Ben.entity)
  await sleep(1000)
  assert.ok(Math.abs(ben.entity.position.x - 1.5) < 0.1)
})

test('J7 block break and place, item drop and pickup are cancelled outside build mode', async () => {
  await run('setblock 3 30 3 dirt')
  await tp(ben, 3.5, 30, 5.5)
  await ben.dig(ben.blockAt(new Vec3(3, 30, 3))).catch(() => {})
  await sleep(500)
  assert.equal(ben.blockAt(new Vec3(3, 30, 3)).name, 'dirt')
  await run('give Ben dirt 1 0 {display:{Name:"Erde"}}')
  const dirt = await until(() => ben.inventory.findInventoryItem('dirt'), 'dirt given')
  await ben.equip(dirt, 'hand')
  await ben.placeBlock(ben.blockAt(new Vec3(5, 29, 5)), new Vec3(0, 1, 0)).catch(() => {})
  await sleep(500)
  assert.equal(ben.blockAt(new Vec3(5, 30, 5)).name, 'air')
  await ben.tossStack(ben.inventory.findInventoryItem('dirt')).catch(() => {})
  await sleep(1000)
  const items = () => Object.values(ben.entities).filter(e => e.name === 'Item').length
  assert.equal(items(), 0)
  await run('summon Item 3.5 31 5.5 {Item:{id:minecraft:stone,Count:1}}', 2000)
  assert.equal(items(), 1)
  assert.equal(h.count(ben, 'stone'), 0)
})
