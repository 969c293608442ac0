// Bukkit API stand-in: the server, and a console host that loads the plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static Map<?, ?> commands;
	private static JavaPlugin plugin;
	private static Listener listener;

	public static Bukkit getServer() { return new Bukkit(); }
	public static Bukkit getPluginManager() { return new Bukkit(); }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Keeps only the last listener, unlike Bukkit, which keeps every registered one.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { Bukkit.listener = listener; }

	public static void load(File pluginsFolder) throws Exception {
		Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName("" + description.get("main")).getConstructor().newInstance();
		plugin.setDataFolder(new File(pluginsFolder, "" + description.get("name")));
		plugin.onEnable();
	}

	public static Player join(String name, String... permissions) {
		players.put(name, new Player(name, permissions));
		return players.get(name);
	}

	public static void chat(Player player, String message) {
		if (!message.startsWith("/")) {
			System.out.println("<" + player.getDisplayName() + "> " + message);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		// Calls every @EventHandler method with this event, ignoring priority, ignoreCancelled and
		// parameter type, unlike Bukkit, which dispatches by event type in priority order.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) try {
				method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		if (event.isCancelled()) return;
		String[] args = message.substring(1).split(" ");
		if (!commands.containsKey(args[0])) player.sendMessage("Unknown command.");
		else plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			if (words[0].equals("join")) join(words[1], Arrays.copyOfRange(words, 2, words.length));
			else if (players.containsKey(words[0])) chat(players.get(words[0]), line.substring(words[0].length() + 1));
		}
	}
}
