/*
 * Holds one shared instance with the plug-in's config and a separate data.yml store. setup must
 * run first, since the other methods use the fields it fills. setData changes only memory until
 * saveData writes the file, and a failed write is printed, not thrown.
 */
package elias.helper.es;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class GestorRegistro {
	
	private static GestorRegistro instancia = new GestorRegistro();
	private FileConfiguration config;
	private FileConfiguration data;
	private File dataFile;
	
	public static GestorRegistro getInstance(){
		return instancia;
	}
	public void setup(Plugin pl){
		config = pl.getConfig();
		dataFile = new File(pl.getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dataFile);
	}
	public FileConfiguration getConfig(){
		return config;
	}
	public void setConfig(String path, Object value){
		// Fills only keys that have no value yet, so existing settings win; nothing is saved here.
		if(config.getString(path) == null){
			config.set(path, value);
		}
	}
	public void setData(String path, Object value){
		data.set(path, value);
	}
	public void saveData(){
		try{
			data.save(dataFile);
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
