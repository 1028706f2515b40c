// Stand-in for the CraftBukkit server (not the real one): the console that loads the plugin and runs /fzi as players.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

// One world (the first argument, "world" by default), the plugin from plugin.yml, then one line at a time:
// "NAME fzi ARGS..." (NAME connects first if not online), "op NAME", "quit NAME", "stop".
public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.createWorld(args.length > 0 ? args[0] : "world");
		PluginManager pluginManager = server.getPluginManager();
		pluginManager.enablePlugin(pluginManager.loadPlugin());

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].isEmpty()) {
				continue;
			}
			if (words[0].equals("op") && words.length == 2) {
				server.getOperators().add(words[1].trim());
				server.print(words[1].trim() + " is now an operator.");
			} else if (words[0].equals("quit") && words.length == 2) {
				Player player = server.getPlayer(words[1].trim());
				if (player != null) {
					server.disconnect(player);
				}
			} else {
				Player player = server.getPlayer(words[0]);
				if (player == null) {
					player = server.connect(words[0]);
				}
				if (words.length == 2) {
					server.dispatchCommand(player, words[1]);
				}
			}
		}
		pluginManager.disablePlugins();
	}
}
