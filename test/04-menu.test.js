const { test } = require('node:test')
const assert = require('node:assert')
const fs = require('node:fs')
const h = require('./helper')
const { run, join, heard, slot, name, tp, until, sleep, coins, sql, menu, click, use, Vec3 } = h

let anna, ben, carl
const spawnX = { Insel: 0.5, Wald: 2.5, Burg: -1.5 }
const lore = item => (item.customLore || []).map(h.strip)
const setCoins = (bot, n) => sql(`UPDATE Coins SET COINS=${n} WHERE UUID='${bot.player.uuid}'`)
const settings = bot => menu(bot, () => use(bot, 7))
const effects = async bot => { await settings(bot); return menu(bot, () => click(bot, 10)) }

test('J14 the Settings chest opens "Settings × ALL": Effekte, the stats skull, Erweiterungen', async () => {
  anna = await join('Anna')
  ben = await join('Ben')
  carl = await join('Carl')
  sql(`UPDATE StatsKnockbackFFA SET KILLS=9, DEATHS=6 WHERE UUID='${ben.player.uuid}'`)
  setCoins(ben, 12)
  const all = await settings(ben)
  assert.equal(all.name, 'Settings × ALL')
  assert.equal(name(all.slots[10]), '✘ Effekte ✘')
  assert.equal(name(all.slots[13]), '✘ Stats ✘')
  assert.deepEqual(lore(all.slots[13]), ['', 'Kills » 9', 'Tode » 6', 'KD » 1.5', 'Rang » 1', 'Coins » 12', ''])
  assert.equal(name(all.slots[16]), '✘ Erweiterungen [ Premium ] ✘')
})

test('J14 clicks on panes, Stats and Coming soon are cancelled; Zurück returns to the menu', async () => {
  await click(ben, 13)
  await until(() => name(ben.currentWindow.slots[13]) === '✘ Stats ✘', 'the skull in its place')
  const window = await menu(ben, () => click(ben, 10))
  assert.equal(window.name, 'Settings × Effekte')
  for (const i of [0, 16]) {
    const item = window.slots[i].name
    await click(ben, i)
    await until(() => ben.currentWindow.slots[i]?.name === item, 'the item in its place', 3000)
  }
  assert.equal((await menu(ben, () => click(ben, 26))).name, 'Settings × ALL')
  ben.closeWindow(ben.currentWindow)
})

test('J14 a right-click with an empty hand, or with an unnamed fishing rod that casts, throws nothing', async () => {
  const before = h.log().length
  carl.setQuickBarSlot(4)
  await carl.activateBlock(carl.blockAt(carl.entity.position.offset(0, -1, 0)))
  assert.match(await run('give Carl fishing_rod'), /Given \[Fishing Rod\]/)
  await carl.equip(await until(() => carl.inventory.findInventoryItem('fishing_rod'), 'the rod given'), 'hand')
  await carl.look(0, Math.PI / 2, true)
  let cast = false
  carl._client.on('spawn_entity', p => { cast ||= p.type === 90 }) // 90: a fishing hook
  carl.activateItem()
  await until(() => cast, 'the hook cast', 3000)
  await sleep(500)
  assert.doesNotMatch(h.log().slice(before), /Could not pass event Player(Interact|Fish)Event/)
  await run('clear Carl fishing_rod')
})

test('J15 an effect costs 2000 coins: too few refused, else bought through PermissionsEx, then on and off', async () => {
  setCoins(ben, 1999)
  let window = await effects(ben)
  assert.deepEqual([10, 11, 12, 13].map(i => name(window.slots[i])), ['✘ Herzen ✘', '✘ Lava ✘', '✘ Smoke ✘', '✘ Wasser ✘'])
  assert.deepEqual(lore(window.slots[10]), ['Preis: 2000 Coins'])
  await click(ben, 10)
  await heard(ben, 'KnockIT » Du hast nicht genug Coins!')
  setCoins(ben, 2000)
  await click(ben, 10)
  await heard(ben, 'KnockIT » Du hast dir Herzen erfolgreich gekauft!')
  assert.equal(coins(ben), 0)
  ben.closeWindow(ben.currentWindow)
  window = await effects(ben)
  assert.deepEqual(lore(window.slots[10]), ['Preis: Gekauft'])
  await click(ben, 10)
  await heard(ben, 'KnockIT » Du hast die Herzen aktiviert!')
  let hearts = false
  ben._client.on('world_particles', p => { hearts ||= p.particleId === 34 })
  await tp(ben, 0.5, 30, 3.5)
  ben.setControlState('forward', true)
  await until(() => hearts, 'heart particles')
  ben.setControlState('forward', false)
  await effects(ben)
  await click(ben, 10)
  await heard(ben, 'KnockIT » Du hast die Herzen deaktiviert!')
})

