// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Has far fewer methods than Bukkit's Plugin.
 */
public interface Plugin {
	File getDataFolder();
	FileConfiguration getConfig();
}
