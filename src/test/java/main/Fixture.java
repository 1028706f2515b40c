package main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Test set-up: a temporary plugins folder, a server with the world "world", and the plugin loaded from
// plugin.yml and enabled by the stand-in's plugin manager, as the console does.
class Fixture {
	static final String WORLD = "config:\n  world: world\n";

	final Server server;
	final World world;
	final FKZombieInvasion plugin;
	private final File config;

	/**
	 * A null configYaml leaves config.yml absent, as on a first start; the plugin is loaded here
	 * but not enabled.
	 */
	Fixture(Path dir, String configYaml) throws Exception {
		server = new Server(dir.toFile());
		world = server.createWorld("world");
		config = dir.resolve("FKZombieInvasion/config.yml").toFile();
		if (configYaml != null) {
			config.getParentFile().mkdirs();
			Files.writeString(config.toPath(), configYaml);
		}
		plugin = (FKZombieInvasion) server.getPluginManager().loadPlugin();
	}

	/**
	 * For tests that need the listeners registered; tests that watch the enable itself use the
	 * constructor instead.
	 */
	static Fixture enabled(Path dir, String configYaml) throws Exception {
		Fixture fixture = new Fixture(dir, configYaml);
		fixture.server.getPluginManager().enablePlugin(fixture.plugin);
		return fixture;
	}

	void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}

	// config.yml as saved on the disk
	FileConfiguration saved() throws IOException {
		return FileConfiguration.load(config);
	}

	// without colour codes
	static String plain(String message) {
		// The § sign and the one character after it make up a colour code; both are removed.
		return message.replaceAll("\u00a7.", "");
	}

	static String text(Player player) {
		return plain(String.join("\n", player.getMessages()));
	}

	// what the console printed, a handler's exception too: the host prints it without colour codes already
	static String console(Runnable action) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		// Err writes into the same buffer as out, so the output keeps its print order; finally
		// restores both streams even if the action throws.
		System.setErr(System.out);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
}
