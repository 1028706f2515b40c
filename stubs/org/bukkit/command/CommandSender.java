// Stand-in for the Bukkit API (not the real server): who types a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
