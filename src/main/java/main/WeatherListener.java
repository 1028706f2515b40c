/*
 * Cancels any change to rain in the plugin's world but lets the weather clear. The constructor
 * registers the listener when it is created.
 */
package main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {
	private FKZombieInvasion plugin;

	public WeatherListener(FKZombieInvasion plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		if (event.getWorld() == plugin.getWorld()) {
			//Kein Regen in der FZI-Welt
			if (event.toWeatherState()) {
				event.setCancelled(true);
			}
		}
	}
}
