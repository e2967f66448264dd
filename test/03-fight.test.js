const { test } = require('node:test')
const assert = require('node:assert')
const h = require('./helper')
const { run, join, heard, say, slot, name, tp, until, sleep, stats, coins, sql, Vec3 } = h

let anna, ben, carl
const spawnX = { Insel: 0.5, Wald: 2.5, Burg: -1.5 }

test('J9 the void kills; no killer: "Du bist gestorben!", deaths +1, respawn at the spawn with the kit', async () => {
  anna = await join('Anna')
  ben = await join('Ben')
  carl = await join('Carl')
  const before = stats(carl).split('\t').map(Number)
  // the teleport before the death lands on the spawn too: only the one after the respawn counts
  let back = false
  carl.once('respawn', () => carl._client.on('position', p => { back ||= p.y === 70 }))
  await tp(carl, 15.5, 28, 15.5)
  await heard(carl, 'KnockIT » Du bist gestorben!')
  assert.equal(stats(carl), `${before[0]}\t${before[1] + 1}`)
  await until(() => back, 'the teleport after the respawn')
  await h.at(carl, spawnX[h.currentMap()], 70, 0.5)
  assert.equal(name(slot(carl, 0)), '▄ ▆ Knockback Stick ▆ ▄')
  assert.equal(name(slot(carl, 7)), '▄ ▆ Settings ▆ ▄')
})

test('J9 a kill: messages to both, level +1, kills and deaths; the 3rd kill in a row: broadcast and 2 coins', async () => {
  await run('xp 2L Anna', 3000) // a player who just joined can't be hurt for 3 s
  await until(() => anna.experience.level === 2, 'level 2')
  const kills = Number(stats(anna).split('\t')[0])
  const deaths = Number(stats(ben).split('\t')[1])
  await h.kill(anna, ben)
  await heard(ben, 'KnockIT » Du wurdest von Anna getötet!')
  await heard(anna, 'KnockIT » Du hast Ben getötet!')
  await heard(carl, 'KnockIT » Der Spieler Anna hat eine 3er Killstreak')
  await until(() => anna.experience.level === 3, 'level 3')
  assert.equal(stats(anna).split('\t')[0], String(kills + 1))
  assert.equal(stats(ben).split('\t')[1], String(deaths + 1))
  assert.equal(coins(anna), 2)
})

test('J9 killstreaks: 2 coins at 5 … 90, 50 coins at 100, nothing between', async () => {
  for (const [level, streak, coinsMore] of [[4, 5, 2], [89, 90, 2], [99, 100, 50], [6, 0, 0]]) {
    await run(`xp -1000L Anna`, 0)
    await run(`xp ${level}L Anna`)
    const had = coins(anna)
    await h.kill(anna, ben)
    await heard(anna, 'KnockIT » Du hast Ben getötet!')
    if (streak) await heard(carl, `KnockIT » Der Spieler Anna hat eine ${streak}er Killstreak`)
    await sleep(500)
    assert.equal(coins(anna), had + coinsMore)
  }
  assert.ok(!carl.chats.some(m => m.includes('7er Killstreak')))
  sql(`UPDATE Coins SET COINS=2 WHERE UUID='${anna.player.uuid}'`)
})

test('J10 a gold pressure plate launches the player forward and up', async () => {
  assert.match(await run('setblock 5 30 -5 light_weighted_pressure_plate'), /Block placed/)
  await tp(ben, 5.5, 30, -2.5)
  // the height reached before the server moves him (a respawn or a teleport) counts
  let top = 0
  let moved = false
  ben._client.prependListener('position', () => { moved = true })
  ben.on('move', () => { if (!moved) top = Math.max(top, ben.entity.position.y) })
  ben.chats.length = 0
  await ben.lookAt(new Vec3(5.5, 31.6, -6), true)
  ben.setControlState('forward', true)
  await until(() => top > 33 || moved, 'launched up or moved', 5000)
  ben.setControlState('forward', false)
  assert.ok(top > 33, 'launched up, reached ' + top)
  await heard(ben, 'KnockIT » Du bist gestorben!') // he lands in the void: let that death pass before /stats
})

// the lines that /stats answers with, from its header on
async function statsOf (bot, command, who) {
  const header = `----------{ ${who} }----------`
  await say(bot, command, header)
  const end = await until(() => bot.chats.indexOf(header) + 1, 'the closing line')
  return bot.chats.splice(0, end).slice(0, -1).join('|')
}

