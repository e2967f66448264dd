// The tests' harness: the server that start.sh runs in server-test/, its console and log, MariaDB, and players.
const fs = require('node:fs')
const { execFileSync } = require('node:child_process')
const { after } = require('node:test')
const mineflayer = require('mineflayer')
const mc = require('minecraft-protocol')
const { Vec3 } = require('vec3')

const dir = 'server-test'
const sleep = ms => new Promise(resolve => setTimeout(resolve, ms))
const strip = s => s.replace(/§./g, '')

// waits until fn() gives a truthy value, and returns it
async function until (fn, what, ms = 15000) {
  const end = Date.now() + ms
  for (;;) {
    const value = await fn()
    if (value) return value
    if (Date.now() > end) throw new Error('timed out waiting for ' + what)
    await sleep(100)
  }
}

const log = () => fs.readFileSync(dir + '/logs/latest.log', 'utf8')

// runs a console command and returns what the log got meanwhile
async function run (command, ms = 700) {
  const before = log().length
  fs.appendFileSync(dir + '/console', command + '\n')
  await sleep(ms)
  return log().slice(before)
}

const sql = query => execFileSync('mariadb', ['-N', '-B', 'knockit_test', '-e', query], { encoding: 'utf8' }).trim()
const uuid = bot => bot.player.uuid
const stats = bot => sql(`SELECT KILLS, DEATHS FROM StatsKnockbackFFA WHERE UUID='${uuid(bot)}'`)
const coins = bot => Number(sql(`SELECT COINS FROM Coins WHERE UUID='${uuid(bot)}'`))
const config = () => fs.readFileSync(dir + '/plugins/KnockIT/config.yml', 'utf8')
const currentMap = () => config().match(/derzeit: (\w+)/)[1]

const bots = []
after(() => bots.forEach(bot => bot.quit()))

async function join (name) {
  const bot = mineflayer.createBot({ host: '127.0.0.1', port: 25565, username: name, version: '1.8.8', auth: 'offline' })
  bot.chats = []
  bot.bars = []
  bot.on('messagestr', (message, position) => (position === 'game_info' ? bot.bars : bot.chats).push(message))
  let failed
  bot.once('kicked', reason => { failed = new Error(reason) })
  bot.once('error', error => { failed = error })
  bots.push(bot)
  await until(() => { if (failed) throw failed; return bot.player && bot.inventory?.slots[44] }, name + "'s entry and items")
  return bot
}

// waits for a chat line that holds text, and drops it and all before it
async function heard (bot, text, ms) {
  const i = await until(() => bot.chats.findIndex(m => m.includes(text)) + 1, bot.username + ': ' + text, ms)
  return bot.chats.splice(0, i).pop()
}

async function say (bot, text, reply) {
  bot.chats.length = 0
  bot.chat(text)
  return heard(bot, reply)
}

const count = (bot, item) => bot.inventory.items().reduce((n, i) => n + (i.name === item ? i.count : 0), 0)
const slot = (bot, i) => bot.inventory.slots[36 + i]
const name = item => item && strip(item.customName || '')
const at = (bot, x, y, z) => until(() => bot.entity.position.distanceTo(new Vec3(x, y, z)) < 0.5, `${bot.username} at ${x} ${y} ${z}`)

async function tp (bot, x, y, z) {
  await run(`tp ${bot.username} ${x} ${y} ${z}`, 0)
  await at(bot, x, y, z)
  await sleep(300)
}

// right-clicks with the item in a hotbar slot
async function use (bot, i) {
  bot.setQuickBarSlot(i)
  await sleep(200)
  bot.activateItem()
}

async function menu (bot, action) {
  let window
  bot.once('windowOpen', opened => { window = opened })
  await action()
  await until(() => window, 'a window')
  window.name = strip(String(window.title).replace(/^"|"$/g, ''))
  return window
}

// a click that the server may refuse
const click = (bot, i) => bot.clickWindow(i, 0, 0).catch(() => {})

// a hits b, both standing on the arena's edge, so that b falls into the void
async function kill (a, b) {
  await tp(b, 10.5, 30, 0.5)
  await tp(a, 8.5, 30, 0.5)
  const target = await until(() => a.players[b.username].entity, 'the target in sight')
  await until(() => target.position.distanceTo(b.entity.position) < 0.1, 'the target in place')
  await a.lookAt(target.position.offset(0, 1.6, 0), true)
  a.attack(target)
}

// the server list's MOTD: [map, kit]; motd.max: its max players
async function motd () {
  const ping = await mc.ping({ host: '127.0.0.1', port: 25565, version: '1.8.8' })
  motd.max = ping.players.max
  return strip(JSON.stringify(ping.description).replace(/\\n/g, '\n')).replace(/^\W*|\W*$/g, '').split(/\W*\n\W*/)
}

// the arena: spawn platform at y 70 (no PvP), arena floor at y 30, the ground at y 4;
// the bot goes there first, so that its chunks are loaded
async function arena (bot) {
  await run(`tp ${bot.username} 0.5 71 0.5`, 1500)
  await run('fill -3 69 -3 3 69 3 stone')
  await run('fill -10 29 -10 10 29 10 stone')
}

module.exports = { count, motd, sleep, strip, until, log, run, sql, stats, coins, config, currentMap, join, heard, say, slot, name, at, tp, use, menu, click, kill, arena, Vec3 }
