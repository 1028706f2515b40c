// Stand-in for the Bukkit API (not the real server): a config's options; copying defaults changes nothing here.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	public boolean copyDefaults() {
		return false;
	}
}
