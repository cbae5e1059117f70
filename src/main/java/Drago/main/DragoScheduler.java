/*
 * Tracks timed player states, such as ability cooldowns and effect durations, by adding a player
 * name to a shared static list and scheduling a Bukkit task that removes it after a configured
 * delay. createScheduler adds the name and starts the timer, and hasSheduler reports whether the
 * name is still listed. Both map an ability key to a list slot through getListNumber and lazily
 * set up the lists on first use.
 */
package Drago.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class DragoScheduler {

	//0 = Schwert
	//1 = Kreuz
	//2 = Kreuzeffekt
	//3 = doubleevent
	public static ArrayList<String>[]players = new ArrayList[4];
	/**
	 * Flips to true after the first checkLists call, so the lists are created only once per class
	 * load unless clearLists is called directly.
	 */
	private static Boolean check = false;
	
	public DragoScheduler() {

	}    
	
	/**
	 * Keys swordset, cross, sword and crosseffect each select their own config path; any other key
	 * keeps the bare prefix path.
	 */
	public void createScheduler(Player player , String x , DragoItem plugin){
    	
    	int time = 1;
    	String path = "abilities_cool_down_in_second.";
    	
    	String name = player.getName();
    	byte number = getListNumber(x);
    	
    	checkLists();
    	
    	// The name is listed at once, so hasSheduler returns true for this player and key until
    	// the scheduled task removes it.
    	players[number].add(name);
    	
    	switch (x) {
		case "swordset":
			path = path+"sword_skill_set";
			break;
		case "cross":
			path = path+"cross";
			break;
		case "sword":
			path = path+"sword_skill_no_set";
			break;
		case "crosseffect":
			path = "abilities_duration_in_second.cross";
			break;
		default:
			break;
    	}
    	
    	// Config seconds are converted to server ticks at 20 per second; for example, a cooldown
    	// of 5 gives 100 ticks.
    	time = (plugin.getConfig().getInt(path)) * 20;
    	time=(time==0)?1:time; // Wenn die Zeit 0 ist, mindestens 1 Tick
    	
    	createScheduler(name,number, time, plugin);

		
	}
    
    private void createScheduler(String name,byte number, int time , DragoItem plugin){
    	
    	// The task removes the matching name from its list when it fires on the main server thread
    	// after the delay.
    	Runnable task = new Runnable() {
    		public void run() {
    			for (int i = 0; i < players[number].size(); i++) {
    				if (players[number].get(i).equals(name)) {
       					players[number].remove(i);
   					}
					
				}
    		}
    	};
    	
    	BukkitScheduler  scheduler = Bukkit.getScheduler();
    	scheduler.runTaskLater(plugin, task, time);
    	
    }
    
    /**
     * An unrecognised key yields 100, which lies outside the four-slot array, so indexing players
     * with it throws ArrayIndexOutOfBoundsException.
     */
    private byte getListNumber(String x){
    	
    	byte number = 100; // Fehlerwert 100 bedeutet unbekannter Name
    	
    	switch (x) {
		case "swordset":
			number = 0;
			break;
		case "cross":
			number = 1;
			break;
		case "sword":
			// Sword and swordset share slot 0, so a cooldown from either blocks checks for both.
			number = 0;
			break;
		case "crosseffect":
			number = 2;
			break;
		case "doubleevent":
			number = 3;
			break;
		default:
			break;
		}
    	
    	return number;
    	
    }
    
    /**
     * Replaces every list with a new empty one, which drops all listed names; tasks already
     * scheduled still run later and find nothing to remove.
     */
    public void clearLists(){
    	
    	for (int i = 0; i < players.length; i++) {
			players[i] = new ArrayList<String>();
		}
    	
    }
    
    private void checkLists(){
    	
    	if (!check) {
    		clearLists();
    		check = true;
    	}
		
    }
    
    /**
     * checkLists runs before indexing so the slot lists exist even if this is the first call made
     * on the class.
     */
    public boolean hasSheduler(Player p , String x){
    	
    	boolean erg = false;
    	String name = p.getName();
    	byte number = getListNumber(x);
    	
    	checkLists();
    	
    	  	if (players[number].size()!=0) {
    		if (players[number].contains(name)) {
    			erg = true;
    		}
    	}
		return erg;
    	
    }
}