test('J11 /stats shows kills, deaths, KD, rank by kills and coins, of oneself or another player', async () => {
  sql(`UPDATE StatsKnockbackFFA SET KILLS=9, DEATHS=6 WHERE UUID='${ben.player.uuid}'`)
  sql(`UPDATE StatsKnockbackFFA SET KILLS=4, DEATHS=0 WHERE UUID='${anna.player.uuid}'`)
  assert.equal(await statsOf(ben, '/stats', 'Ben'), `|Rang » 1|Kills » 9|Tode » 6|KD » 1.5|Coins » ${coins(ben)}|`)
  assert.equal(await statsOf(ben, '/stats Anna', 'Anna'), '|Rang » 2|Kills » 4|Tode » 0|KD » Infinity|Coins » 2|')
})

test('J11 /stats of a player online but not stored: "Spieler ist uns unbekannt!"', async () => {
  sql(`DELETE FROM StatsKnockbackFFA WHERE UUID='${carl.player.uuid}'`)
  await say(ben, '/stats Carl', 'KnockIT » Spieler ist uns unbekannt!')
  await say(ben, '/stats Nobody', 'KnockIT » Spieler ist uns unbekannt!')
})

test('J12 /coins shows one\'s coins; add, remove and set change the target\'s, also add from the console', async () => {
  sql(`UPDATE Coins SET COINS=0 WHERE UUID='${ben.player.uuid}'`)
  await say(ben, '/coins', 'KnockIT » Du hast 0 Coins!')
  await say(anna, '/coins add Ben 100', 'KnockIT » Du hast dem Spieler Ben 100 Coins hinzugefügt!')
  await heard(ben, 'KnockIT » Anna hat dir 100 Coins hinzugefügt!')
  await say(anna, '/coins remove Ben 30', 'KnockIT » Du hast dem Spieler Ben 30 Coins gelöscht')
  await heard(ben, 'KnockIT » Anna hat dir 30 Coins entfernt!')
  assert.equal(coins(ben), 70)
  await say(anna, '/coins set Ben 500', 'KnockIT » Du hast die Coins von Ben auf 500 gesetzt!')
  await heard(ben, 'KnockIT » Anna hat deine Coins auf 500 gesetzt!!')
  assert.match(await run('coins add Ben 50'), /Du hast dem Spieler Ben 50 Coins hinzugefügt!/)
  assert.equal(coins(ben), 550)
  await say(anna, '/coins pay Ben 1', 'KnockIT » Nutze /Coins add | remove | set | <Name> | <Coins>')
})

test('J12 /coins give moves coins, refuses a negative amount and too few coins, without System.Coins too', async () => {
  await say(anna, '/coins give Ben 5', 'KnockIT » Du hast nicht genug Coins!')
  await say(anna, '/coins give Ben -1', 'KnockIT » Ungültige Anzahl an Coins!')
  await say(anna, '/coins give Ben 2', 'KnockIT » Du hast dem Spieler Ben 2 Coins geschenkt!')
  await heard(ben, 'KnockIT » Anna hat dir 2 Coins geschenkt!')
  assert.deepEqual([coins(anna), coins(ben)], [0, 552])
  await say(anna, '/coins give Ben 0', 'KnockIT » Du hast nicht genug Coins!')
  await say(ben, '/coins x Anna 50', 'KnockIT » Du hast dem Spieler Anna 50 Coins geschenkt!')
  await heard(anna, 'KnockIT » Ben hat dir 50 Coins geschenkt!')
  assert.deepEqual([coins(anna), coins(ben)], [50, 502])
  await say(ben, '/coins give Anna 503', 'KnockIT » Du hast nicht genug Coins!')
  await say(ben, '/coins give Anna -3', 'KnockIT » Ungültige Anzahl an Coins!')
  await say(ben, '/coins add Anna 1', 'KnockIT » Du hast dem Spieler Anna 1 Coins geschenkt!')
  assert.deepEqual([coins(anna), coins(ben)], [51, 501])
})

test('J12 /coins for a name that is not online: "Spieler ist uns unbekannt!"', async () => {
  for (const command of ['add', 'remove', 'set', 'give']) await say(anna, `/coins ${command} Nobody 1`, 'KnockIT » Spieler ist uns unbekannt!')
  await say(ben, '/coins give Nobody 1', 'KnockIT » Spieler ist uns unbekannt!')
  assert.match(await run('coins add Nobody 1'), /Spieler ist uns unbekannt!/)
  assert.deepEqual([coins(anna), coins(ben)], [51, 501])
})