test('J15 only one effect at a time', async () => {
  for (const [i, effect] of [[11, 'Lava'], [10, 'Herzen'], [11, 'Lava']]) {
    await effects(anna)
    await click(anna, i)
    await heard(anna, `KnockIT » Du hast die ${effect} aktiviert!`)
  }
})

const premium = async bot => { await settings(bot); return menu(bot, () => click(bot, 16)) }

// the kit menu's slots, and the names that the broadcast gives the kits
const kits = { Angler: [10, 'Angler'], Jetpack: [11, 'Jetpack'], Bow: [12, 'Bogen'], Rettung: [13, 'Rettung'], Enterhaken: [14, 'Enterhaken'], KnockII: [15, 'Knock II'] }

async function changeKit (kit) {
  await premium(anna)
  await menu(anna, () => click(anna, 15))
  anna.chats.length = 0
  await click(anna, kits[kit][0])
  await heard(ben, `KnockIT » Das Kit wurde zu ${kits[kit][1]} geändert`)
}
const cooldown = () => heard(anna, 'KnockIT » Du kannst nun das Kit ändern!', 15000)

test('J16 Erweiterungen opens only with the Premium rank', async () => {
  await settings(ben)
  await click(ben, 16)
  await heard(ben, 'KnockIT » Du benötigst den Premium-Rang!')
  ben.closeWindow(ben.currentWindow)
  const window = await premium(anna)
  assert.equal(window.name, 'Settings × PREMIUM')
  assert.deepEqual([11, 15].map(i => name(window.slots[i])), ['✘ Map Wechseln ✘', '✘ Kit Wechseln ✘'])
  anna.closeWindow(window)
})

test('J16 a kit change re-equips and teleports everyone, then the cooldown refuses changes until it ends', async () => {
  await tp(ben, 5.5, 30, 5.5)
  await changeKit('Angler')
  await heard(anna, 'KnockIT » Du hast das Kit geändert!')
  await h.at(ben, spawnX[(await h.motd())[0]], 70, 0.5)
  assert.equal((await h.motd())[1], 'Angler')
  await premium(anna)
  await menu(anna, () => click(anna, 15))
  await click(anna, kits.Jetpack[0])
  await heard(anna, 'KnockIT » Du kannst das Kit derzeit nicht ändern!')
  await click(anna, kits.Rettung[0])
  await heard(anna, 'KnockIT » Du kannst das Kit derzeit nicht ändern!')
  await until(() => name(anna.currentWindow.slots[kits.Rettung[0]]) === '✘ Rettung ✘', 'Rettung in its place', 3000)
  await cooldown()
  assert.ok(!ben.chats.some(m => m.includes('Kit ändern')))
})

test('J16 a map change moves everyone to its spawn, shows it, then waits for the cooldown', async () => {
  const map = (await h.motd())[0] === 'Wald' ? 'Burg' : 'Wald'
  await premium(anna)
  const window = await menu(anna, () => click(anna, 11))
  assert.equal(window.name, 'Settings × Maps')
  await click(anna, map === 'Wald' ? 11 : 12)
  await heard(ben, `KnockIT » Die Map wurde zu ${map} geändert`)
  await h.at(ben, spawnX[map], 70, 0.5)
  assert.equal((await h.motd())[0], map)
  await until(() => ben.scoreboard.sidebar.items.some(i => i.displayName.toString() === '➥ ' + map), 'the map on the sidebar')
  await premium(anna)
  await menu(anna, () => click(anna, 11))
  await click(anna, 10)
  await heard(anna, 'KnockIT » Du kannst dei Map derzeit nicht ändern!')
  await heard(anna, 'KnockIT » Du kannst nun die Map ändern!', 15000)
})

