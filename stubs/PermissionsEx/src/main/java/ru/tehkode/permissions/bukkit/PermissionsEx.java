// Stand-in for PermissionsEx, which no registry serves: only what KnockIT calls.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {

	public static PermissionUser getUser(String name) {
		// Builds a new user each call; PermissionsEx looks it up in its manager.
		return new PermissionUser(name, JavaPlugin.getPlugin(PermissionsEx.class));
	}
}
