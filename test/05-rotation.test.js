const { test } = require('node:test')
const assert = require('node:assert')
const h = require('./helper')
const { join, heard, until } = h

const spawnX = { Insel: 0.5, Wald: 2.5, Burg: -1.5 }
const countdown = /^KnockIT » (\d\d):(\d\d) « Mapwechsel$/

// runs last: no kit or map change may restart the 601 s countdown under it
test('J17 rotation: countdown in the action bar, broadcasts, then a new kit and another map for everyone', { timeout: 700000 }, async () => {
  const dora = await join('Dora')
  const [, m, s] = await until(() => dora.bars.map(h.strip).map(bar => bar.match(countdown)).find(Boolean), 'the countdown')
  await heard(dora, 'KnockIT » Die Map ändert sich in 60 Sekunden!', (Number(m) * 60 + Number(s)) * 1000)
  const [map, kit] = await h.motd()
  await h.tp(dora, 5.5, 30, 5.5)
  for (const left of [20, 15, 10, 5, 4, 3, 2]) await heard(dora, `KnockIT » Die Map ändert sich in ${left} Sekunden!`, 45000)
  await heard(dora, 'KnockIT » Die Map ändert sich in 1 Sekunde!')
  const [newMap, newKit] = await until(async () => { const now = await h.motd(); return now[0] !== map && now }, 'another map')
  assert.notEqual(newKit, kit)
  assert.equal(h.currentMap(), newMap)
  await h.at(dora, spawnX[newMap], 70, 0.5)
  assert.equal(h.name(h.slot(dora, 0)), '▄ ▆ Knockback Stick ▆ ▄')
  const sidebar = () => dora.scoreboard.sidebar.items.map(item => item.displayName.toString())
  await until(() => sidebar().includes('➥ ' + newMap) && sidebar().includes('➥ ' + newKit), 'the new map and kit on the sidebar')
  dora.bars.length = 0
  await until(() => dora.bars.map(h.strip).some(bar => /« Mapwechsel$/.test(bar) && bar.includes('» 09:5')), 'the countdown restarted')
})
