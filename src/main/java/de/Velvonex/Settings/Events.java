/*
 * Handles two Bukkit events for a settings menu. A right-click with a named item either opens the
 * main settings GUI or sends the player to a fallback server over the BungeeCord plugin-message
 * channel. Inventory clicks are matched only by the clicked item's display name, which lets them
 * move between GUI screens, toggle a player in one of four static effect lists, buy an effect
 * permission with coins, or change the shared kit or map. Kit and map changes are gated by flags
 * in KitMapChange and start that class's cooldowns.
 */
package de.Velvonex.Settings;

import de.Velvonex.CoinsAPI.API;
import de.Velvonex.Kits.KitMapChange;
import de.Velvonex.Kits.Kits;
import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Listener whose click handling depends on the permission node that the permissions field reads
 * from the config when the instance is constructed.
 */
public class Events implements Listener {

    /**
     * Only right-clicks (in air or on a block) with an item that has a display name are handled.
     * The display name alone picks the action, so any item renamed to one of these names behaves
     * the same.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        // Left-clicks, physical actions and empty hands fail this test. An item without a display
        // name also stops here, before any string comparison.
        if (((e.getAction() == Action.RIGHT_CLICK_AIR) || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem() != null && e.getItem().getItemMeta().hasDisplayName()){
              if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a▄ ▆ §c§lSettings §a▆ ▄")){
                  GUI.openInventory(e.getPlayer());
              }
            if (e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a▄ ▆ §6§lVerlassen §a▆ ▄")){
                try {
                    // The interaction is cancelled before the connect message is built, so it
                    // stays cancelled even if the send below fails.
                    e.setCancelled(true);

                    // The BungeeCord "Connect" message is two UTF strings written in order: the
                    // subchannel name, then the target server name.
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(b);

                    try {
                        out.writeUTF("Connect");
                        // The target server is the config value "Settings.fallback". If that key
                        // is missing, getString returns null and writeUTF throws a
                        // NullPointerException. The outer catch swallows it, so no message is sent
                        // and the player stays on this server.
                        out.writeUTF(Main.getInstance().getConfig().getString("Settings.fallback"));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Bukkit only lets a plugin send on an outgoing channel it has registered. The
                    // payload is the whole buffer built above.
                    e.getPlayer().sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
                } catch (NullPointerException e1){

                }
            }
        }
    }
    /**
     * Read once, when the listener is created, so Main.getInstance() must already return the
     * loaded plugin by then. Later config reloads do not change this value for this instance.
     */
    private String permissions = Main.getInstance().getConfig().getString("Settings.Erweiterungen");
    /**
     * The four static lists are shared by every instance and hold the players who currently have
     * each effect switched on. The toggle code below checks contains before add, so a player
     * appears at most once per list.
     */
    public static ArrayList<Player> Herzen = new ArrayList<>();
    public static ArrayList<Player> Lava = new ArrayList<>();
    public static ArrayList<Player> Smoke = new ArrayList<>();
    public static ArrayList<Player> Wasser = new ArrayList<>();
    /**
     * Runs for clicks in any inventory, because no inventory title is checked. The if blocks are
     * independent rather than else-if, so every name test runs on each click, and the first one
     * that matches in practice performs the action.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){

        // The clicker is cast straight to Player.
        Player p = (Player) e.getWhoClicked();
        // Any NullPointerException in the block ends the handler silently. Clicking an empty slot
        // (current item null) or an item without meta or display name ends here, and any
        // cancellation already set still applies.
        try {
            // Every stained glass pane click is cancelled regardless of its name. For an unnamed
            // pane, the handler then stops at the next name test, with the cancellation kept.
            if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE){
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §cErweiterungen §7[ §6Premium §7] §0✘")) {
                // The permission node comes from the config field above. Without it, the player
                // only gets a message, and the click is cancelled either way.
                if (p.hasPermission(permissions)) {
                    GUI.openInventoryErweitert(p);
                    e.setCancelled(true);
                } else {
                    p.sendMessage(variabeln.prefix + "§cDu benötigst den §6Premium-Rang§c!");
                    e.setCancelled(true);
                }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §6Kit Wechseln §0✘")) {
                GUI.openInventoryKits(p);
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §6Effekte §0✘")){
                GUI.openInventoryEffekts(p);
                e.setCancelled(true);
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §bMap Wechseln §0✘")){
                GUI.openInventoryMapChange(p);
                e.setCancelled(true);
            }
            // Each of the four effect blocks follows the same pattern. The click is always
            // cancelled. With the effect's permission the click toggles the effect, and without it
            // the code either refers the player to the lobby shop or sells the permission for
            // coins.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §4Herzen §0✘")){
                e.setCancelled(true);
                if (p.hasPermission("System.KnockIT.Herzen")){
                    // The same item both switches the effect on and off, depending on whether the
                    // player is already in the list. Both paths close the inventory.
                    if (Herzen.contains(p) == false) {
                        // Effekte.removefromEffekt runs before the player is added here, so
                        // whatever it clears is done before Herzen gains the player.
                        Effekte.removefromEffekt(p);
                        Herzen.add(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§aDu hast die §4Herzen§a aktiviert!");
                    } else {
                        Herzen.remove(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§cDu hast die §4Herzen §cdeaktiviert!");
                    }
                } else {
                    // When "Settings.lobbyshop" is true, no purchase can happen in this menu; the
                    // player only gets a message.
                    if (Main.getInstance().getConfig().getBoolean("Settings.lobbyshop") == true){
                        p.sendMessage(variabeln.prefix + "§cDu musst dir diesen Effekt erst in der Lobby Kaufen!");
                    } else {
                        // The price is fixed at 2000 coins, with the balance looked up by UUID
                        // string. With exactly 2000 the purchase goes through and leaves 0, while
                        // 1999 is refused.
                        if (API.getCoins(p.getUniqueId().toString()) >= 2000) {
                            // The permission is granted through PermissionsEx before the coins are
                            // taken. Buying does not switch the effect on; a later click, once
                            // hasPermission sees the new node, takes the toggle branch.
                            PermissionsEx.getUser(p.getName()).addPermission("System.KnockIT.Herzen");
                            API.removeCoins(p.getUniqueId().toString(), 2000);
                            p.sendMessage(variabeln.prefix + "§aDu hast dir §4Herzen§a erfolgreich gekauft!");
                        } else {
                            p.sendMessage(variabeln.prefix + "§cDu hast nicht genug Coins!");
                        }
                    }
                }
            }
            // Same flow as the Herzen block, using the Lava list and the System.KnockIT.Lava node.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §6Lava §0✘")){
                e.setCancelled(true);
                if (p.hasPermission("System.KnockIT.Lava")){
                    if (Lava.contains(p) == false) {
                        Effekte.removefromEffekt(p);
                        Lava.add(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§aDu hast die §6Lava§a aktiviert!");
                    } else {
                        Lava.remove(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§cDu hast die §6Lava §cdeaktiviert!");
                    }
                } else {
                    if (Main.getInstance().getConfig().getBoolean("Settings.lobbyshop") == true){
                        p.sendMessage(variabeln.prefix + "§cDu musst dir diesen Effekt erst in der Lobby Kaufen!");
                    } else {
                        if (API.getCoins(p.getUniqueId().toString()) >= 2000) {
                            PermissionsEx.getUser(p.getName()).addPermission("System.KnockIT.Lava");
                            API.removeCoins(p.getUniqueId().toString(), 2000);
                            p.sendMessage(variabeln.prefix + "§aDu hast dir §6Lava§a erfolgreich gekauft!");
                        } else {
                            p.sendMessage(variabeln.prefix + "§cDu hast nicht genug Coins!");
                        }
                    }
                }
            }
            // Same flow as the Herzen block, using the Smoke list and the System.KnockIT.Smoke
            // node.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §7Smoke §0✘")){
                e.setCancelled(true);
                if (p.hasPermission("System.KnockIT.Smoke")){
                    if (Smoke.contains(p) == false) {
                        Effekte.removefromEffekt(p);
                        Smoke.add(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§aDu hast die §7Smoke§a aktiviert!");
                    } else {
                        Smoke.remove(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§cDu hast die §7Smoke §cdeaktiviert!");
                    }
                } else {
                    if (Main.getInstance().getConfig().getBoolean("Settings.lobbyshop") == true){
                        p.sendMessage(variabeln.prefix + "§cDu musst dir diesen Effekt erst in der Lobby Kaufen!");
                    } else {
                        if (API.getCoins(p.getUniqueId().toString()) >= 2000) {
                            PermissionsEx.getUser(p.getName()).addPermission("System.KnockIT.Smoke");
                            API.removeCoins(p.getUniqueId().toString(), 2000);
                            p.sendMessage(variabeln.prefix + "§aDu hast dir §9Smoke§a erfolgreich gekauft!");
                        } else {
                            p.sendMessage(variabeln.prefix + "§cDu hast nicht genug Coins!");
                        }
                    }
                }
            }
            // Same flow as the Herzen block, using the Wasser list and the System.KnockIT.Wasser
            // node.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §9Wasser §0✘")){
                e.setCancelled(true);
                if (p.hasPermission("System.KnockIT.Wasser")){
                    if (Wasser.contains(p) == false) {
                        Effekte.removefromEffekt(p);
                        Wasser.add(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§aDu hast die §9Wasser§a aktiviert!");
                    } else {
                        Wasser.remove(p);
                        p.closeInventory();
                        p.sendMessage(variabeln.prefix + "§cDu hast die §9Wasser §cdeaktiviert!");
                    }
                } else {
                    if (Main.getInstance().getConfig().getBoolean("Settings.lobbyshop") == true){
                        p.sendMessage(variabeln.prefix + "§cDu musst dir diesen Effekt erst in der Lobby Kaufen!");
                    } else {
                        if (API.getCoins(p.getUniqueId().toString()) >= 2000) {
                            PermissionsEx.getUser(p.getName()).addPermission("System.KnockIT.Wasser");
                            API.removeCoins(p.getUniqueId().toString(), 2000);
                            p.sendMessage(variabeln.prefix + "§aDu hast dir §9Wasser§a erfolgreich gekauft!");
                        } else {
                            p.sendMessage(variabeln.prefix + "§cDu hast nicht genug Coins!");
                        }
                    }
                }
            }
            // Each kit block checks the static KitMapChange.kitchange flag. If it is true, the
            // block starts the kit cooldown, changes the one shared kit by its internal name and
            // broadcasts the change to all players. If it is false, the player only gets a
            // refusal.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §9Angler §0✘")){
                if (KitMapChange.kitchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownKit();
                    // The string passed to changeKit is the internal kit name, which need not
                    // equal the display text. The Bogen item, for example, passes "Bow".
                    Kits.changeKit("Angler");
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lAngler §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
                }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §aEnterhaken §0✘")){
                if (KitMapChange.kitchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownKit();
                    Kits.changeKit("Enterhaken");
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lEnterhaken §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
                }
            }
            // Here the cooldown starts before the click is cancelled. Cancelling only flags the
            // event, so this order has the same effect as in the other kit blocks.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §eJetpack §0✘")){
               if (KitMapChange.kitchange == true) {
                   KitMapChange.startcooldownKit();
                   e.setCancelled(true);
                   Kits.changeKit("Jetpack");
                   p.closeInventory();
                   p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                   Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lJetpack §ageändert");
               } else {
                   e.setCancelled(true);
                   p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
               }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §2Bogen §0✘")){
                if (KitMapChange.kitchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownKit();
                    Kits.changeKit("Bow");
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lBogen §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
                }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §6Rettung §0✘")) {
                if (KitMapChange.kitchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownKit();
                    Kits.changeKit("Rettung");
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lRettung §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
                }
            }
            // The display text "Knock II" maps to the internal name "KnockII".
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §bKnock II §0✘")){
                if (KitMapChange.kitchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownKit();
                    Kits.changeKit("KnockII");
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Kit geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDas Kit wurde zu §e§lKnock II §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst das Kit derzeit nicht ändern!");
                }
            }
            // Map item names are built at click time from GUI.Map1 to GUI.Map3, so they follow
            // whatever those fields hold at that moment. Changes are gated by
            // KitMapChange.mapchange and start the map cooldown.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §a"+GUI.Map1+" §0✘")){
                if (KitMapChange.mapchange == true) {
                    e.setCancelled(true);
                    // In this block the map changes before the cooldown starts, while the Map2 and
                    // Map3 blocks start the cooldown first.
                    Kits.changeMap(GUI.Map1);
                    KitMapChange.startcooldownMap();
                    p.closeInventory();

                    p.sendMessage(variabeln.prefix + "§aDu hast das Map geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDie Map wurde zu §e§l"+GUI.Map1+" §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst dei Map derzeit nicht ändern!");
                }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §a"+GUI.Map2+" §0✘")){
                if (KitMapChange.mapchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownMap();
                    Kits.changeMap(GUI.Map2);
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Map geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDie Map wurde zu §e§l"+GUI.Map2+" §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst dei Map derzeit nicht ändern!");
                }
            }
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §a"+GUI.Map3+" §0✘")){
                if (KitMapChange.mapchange == true) {
                    e.setCancelled(true);
                    KitMapChange.startcooldownMap();
                    Kits.changeMap(GUI.Map3);
                    p.closeInventory();
                    p.sendMessage(variabeln.prefix + "§aDu hast das Map geändert!");
                    Bukkit.broadcastMessage(variabeln.prefix + "§aDie Map wurde zu §e§l"+GUI.Map3+" §ageändert");
                } else {
                    e.setCancelled(true);
                    p.sendMessage(variabeln.prefix + "§cDu kannst dei Map derzeit nicht ändern!");
                }
            }
            // The back item in any sub-screen reopens the main settings GUI.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c<< Zurück")){
                e.setCancelled(true);
                GUI.openInventory(p);
            }

            // These two items have no action. Cancelling the click only keeps them from being
            // taken out of the inventory.
            if ((e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §cComing soon §0✘"))||
                    (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§0✘ §6Stats §0✘"))) {
                e.setCancelled(true);
            }
        } catch (NullPointerException e1){

        }
    }
}
