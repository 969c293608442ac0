/*
 * Cancels commands a player types when any space-separated word is in the blocked or hidden list
 * of the plugin's config, and reads messages and switches from the shared GestorRegistro instead.
 * Blocked words trigger an apology, hidden words make the player chat a configured text instead.
 * Both cases record the attempt through registrarAmenaza and alert online bcp.admin holders. The
 * /bcp command offers only reload, and non-admins get the hidden-command text.
 */
package elias.helper.es;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Shared singleton, set up in onEnable and again on reload.
	 */
	private GestorRegistro reg = GestorRegistro.getInstance();
	private Plugin pl = this;
	/**
	 * Cached chat prefix with & codes turned into § codes, so "&7[" becomes "§7[". It is only
	 * refreshed at enable and on reload.
	 */
	private String prefix;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable(){
		this.getLogger().info("");
		this.getLogger().info("BlockCommands+ enabled");
		this.getLogger().info("by ExampleDev");
		this.getLogger().info("Developed originally for ExampleCraft");
		this.getLogger().info("Published for Spigot by ExampleDev");
		this.getLogger().info("");
		saveDefaultConfig();
		reg.setup(this);
		reg.setConfig("prefix", "&7[&6BCP&7]&7 ");
		prefix = this.getConfig().getString("prefix").replace("&", "§");
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (cmd.getName().equalsIgnoreCase("bcp")){
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					// A non-admin player is not told the command exists but made to chat the
					// configured hidden-command text with [ and ] stripped. A console without
					// permission gets no reply.
					if(sender.hasPermission("bcp.admin")){
						this.reloadConfig();
						// The prefix field is re-read next because it would otherwise keep the
						// value from before the reload.
						reg.setup(pl);
						prefix = this.getConfig().getString("prefix").replace("&", "§");
						sender.sendMessage(prefix + "§aConfig reloaded!");
						return true;
					}else if(sender instanceof Player){
						((Player) sender).chat(reg.getConfig().getString("execute_command_for_hided_command").replace("[","").replace("]", ""));
						return true;
					}
				}
			}
			else{
				// Reached for zero or two or more arguments; a single argument other than reload
				// falls through silently.
				if(sender.hasPermission("bcp.admin")){
					sender.sendMessage(prefix + "§7The only command available at this time is: §6/bcp reload");
					sender.sendMessage(prefix + "§7Don't worry! This command and its args are automatically hided from others players");
					return true;
				}else if(sender instanceof Player){
					((Player)sender).chat(reg.getConfig().getString("execute_command_for_hided_command").replace("[","").replace("]", ""));
					return true;
				}
			}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}
	// Warns the player and records the attempt in the data file
	public void registrarAmenaza(Player p,String comando){
		String ip = p.getAddress().getAddress().toString();
		// The first branch runs when threats are enabled and the player has bcp.bypass but not
		// bcp.hidedcommands.bypass. The second runs when threats are enabled and the player lacks
		// bcp.bypass. Both warn the player and overwrite the entry under the display name, then
		// save. Nothing happens when enable_threaten is false.
		if(reg.getConfig().getBoolean("enable_threaten") && !p.hasPermission("bcp.hidedcommands.bypass") && (!reg.getConfig().getBoolean("enable_threaten") || p.hasPermission("bcp.bypass"))){
			p.sendMessage(prefix+reg.getConfig().getString("threaten_message").replace("&" , "§"));
			reg.setData(p.getDisplayName(), "IP: "+ip+" - Comando (Last command blocked): "+comando+" - World: "+p.getWorld().getName()+" - UUID: "+p.getUniqueId());
			reg.saveData();
			return;
		}
		if(reg.getConfig().getBoolean("enable_threaten") && !p.hasPermission("bcp.bypass")){
			p.sendMessage(prefix+reg.getConfig().getString("threaten_message").replace("&" , "§"));
			reg.setData(p.getDisplayName(), "IP: "+ip+" - Comando (Last command blocked): "+comando+" - World: "+p.getWorld().getName()+" - UUID: "+p.getUniqueId());
			reg.saveData();
			return;
		}
	}
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event){
		Player p = event.getPlayer();
		// Every word is lowercased and matched whole, so "/Op Steve" is checked as "/op" and
		// "steve". The first word keeps its slash.
		for(String bcmd : event.getMessage().split(" ")){
			if(this.getConfig().getStringList("blocked_commands").contains(bcmd.toLowerCase())){
				// Bypass holders are let through, optionally with a notice.
				if(event.getPlayer().hasPermission("bcp.bypass")){
					if(reg.getConfig().getBoolean("enable_send_message_bypass")){
						event.getPlayer().sendMessage(prefix + reg.getConfig().getString("blocked_command_bypass").replace("&" , "§"));
					}
				}
				else{
					event.setCancelled(true);
					if(reg.getConfig().getBoolean("enable_send_message_blocked_command")){
						event.getPlayer().sendMessage(prefix + reg.getConfig().getString("sorry_blocked_command").replace("&" , "§"));
					}
					registrarAmenaza(p,bcmd);
				}
				// Staff are alerted whether or not the player bypassed, once per matching word.
				for (Player online : Bukkit.getServer().getOnlinePlayers()) {
					if(online.hasPermission("bcp.admin")&&reg.getConfig().getBoolean("send_warning_to_staff")){
				        online.sendMessage("§7[§6BCP§7]§7 "+ChatColor.translateAlternateColorCodes('&', reg.getConfig().getString("warning_message").replace("%command%", bcmd).replace("%player%",p.getDisplayName())));
				    }
				}
			}
			
			// Checked independently of the blocked list, so a word in both lists runs both
			// branches.
			if(this.getConfig().getStringList("hided_commands").contains(bcmd.toLowerCase())){
				if(event.getPlayer().hasPermission("bcp.hidedcommands.bypass")){
					if(reg.getConfig().getBoolean("enable_message_hided_command_bypass")){
						event.getPlayer().sendMessage(reg.getConfig().getString("hided_command_bypass").replace("&","§"));
					}
				}
				else{
					event.setCancelled(true);
					// Player.chat sends the text as if typed, so a text starting with "/" runs as
					// a command.
					event.getPlayer().chat(reg.getConfig().getString("execute_command_for_hided_command").replace("[","").replace("]", ""));
					registrarAmenaza(p,bcmd+"(Hided command)");
				}
				for (Player online : Bukkit.getServer().getOnlinePlayers()) {
					if(online.hasPermission("bcp.admin")&&reg.getConfig().getBoolean("send_warning_to_staff")){
				        online.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', reg.getConfig().getString("warning_message").replace("%command%", bcmd).replace("%player%",p.getDisplayName())));
				    }
				}
			}
		}
	}
}
