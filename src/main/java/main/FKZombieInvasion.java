/*
 * Plugin entry point that binds the game to one configured world. On enable it reads the world
 * name from config.world. Only when that names a loaded world does it disable PvP, stop animal
 * spawning, set the monster limit from config.spawnrate and create the listeners, each of which
 * registers itself and uses getWorld() to filter events. The /fzi command is dispatched here by
 * argument count to a Commands object that does the actual work.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FKZombieInvasion extends JavaPlugin {

	/**
	 * Null until onEnable resolves config.world, and it stays null if that fails.
	 */
	public World world;
	
	/**
	 * These listener fields are only assigned; each constructor already registers its own
	 * listener.
	 */
	private PlayerLevelChangeListener plcl;
	private CreatureSpawnListener csl;
	private BlockBreakListener bbl;
	private PlayerListener pl;
	private EntityListener el;
	private WeatherListener wl;
	private ItemListener il;
	private GrenadesListener gl;
	
	@Override
	public void onEnable() {
		//Konsolen text
		System.out.println("FZI enabled! FZI v. " + this.getDescription().getVersion() 
				+ " coded by " + this.getDescription().getAuthors() + ".");

		// A missing name and the placeholder text both count as unset. The placeholder is written
		// back and saved so the admin can edit it, and no listeners are registered.
		if (this.getConfig().getString("config.world") == null || this.getConfig().getString("config.world").equals("Please enter your world here")) {
			this.getConfig().set("config.world", "Please enter your world here");

			this.getServer().broadcastMessage(ChatColor.RED + "ERROR: Please enter the name of the World in the ZombieInvasion Config-File!");
			System.out.println("ERROR: Please enter the name of the World in the ZombieInvasion Config-File!");
			this.saveConfig();

		} else {
			world = this.getServer().getWorld(this.getConfig().getString("config.world"));
			if (world == null) {
				this.getServer().broadcastMessage(ChatColor.RED + "ERROR: The World in the ZombieInvasion Config-File does not exist!");
				System.out.println("ERROR: The World in the ZombieInvasion Config-File does not exist!");
				// Returning here skips the world setup and registerEvent, so the plugin does
				// nothing further.
				return;
			}
			world.setPVP(false);
			world.setAnimalSpawnLimit(0);
			
			// getString serves as a presence test; a missing rate is stored as 50 and saved before
			// being read back.
			if (this.getConfig().getString("config.spawnrate") == null) {
				this.getConfig().set("config.spawnrate", 50);
				this.saveConfig();
			}
			int spawnrate = this.getConfig().getInt("config.spawnrate");
			world.setMonsterSpawnLimit(spawnrate);
			
			registerEvent();
		}
	}

	@Override
	public void onDisable() {
		System.out.println("FZI disabled!");
		this.saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender commandsender, Command command, String label, String[] args) {
		// A fresh Commands object is built on every call, so nothing it holds carries over between
		// commands.
		Commands commands = new Commands(this);
		if (!(commandsender instanceof Player)) {
			commandsender.sendMessage("This Command is only for Players!");
			return true;
		}
		Player p = (Player) commandsender;
		
		if (command.getName().equalsIgnoreCase("fzi")){
			//FZI Befehl:
			if(args.length == 0 ) {
				//Keine Args: "Help"
				commands.help(p);

			} else if (args.length == 1)	  {
				if(args[0].equalsIgnoreCase("j")) {
					//Join / j
					commands.join(p);

				}
				else if(args[0].equalsIgnoreCase("join")) {
					//join / j
					commands.join(p);

				}
				else if(args[0].equalsIgnoreCase("leave")) {
					//leave
					commands.leave(p);

				}
				else if(args[0].equalsIgnoreCase("s")) {
					//stats / s
					commands.statistik(p);

				}
				else if(args[0].equalsIgnoreCase("resetlevel")) {
					//resetlevel
					commands.resetlevel(p);

				}
				else if(args[0].equalsIgnoreCase("setspawnrate")) {
					//Benötigt 2 Argumente
					p.sendMessage("Not enough arguments...");

				}
				else if(args[0].equalsIgnoreCase("getspawnrate")) {
					//getspawnrate
					commands.getspawnrate(p);
					
				}
				else {
					//Hilfe/Helfen
					commands.help(p);

				}
			} else if (args.length == 2)	  {
				if(args[0].equalsIgnoreCase("s"))	 {
					if (this.getServer().getPlayer(args[1]) != null) {
						final Player p_args1 = this.getServer().getPlayer(args[1]);
						// Players are compared by reference, so naming yourself shows your own
						// stats through statistik.
						if (p != p_args1) {
							commands.statistikbyplayer(p, p_args1);
						}
						else {
							commands.statistik(p);
						}
					}
					else {
						commandsender.sendMessage(ChatColor.DARK_GREEN + "[FZI]: " + ChatColor.RED + "The Player must be on the server!");
					}
				}
				else if(args[0].equalsIgnoreCase("setspawnrate")) {
					//setspawnrate
					//Operator
					if (p.isOp()) {
						commands.setspawnrate(args[1], p);
					}
					else {
						p.sendMessage("This Command is only for Operators!");
					}


				}
				else {
					//falsche Eingabe
					commands.help(p);

				}

			}
		}
		
		// Returning true on every path, including three or more arguments that match nothing,
		// keeps Bukkit from printing the command's usage text.
		return true;
	}
	
	public World getWorld() {
		return world;
	}
	
	private void registerEvent() {
		plcl = new PlayerLevelChangeListener(this);
		csl = new CreatureSpawnListener(this);
		bbl = new BlockBreakListener(this);
		pl = new PlayerListener(this);
		el = new EntityListener(this);
		wl = new WeatherListener(this);
		il = new ItemListener(this);
		gl = new GrenadesListener(this);
		
	}
}
