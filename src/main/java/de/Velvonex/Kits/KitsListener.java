/*
 * Gives three items their abilities. A named fishing rod pulls its holder toward a hook that
 * landed on a block. Flint and steel launches the player upward when the current kit is Jetpack
 * and is returned after a delay. A blaze rod builds a temporary slime platform below the player.
 * Both click abilities share one interact handler, and the delayed item return and platform
 * removal run as scheduled Bukkit tasks.
 */
package de.Velvonex.Kits;

import de.Velvonex.Main.Main;
import de.Velvonex.methoden.items;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class KitsListener implements Listener {
	
	
	@EventHandler
	public void Enterhaken(PlayerFishEvent e) {
		Player p = e.getPlayer();
		FishHook hook = e.getHook();
		
		// Matches the held item's display name against the grappling hook name, ignoring case; any
		// other rod fishes normally.
		if("§a▄ ▆ §6§lEnterhaken §a▆ ▄".equalsIgnoreCase(p.getInventory().getItemInHand().getItemMeta().getDisplayName()))  {
			// The pull only happens when the block just below the hook is not air.
			if(!(hook.getLocation().subtract(0.0D, 1.0D, 0.0D).getBlock().getType() == Material.AIR)) {
				Location playerloc = p.getLocation();
				Location hookloc = hook.getLocation();
				
				Vector vec = p.getVelocity();
				double distance = playerloc.distance(hookloc);

				// Zieht den Spieler in Richtung des Hakens
				double v_x = 1.08D * distance * (hookloc.getX() - playerloc.getX()) / distance;
				double v_y = 1.0D * distance * (hookloc.getY() - playerloc.getY()) / distance + 0.02D * distance;
				double v_z = 1.08D * distance * (hookloc.getZ() - playerloc.getZ()) / distance;
				
				// Distance cancels out, so x and z become 1.08 times the offset and y the offset
				// plus 0.02 per block of distance; a hook 10 east and 2 up (distance about 10.2)
				// gives velocity (10.8, about 2.2, 0).
				vec.setX(v_x); vec.setY(v_y); vec.setZ(v_z);
				
				p.setVelocity(vec);
				
			}
			
		}
		
	}
	
	
	@EventHandler
	public void onJetpackanRettungsplattform(PlayerInteractEvent e) {
		try {
		// getItem() is null when the hand is empty; the resulting exception is caught by the outer
		// catch and the event is ignored.
		if(e.getItem().getType() == Material.FLINT_AND_STEEL && Kits.kit == "Jetpack") {
			
			
			// All four click actions count, so a left or right click in the air or on a block
			// triggers the launch.
			if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
				
				Vector vec = e.getPlayer().getVelocity();
				// Only the vertical component is replaced, so horizontal motion is kept.
				vec.setY( 2.1d ); // set player velocity
				e.getPlayer().setVelocity( vec );
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENDERDRAGON_WINGS, 3, 1);
				e.getPlayer().playEffect(e.getPlayer().getLocation(), Effect.FLAME, 3);
				// Removes every flint and steel stack; the task below gives back a single renamed
				// one after 600 ticks, or 30 seconds, which acts as the cooldown.
				e.getPlayer().getInventory().remove(Material.FLINT_AND_STEEL);
				
				
				new BukkitRunnable() {
					
					@Override
					public void run() {
						e.getPlayer().getInventory().addItem(items.createItem(Material.FLINT_AND_STEEL, 1, 0, "§a▄ ▆ §b§lJetpack §a▆ ▄", ""));
						e.getPlayer().updateInventory();
						
					}
				}.runTaskLater(Main.getInstance(), 600);
				
				
			}
		}
		
		
		
		
		try {
			
			
			
			
			// This check does not look at the current kit, so the blaze rod works in any kit.
			if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK)) {
				if(e.getItem().getType() == Material.BLAZE_ROD) {
					
					
					
			
				// Rettungsplattform aus Slime-Bloecken 6 Bloecke unter dem Spieler, wird nach 100 Ticks entfernt
				Location ploc = e.getPlayer().getLocation();
				// The five positions form a plus shape centred under the player: the centre and
				// one block each way along x and z.
				Location frontblock = new Location(ploc.getWorld(), ploc.getX() + 1, ploc.getY() -6, ploc.getZ());
			    Location backblock = new Location(ploc.getWorld(), ploc.getX() -1, ploc.getY() -6, ploc.getZ());
			    Location middleblock = new Location(ploc.getWorld(), ploc.getX(), ploc.getY() -6, ploc.getZ());
			    Location rightblock = new Location(ploc.getWorld(), ploc.getX(), ploc.getY() -6, ploc.getZ() -1);
			    Location leftblock = new Location(ploc.getWorld(), ploc.getX(), ploc.getY() -6, ploc.getZ() +1);
			    // Only air is replaced, so existing blocks are never overwritten; each position is
			    // checked on its own.
			    if(frontblock.getBlock().getType().equals(Material.AIR)) {
				frontblock.getBlock().setType(Material.SLIME_BLOCK);
			 }
			    if(backblock.getBlock().getType().equals(Material.AIR)) {
				backblock.getBlock().setType(Material.SLIME_BLOCK);
			 }
			    if(middleblock.getBlock().getType().equals(Material.AIR)) {
				middleblock.getBlock().setType(Material.SLIME_BLOCK);
			 }
			    if(rightblock.getBlock().getType().equals(Material.AIR)) {
				rightblock.getBlock().setType(Material.SLIME_BLOCK);
			 }
			    if(leftblock.getBlock().getType().equals(Material.AIR)) {
				leftblock.getBlock().setType(Material.SLIME_BLOCK);
			 }
			    // All blaze rods are taken from the inventory, so the platform can be used once.
			    e.getPlayer().getInventory().remove(Material.BLAZE_ROD);
			    new BukkitRunnable() {
			    	
			    	@Override
			    	public void run() {
			    		// After 100 ticks, or five seconds, each position is cleared only if it
			    		// still holds slime, so blocks changed in the meantime are left alone.
			    		if(frontblock.getBlock().getType().equals(Material.SLIME_BLOCK)) {
						frontblock.getBlock().setType(Material.AIR);
						}
						if(backblock.getBlock().getType().equals(Material.SLIME_BLOCK)) {
							backblock.getBlock().setType(Material.AIR);
							}
							if(middleblock.getBlock().getType().equals(Material.SLIME_BLOCK)) {
								middleblock.getBlock().setType(Material.AIR);
								}
								if(rightblock.getBlock().getType().equals(Material.SLIME_BLOCK)) {
									rightblock.getBlock().setType(Material.AIR);
									}
									if(leftblock.getBlock().getType().equals(Material.SLIME_BLOCK)) {
										leftblock.getBlock().setType(Material.AIR);
										}
									}
								}.runTaskLater(Main.getInstance(), 100);
							}
						}
		} catch(Exception e1) {}
		} catch(NullPointerException e1) {}
		
		
	}

}
