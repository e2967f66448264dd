// Stand-in for PermissionsEx, which no registry serves: only what KnockIT calls.
package ru.tehkode.permissions;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PermissionUser {

	private final String name;
	private final Plugin plugin;

	public PermissionUser(String name, Plugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	/** Grants the permission to the online player of this name. */
	public void addPermission(String permission) {
		Bukkit.getPlayerExact(name).addAttachment(plugin, permission, true);
	}
}
