/*
 * Builds a separate sidebar scoreboard for each player, with rank-coloured name teams, from the
 * plugin's config files, and refreshes it every second. setScoreboard creates a new Scoreboard
 * with a sidebar objective of fourteen rows, four of which are placeholder rows filled per player
 * by getLine. It also sorts every online player into one of twelve rank teams by permission.
 * updateScoreboard redoes the placeholder rows and the team sorting on the board the player
 * already has, and startScheduler calls it for each online player on a repeating task. All rank,
 * colour and row texts are static fields read once when the class loads, so both config sources
 * must already be loaded when the class is first used.
 */
package de.Velvonex.Scoreboard;

import de.Velvonex.Configuration.Scoreboard_Settings;
import de.Velvonex.Kits.Kits;
import de.Velvonex.Main.Main;
import de.Velvonex.Main.variabeln;
import de.Velvonex.Stats.API;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class board
{
	/**
	 * Each rank has four settings in the main plugin config: the permission node that selects it,
	 * the name that %rang% shows on the sidebar, the tab text put before player names, and a
	 * colour string whose & codes are converted to § codes once, here.
	 */
	static String OwnerPermissions = Main.getInstance().getConfig().getString("Scoreboard.Owner.Permissions");
  	static String Owner = (Main.getInstance()
		      			.getConfig().getString("Scoreboard.Owner.Scoreboard"));
  	static String OwnerTab = Main.getInstance()
      						.getConfig().getString("Scoreboard.Owner.Tab");
  	static String Ownercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Owner.Color"));
	
  	
  	
  	static String AdminPermissions = Main.getInstance().getConfig().getString("Scoreboard.Admin.Permissions");
  	static String Admin = (Main.getInstance()
		      			.getConfig().getString("Scoreboard.Admin.Scoreborad"));
  	static String AdminTab = Main.getInstance()
      						.getConfig().getString("Scoreboard.Admin.Tab");
  	static String admincolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Admin.Color"));
  	
  	
  	
  	static String DeveloperPermissions = Main.getInstance().getConfig().getString("Scoreboard.Developer.Permissions");
  	static String Developer = (Main.getInstance()
		      			.getConfig().getString("Scoreboard.Developer.Scoreborad"));
  	static String DeveloperTab = Main.getInstance()
      						.getConfig().getString("Scoreboard.Developer.Tab");
  	static String devcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Developer.Color"));
  	
  	static String SrModPermissions = Main.getInstance().getConfig().getString("Scoreboard.SrMod.Permissions");
  	static String SrMod = (Main.getInstance()
	      			.getConfig().getString("Scoreboard.SrMod.Scoreborad"));
		static String Srmodcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
									.getConfig().getString("Scoreboard.SrMod.Color"));
	  	static String SrModTab = Main.getInstance()
				.getConfig().getString("Scoreboard.SrMod.Tab");
  	
  	static String ModPermissions = Main.getInstance().getConfig().getString("Scoreboard.Mod.Permissions");
  	static String Mod = (Main.getInstance().getConfig().getString("Scoreboard.Mod.Scoreborad"));
  	static String modcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
  									.getConfig().getString("Scoreboard.Mod.Color"));
  	static String ModTab = Main.getInstance().getConfig().getString("Scoreboard.Mod.Tab");
  	
  	
  	static String SupporterPermissions = Main.getInstance()
	      			.getConfig().getString("Scoreboard.Supporter.Permissions");
  	static String Supporter = (Main.getInstance().getConfig()
  						.getString("Scoreboard.Supporter.Scoreborad"));
  	static String supcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
  						.getConfig().getString("Scoreboard.Supporter.Color"));
  	static String SupporterTab = Main.getInstance().getConfig().getString("Scoreboard.Supporter.Tab");
  	
	
  	static String Builderpermissions = Main.getInstance()
	      			.getConfig().getString("Scoreboard.Builder.Permissions");
  	static String Builder = (Main.getInstance().getConfig()
  						.getString("Scoreboard.Builder.Scoreborad"));
  	static String Buildercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
  						.getConfig().getString("Scoreboard.Builder.Color"));
  	static String BuilderTab = Main.getInstance().getConfig().getString("Scoreboard.Builder.Tab");
	
  	static String YouTuberPermissions = Main.getInstance()
			.getConfig().getString("Scoreboard.YouTuber.Permissions");
  	static String YouTuber = (Main.getInstance().getConfig()
				.getString("Scoreboard.YouTuber.Scoreborad"));
  	static String YouTubercolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	.getConfig().getString("Scoreboard.YouTuber.Color"));
  	static String YouTuberTab = Main.getInstance().getConfig().getString("Scoreboard.YouTuber.Tab");
  	
  	static String TwitchPermissions = Main.getInstance()
	      			.getConfig().getString("Scoreboard.Twitch.Permissions");
  	static String Twitch = (Main.getInstance().getConfig()
  						.getString("Scoreboard.Twitch.Scoreborad"));
  	static String Twitchcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
  						.getConfig().getString("Scoreboard.Twitch.Color"));
  	static String TwitchTab = Main.getInstance().getConfig().getString("Scoreboard.Twitch.Tab");
	
  	
  	
  	static String Premiumppermissions = Main.getInstance().getConfig().getString("Scoreboard.Premium+.Permissions");
  	static String Premiump = (Main.getInstance()
		      			.getConfig().getString("Scoreboard.Premium+.Scoreborad"));
  	static String premiumpcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Premium+.Color"));
  	static String PremiumpTab = Main.getInstance().getConfig().getString("Scoreboard.Premium+.Tab");

	static String PremiumPermissions = Main.getInstance()
		      			.getConfig().getString("Scoreboard.Premium.Permissions");
  	static String Premium = Main.getInstance().getConfig()
				.getString("Scoreboard.Premium.Scoreborad");
  	static String premiumcolor = ChatColor.translateAlternateColorCodes('&', Main.getInstance()
  					.getConfig().getString("Scoreboard.Premium.Color"));
  	static String PremiumTab = Main.getInstance().getConfig().getString("Scoreboard.Premium.Tab");
  	
  	
  	/**
  	 * Member has no permission field because it is the fallback for players who match none of the
  	 * other permissions.
  	 */
  	static String Member = Main.getInstance().getConfig().getString("Scoreboard.Member.Scoreborad");
  	static String Membercolor = ChatColor.translateAlternateColorCodes('&',Main.getInstance()
							.getConfig().getString("Scoreboard.Member.Color"));
	static String MemberTab = Main.getInstance().getConfig().getString("Scoreboard.Member.Tab");
  	
	/**
	 * Filler text placed between a rank's tab text and the repeated rank colour in each rank
	 * team's prefix.
	 */
	static String lfüller = ChatColor.translateAlternateColorCodes('&',Main.getInstance()
										.getConfig().getString("Scoreboard.Tablückenfüller"));
	
  	/**
  	 * Title and prefix come from the separate settings config, not the main plugin config; %p in
  	 * the title is replaced per player in setScoreboard.
  	 */
  	static String title = Scoreboard_Settings.cfg.getString("Scoreboard.Titel");
  	static String prefix = Scoreboard_Settings.cfg.getString("Scoreboard.Prefix");
  	
  	/**
  	 * Scores 13, 10, 7, 4 and 1 are spacer rows. Sidebar entries are keyed by their text, so each
  	 * spacer uses a different colour code to stay a separate row; after translation " &a" becomes
  	 * " §a", which displays as blank.
  	 */
  	static String line13 = " &a";
  	/**
  	 * Texts for scores 12, 9, 6 and 3 come straight from the settings config, while scores 11, 8,
  	 * 5 and 2 in between are placeholder rows resolved through getLine.
  	 */
  	static String line12 = Scoreboard_Settings.cfg.getString("Scoreboard.line.12");
  	static String line10 = " &0";
  	static String line9 = Scoreboard_Settings.cfg.getString("Scoreboard.line.9");
  	static String line7 = " &9";
  	static String line6 = Scoreboard_Settings.cfg.getString("Scoreboard.line.6");
  	static String line4 = "&a";
  	static String line3 = Scoreboard_Settings.cfg.getString("Scoreboard.line.3");
  	static String line1 = " &b";
  	static String line0 = Scoreboard_Settings.cfg.getString("Scoreboard.line.0");

  	
  	public static void setScoreboard(Player p)
	{
	    // A new board on every call gives each player their own sidebar with their own values, so
	    // the objective is always registered on this path.
	    Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
	    Objective obj = sb.getObjective("aaa");
			    
			if(obj == null)
			{
			    obj = sb.registerNewObjective("aaa", "dummy");
			}
			
			// For example, a title "Hi %p" becomes "Hi Alex" for a player named Alex; & codes are
			// translated after the replacement.
			String playerTitle = title.replace("%p", p.getName());
			obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', playerTitle));
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			
				// Static texts are used directly as score entries. Higher scores are drawn higher,
				// so score 13 is the top row and 0 the bottom row.
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line13)).setScore(13);
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line12)).setScore(12);
				
				//Dynamische Zeile (Platzhalter aus der Config)
				obj.getScore(updateTeam(sb, "line11", ChatColor.translateAlternateColorCodes('&', prefix), 
						getLine(11, p), ChatColor.RED)).setScore(11);
				
				// The placeholder row just above gets its visible text from team line11 (see
				// updateTeam), so later refreshes can change it without touching this score.
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line10)).setScore(10);
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line9)).setScore(9);
				
				//Dynamische Zeile (Platzhalter aus der Config)
				obj.getScore(updateTeam(sb, "line28", ChatColor.translateAlternateColorCodes('&', prefix), 
						getLine(8, p), ChatColor.BLACK)).setScore(8);
				
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line7)).setScore(7);
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line6)).setScore(6);
				 
				//Dynamische Zeile (Platzhalter aus der Config)
				obj.getScore(updateTeam(sb, "line5", ChatColor.translateAlternateColorCodes('&', prefix), 
						getLine(5, p), ChatColor.AQUA)).setScore(5);
				
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line4)).setScore(4);
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line3)).setScore(3);
				 
				//Dynamische Zeile (Platzhalter aus der Config)
				obj.getScore(updateTeam(sb, "line2", ChatColor.translateAlternateColorCodes('&', prefix), 
						getLine(2, p), ChatColor.YELLOW)).setScore(2);
				
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line1)).setScore(1);
				obj.getScore(ChatColor.translateAlternateColorCodes('&', line0)).setScore(0);

				 // Team names start with two digits so that sorting by name follows rank order,
				 // Owner first and Member last. Each prefix is colour + tab text + filler +
				 // colour, and the suffix is the colour again, so the player name shows in the
				 // rank colour.
				 Team owner = getTeam(sb, "00Owner", Ownercolor + OwnerTab + lfüller + Ownercolor, Ownercolor);
				 Team admin = getTeam(sb, "01Admin", admincolor + AdminTab + lfüller + admincolor, admincolor);
				 Team Developer = getTeam(sb, "02Developer", devcolor + DeveloperTab + lfüller +  devcolor, devcolor);
				 Team srmod = getTeam(sb, "03SrMod", Srmodcolor + SrModTab + lfüller + Srmodcolor, Srmodcolor);
				 Team mod = getTeam(sb, "04Mod",  modcolor + ModTab + lfüller + modcolor, modcolor);
				 Team Supporter = getTeam(sb, "05Supporter", supcolor + SupporterTab +  lfüller + supcolor, supcolor);
				 Team Builder = getTeam(sb, "06Builder", Buildercolor + BuilderTab + lfüller + Buildercolor, Buildercolor);
				 Team YouTube = getTeam(sb, "07YouTuber", YouTubercolor + YouTuberTab + lfüller  + YouTubercolor, YouTubercolor);
				 Team Twitch = getTeam(sb, "08Streamer", Twitchcolor + TwitchTab + lfüller  + Twitchcolor, Twitchcolor);
				 Team Premiumplus = getTeam(sb, "09Premiumplus", premiumpcolor + PremiumpTab + lfüller  + premiumpcolor, premiumpcolor );
				 Team premium = getTeam(sb, "10Premium", premiumcolor + PremiumTab + lfüller  + premiumcolor, premiumcolor);
				 Team Member = getTeam(sb, "11Member", Membercolor + MemberTab + lfüller + Membercolor, Membercolor);
				 
				 // Ranks are checked from highest to lowest and the first matching permission
				 // wins, so a player holding both Admin and Mod permissions joins only 01Admin;
				 // anyone matching none joins 11Member. All online players are sorted, not only p,
				 // so p's tab list shows everyone's rank.
				 for(Player on : Bukkit.getOnlinePlayers())
				 {
				if(on.hasPermission(OwnerPermissions))
				{
					owner.addPlayer(on);
				}else{
					if(on.hasPermission(AdminPermissions))
	     				 {
	     			 admin.addPlayer(on);
				}else{
			 if(on.hasPermission(DeveloperPermissions))
	     				 {
	     			Developer.addPlayer(on);
	     		}else{
	     			if(on.hasPermission(SrModPermissions))
				 {
				srmod.addPlayer(on);
			}else{
				if(on.hasPermission(ModPermissions))
				 {
				mod.addPlayer(on);
				}else {
					if(on.hasPermission(SupporterPermissions))
				 {
				Supporter.addPlayer(on);
			}else {
				if(on.hasPermission(Builderpermissions))
				{
					Builder.addPlayer(on);
				}else {
			 if(on.hasPermission(YouTuberPermissions))
	     			{
	     				YouTube.addPlayer(on);
	     			}else {
			 if(on.hasPermission(TwitchPermissions))
	     			{
	     				Twitch.addPlayer(on);
	     			}else{
	     				if(on.hasPermission(Premiumppermissions))
	     				{
	     					Premiumplus.addPlayer(on);
	     				}else {
	     					if(on.hasPermission(PremiumPermissions))
	     					{
	     						premium.addPlayer(on);
	     					}else{
	     						Member.addPlayer(on);
				}}}}
			}
			}
		}
		}
		}
		}
		}
				 }

	    // Showing the board replaces whatever scoreboard the player was viewing before.
	    p.setScoreboard(sb);
	}
	
	/**
	 * Reads Scoreboard.line.<line> from the settings config and maps a value exactly equal to one
	 * of six placeholders to the player's value. %rang% carries its rank colour and the others are
	 * prefixed with §e, so 7 kills shows as "§e7". Any other value, including plain text, yields
	 * "§4ERROR No1", so the four placeholder rows must each hold a placeholder.
	 */
	public static String getLine(int line, Player p)
	{
		if(Scoreboard_Settings.cfg.getString("Scoreboard.line." + line).equals("%rang%"))
		{
			return getRang(p);
		} else if(Scoreboard_Settings.cfg.getString("Scoreboard.line." 
				+ line).equals("%kills%"))
		{
			return "§e" + getKills(p) + "";
		} else if(Scoreboard_Settings.cfg.getString("Scoreboard.line."
		   + line).equals("%kit%"))
		{
			return "§e" + getKit();
			
		}else if(Scoreboard_Settings.cfg.getString("Scoreboard.line."
		   + line).equals("%map%"))
		{
			return "§e" + getMap();
			
		}else if(Scoreboard_Settings.cfg.getString("Scoreboard.line."
		   + line).equals("%tode%"))
		{
			return "§e" + getTode(p) + "";
		    
		}else if(Scoreboard_Settings.cfg.getString("Scoreboard.line."
		   + line).equals("%name%"))
		{
			return "§e" + p.getName();
		} else 
		{
			return "§4ERROR No1";
		}
	}
	
		/**
		 * Uses the same highest-first permission order as the team sorting and returns the rank
		 * colour followed by that rank's sidebar name. Unlike the static colour fields, the colour
		 * is read again from the main config on each call. Example: a player holding only the Mod
		 * permission gets the translated Scoreboard.Mod.Color followed by Mod.
		 */
		public static String getRang(Player on)
		{
		   
			if(on.hasPermission(OwnerPermissions))
			{
				return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Owner.Color")) + Owner;
			} else {
				  if(on.hasPermission(AdminPermissions))
			    {
			    		return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Admin.Color")) + Admin;
	     			}else {
					 if(on.hasPermission(DeveloperPermissions))
		     			{
					    	return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      							.getConfig().getString("Scoreboard.Developer.Color")) + Developer;
			     	}else {
				 if(on.hasPermission(SrModPermissions))
			     	{
			     		return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      			.getConfig().getString("Scoreboard.SrMod.Color")) + SrMod;
			     	}else {
				 if(on.hasPermission(ModPermissions))
				    {
					 		return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      			.getConfig().getString("Scoreboard.Mod.Color")) + Mod;
					 	}else {
					 		 if(on.hasPermission(SupporterPermissions))
					    {
					 	return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	      			.getConfig().getString("Scoreboard.Supporter.Color")) + Supporter;
					 	}else {
					 		 if(on.hasPermission(Builderpermissions))
							    {
							 	return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
							 	.getConfig().getString("Scoreboard.Builder.Color")) + Builder;
							 	}else {
									 if(on.hasPermission(YouTuberPermissions))
	     			{
				 	return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
				 	.getConfig().getString("Scoreboard.YouTuber.Color")) + YouTuber;
	     			}else {
					 		 if(on.hasPermission(TwitchPermissions))
	     			{
						 	return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
						 	.getConfig().getString("Scoreboard.Twitch.Color")) + Twitch;
	     			}else{
	     				if(on.hasPermission(Premiumppermissions))
	     				{
	     					return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	     					.getConfig().getString("Scoreboard.Premium+.Color")) + Premiump;
	     				}else {
	     					if(on.hasPermission(PremiumPermissions))
	     					{
	     						return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	     				.getConfig().getString("Scoreboard.Premium.Color")) + Premium;
	     					}else{
	     						return ChatColor.translateAlternateColorCodes('&', Main.getInstance()
	     								.getConfig().getString("Scoreboard.Member.Color"))
	     								+ Member;
				}}}}
				}}}
				}}}}
		}
		/**
		 * Kills and deaths come per player from the stats API; getLine turns the int into text by
		 * string concatenation.
		 */
		private static int getKills(Player p) 
		{
			return API.getKills(p);
			
		}
		private static int getTode(Player p) 
		{
			return API.getTode(p);
			
		}
		
		/**
		 * Kit and map are single static values, so every player sees the same text on %kit% and
		 * %map% rows.
		 */
		private static String getKit()
		{
			return Kits.kit;
		}
		
		public static String getMap() 
		{
			return variabeln.map;
		}
		
		/**
		 * Refreshes the four placeholder rows and re-sorts all online players into the rank teams
		 * on the board the player is currently viewing; the title and static rows stay as
		 * setScoreboard wrote them. getTeam and updateTeam reuse existing teams by name, so
		 * repeated calls update prefixes and suffixes in place rather than creating duplicates.
		 */
		public static void updateScoreboard(Player p)
		{
			// A player without a board gets a full one built first, and the refresh then continues
			// on that board.
			if(p.getScoreboard() == null)
			{
				setScoreboard(p);
			}
			
			Scoreboard sb = p.getScoreboard();
				Objective obj = sb.getObjective("aaa");
			    
					// A board built by setScoreboard already has this objective, so this branch
					// only runs for a board that lacks it.
					if(obj == null)
					{
					    obj = sb.registerNewObjective("aaa", "dummy");
					}
					
					//Dynamische Zeilen aktualisieren
					obj.getScore(updateTeam(sb, "line11", ChatColor.translateAlternateColorCodes('&', prefix), 
							getLine(11, p), ChatColor.RED)).setScore(11);
					
					// Rows keep the same team names and colour entries as in setScoreboard, so
					// each refresh rewrites the existing row instead of adding a new one.
					obj.getScore(updateTeam(sb, "line28", ChatColor.translateAlternateColorCodes('&', prefix), 
							getLine(8, p), ChatColor.BLACK)).setScore(8);
					 
					obj.getScore(updateTeam(sb, "line5", ChatColor.translateAlternateColorCodes('&', prefix), 
							getLine(5, p), ChatColor.AQUA)).setScore(5); 
					
					obj.getScore(updateTeam(sb, "line2", ChatColor.translateAlternateColorCodes('&', prefix), 
							 getLine(2, p), ChatColor.YELLOW)).setScore(2);
						
					 //Alle Teams zurück
					 Team owner = getTeam(sb, "00Owner", Ownercolor + OwnerTab + lfüller + Ownercolor, Ownercolor);
					 // Sorting again on every refresh puts players who joined later, or whose
					 // permissions changed, into the right team. Adding a player to a team removes
					 // them from their previous team on the same scoreboard.
					 Team admin = getTeam(sb, "01Admin", admincolor + AdminTab + lfüller + admincolor, admincolor);
					 Team Developer = getTeam(sb, "02Developer", devcolor + DeveloperTab + lfüller +  devcolor, devcolor);
					 Team srmod = getTeam(sb, "03SrMod", Srmodcolor + SrModTab + lfüller + Srmodcolor, Srmodcolor);
					 Team mod = getTeam(sb, "04Mod",  modcolor + ModTab + lfüller + modcolor, modcolor);
					 Team Supporter = getTeam(sb, "05Supporter", supcolor + SupporterTab +  lfüller + supcolor, supcolor);
					 Team Builder = getTeam(sb, "06Builder", Buildercolor + BuilderTab + lfüller + Buildercolor, Buildercolor);
					 Team YouTube = getTeam(sb, "07YouTuber", YouTubercolor + YouTuberTab + lfüller  + YouTubercolor, YouTubercolor);
					 Team Twitch = getTeam(sb, "08Streamer", Twitchcolor + TwitchTab + lfüller  + Twitchcolor, Twitchcolor);
					 Team Premiumplus = getTeam(sb, "09Premiumplus", premiumpcolor + PremiumpTab + lfüller  + premiumpcolor, premiumpcolor );
					 Team premium = getTeam(sb, "10Premium", premiumcolor + PremiumTab + lfüller  + premiumcolor, premiumcolor);
					 Team Member = getTeam(sb, "11Member", Membercolor + MemberTab + lfüller + Membercolor, Membercolor);
					 	
						 	for(Player on : Bukkit.getOnlinePlayers())
					       	{
								if(on.hasPermission(OwnerPermissions))
								{
									owner.addPlayer(on);
								}else{
									if(on.hasPermission(AdminPermissions))
					     				 {
					     			 admin.addPlayer(on);
								}else{
							 if(on.hasPermission(DeveloperPermissions))
					     				 {
					     			Developer.addPlayer(on);
					     		}else{
					     			if(on.hasPermission(SrModPermissions))
								 {
								srmod.addPlayer(on);
							}else{
								if(on.hasPermission(ModPermissions))
								 {
								mod.addPlayer(on);
								}else {
									if(on.hasPermission(SupporterPermissions))
								 {
								Supporter.addPlayer(on);
							}else {
								if(on.hasPermission(Builderpermissions))
								{
									Builder.addPlayer(on);
								}else {
							 if(on.hasPermission(YouTuberPermissions))
					     			{
					     				YouTube.addPlayer(on);
					     			}else {
							 if(on.hasPermission(TwitchPermissions))
					     			{
					     				Twitch.addPlayer(on);
					     			}else{
					     				if(on.hasPermission(Premiumppermissions))
					     				{
					     					Premiumplus.addPlayer(on);
					     				}else {
					     					if(on.hasPermission(PremiumPermissions))
					     					{
					     						premium.addPlayer(on);
					     					}else{
					     						Member.addPlayer(on);
								}}}}
							}
							}
						}
						}
						}
						}
						}
						 	}
		     	}
		
		/**
		 * Finds the team by name or registers it, then overwrites prefix and suffix on every call,
		 * so a changed setting takes effect on the next refresh. Friendly fire and seeing
		 * invisible teammates are switched on for every rank team.
		 */
		public static Team getTeam(Scoreboard sb, String teamName, String prefix, String suffix) 
		{
            Team team = sb.getTeam(teamName); //Team suchen
            if (team == null) {
                team = sb.registerNewTeam(teamName); //Wenn Nicht vorhanden -> erstellen & Zurückgeben!
            }
            //Wenn Team vorhanden würde er einfach die Infos Aktualisieren.
            team.setPrefix(prefix);
            team.setSuffix(suffix);
            team.setAllowFriendlyFire(true);
            team.setCanSeeFriendlyInvisibles(true);
            return team;
        }
		
	    /**
	     * Backs a placeholder row with a team whose single entry is the colour code of entry, and
	     * returns that code for the caller to score on the sidebar. The row displays as prefix +
	     * entry + suffix, and the colour code itself shows nothing. Example: updateTeam(sb,
	     * "line5", "§7> ", "§e3", ChatColor.AQUA) adds entry "§b" to team line5 and returns "§b",
	     * giving a row "> 3" with the 3 in yellow. Each row needs its own ChatColor so that the
	     * entries stay distinct.
	     */
	    public static String updateTeam(Scoreboard sb, String teamName, String prefix, String suffix, ChatColor entry) 
	    {
	        Team team = sb.getTeam(teamName); //Team suchen
	        if (team == null) 
	        {
	            team = sb.registerNewTeam(teamName); //Wenn Nicht vorhanden -> erstellen & Zurückgeben!
	        }
	        //Wenn Team vorhanden würde er einfach die Infos Aktualisieren.
	        team.setPrefix(prefix);
	        team.setSuffix(suffix);
	        sb.getObjective("aaa");
	        // Adding the same entry again on later refreshes keeps it in this team.
	        team.addEntry(entry.toString());
	        return entry.toString();
	    }
		
		/**
		 * Starts a repeating main-thread task that refreshes every online player's board. It first
		 * runs after 20 ticks and then every 20 ticks, one second at the normal 20 ticks per
		 * second. Each call starts one more timer.
		 */
		public static void startScheduler()
		{
			BukkitRunnable run = new BukkitRunnable() {
				
				public void run()
				{
					for(Player on : Bukkit.getOnlinePlayers())
					{
					   updateScoreboard(on);
					}
				}
			};
			run.runTaskTimer(Main.getInstance(), 20L, 20L);
		}
	    /**
	     * Cancels every task the plugin has scheduled, including the refresh timer started by
	     * startScheduler.
	     */
	    public  static void stop()
		{
			Bukkit.getScheduler().cancelTasks(Main.getInstance());
		}
}
