/*
 * Plays particle trails: on each player move, every effect collection in Events that contains the
 * player emits its effect near their feet, and a static helper takes a player out of all four
 * collections.
 */
package de.Velvonex.Settings;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Effekte implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        Player p = e.getPlayer();
        if (Events.Herzen.contains(p)) {
            // The checks are independent, so a player held in several collections shows several
            // effects on each move; the 0.3 offset lifts each effect slightly above the ground.
            p.getWorld().playEffect(p.getLocation().add(0, 0.3, 0), Effect.HEART, 3);
        }
        if (Events.Lava.contains(p)){
            p.getWorld().playEffect(p.getLocation().add(0, 0.3, 0), Effect.LAVA_POP, 3);
        }
        if (Events.Smoke.contains(p)){
            p.getWorld().playEffect(p.getLocation().add(0, 0.3, 0), Effect.SMOKE, 3);
        }
        if (Events.Wasser.contains(p)){
            p.getWorld().playEffect(p.getLocation().add(0, 0.3, 0), Effect.WATERDRIP, 3);
        }

    }
    /**
     * Removing the player from every collection stops all of their trails at once.
     */
    public static void removefromEffekt(Player p){
        Events.Wasser.remove(p);
        Events.Smoke.remove(p);
        Events.Lava.remove(p);
        Events.Herzen.remove(p);

    }
}