const enchant = item => item.enchants.map(e => `${e.name} ${e.lvl}`).join()

test('J18 Angler: rod and Knockback stick', async () => {
  assert.equal(name(slot(ben, 1)), '▄ ▆ Angel ▆ ▄')
  assert.equal(slot(ben, 1).name, 'fishing_rod')
  assert.equal(enchant(slot(ben, 0)), 'knockback 1')
})

test('J18 Enterhaken: the hook pulls the player to where it lands', async () => {
  await changeKit('Enterhaken')
  assert.equal(name(slot(ben, 1)), '▄ ▆ Enterhaken ▆ ▄')
  await tp(ben, 0.5, 30, -5.5)
  await ben.lookAt(new Vec3(0.5, 30, 2), true)
  await use(ben, 1)
  await sleep(2000)
  ben.activateItem()
  await until(() => ben.entity.position.z > -3, 'pulled towards the hook', 3000)
  await cooldown()
})

test('J18 Jetpack: flint and steel throws the player up, and comes back after 30 s', async () => {
  await changeKit('Jetpack')
  await tp(ben, 0.5, 30, 0.5)
  await use(ben, 1)
  await until(() => ben.entity.position.y > 35, 'thrown up', 3000)
  await until(() => !ben.inventory.findInventoryItem('flint_and_steel'), 'flint and steel gone', 3000)
  await sleep(25000)
  assert.equal(h.count(ben, 'flint_and_steel'), 0)
  await until(() => ben.inventory.findInventoryItem('flint_and_steel'), 'flint and steel back', 8000)
  await cooldown()
})

test('J18 Rettung: the blaze rod puts 5 slime blocks 6 below, gone after 5 s', async () => {
  await changeKit('Rettung')
  await run('setblock 30 39 30 stone')
  await tp(ben, 30.5, 40, 30.5)
  await use(ben, 1)
  const platform = [[30, 30], [31, 30], [29, 30], [30, 29], [30, 31]].map(([x, z]) => new Vec3(x, 34, z))
  await until(() => platform.every(p => ben.blockAt(p).name === 'slime'), 'the slime platform', 3000)
  await until(() => !ben.inventory.findInventoryItem('blaze_rod'), 'the blaze rod used', 3000)
  await until(() => platform.every(p => ben.blockAt(p).name === 'air'), 'the platform gone', 7000)
  await cooldown()
})

test('J18 Bow: Punch II bow and an arrow; a kill gives the killer an arrow', async () => {
  await changeKit('Bow')
  assert.equal(enchant(slot(ben, 1)), 'punch 2')
  assert.equal(name(slot(ben, 6)), '▄ ▆ Pfeil ▆ ▄')
  await sleep(3000)
  await h.kill(ben, carl)
  await heard(ben, 'KnockIT » Du hast Carl getötet!')
  await until(() => h.count(ben, 'arrow') === 2, 'an arrow more')
  await cooldown()
})

test('J18 KnockII: a Knockback II stick only', async () => {
  await changeKit('KnockII')
  await until(() => !slot(ben, 1), 'the bow gone')
  assert.equal(enchant(slot(ben, 0)), 'knockback 2')
})

test('J19 Verlassen sends the BungeeCord message Connect to Settings.fallback', async () => {
  ben._client.write('custom_payload', { channel: 'REGISTER', data: Buffer.from('BungeeCord') })
  let message
  ben._client.on('custom_payload', p => { if (p.channel === 'BungeeCord') message = p.data })
  await sleep(500)
  await use(ben, 8)
  assert.deepEqual(await until(() => message, 'the BungeeCord message'), Buffer.from('\x00\x07Connect\x00\x05Lobby'))
})

test('J15 with Settings.lobbyshop true an effect is to be bought in the lobby', async () => {
  const file = 'server-test/plugins/KnockIT/config.yml'
  fs.writeFileSync(file, fs.readFileSync(file, 'utf8').replace('lobbyshop: false', 'lobbyshop: true'))
  await run('reload', 0)
  await until(() => h.log().includes('Reload complete'), 'reload')
  await effects(carl)
  await click(carl, 12)
  await heard(carl, 'KnockIT » Du musst dir diesen Effekt erst in der Lobby Kaufen!')
})
