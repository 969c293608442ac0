// Bukkit API stand-in: an online player; its messages are printed.
package org.bukkit.entity;

import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, String... permissions) { this.name = name; this.permissions = Arrays.asList(permissions); }
	/**
	 * Only exact listed names count; Bukkit also grants defaults, op rights and child permissions.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	public void chat(String message) { Bukkit.chat(this, message); }
	public String getDisplayName() { return name; }
	public InetSocketAddress getAddress() { return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0); }
	public World getWorld() { return () -> "world"; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
}
