/*
 * Holds the plugin's messages, combat length and damage threshold. Each value is read from the
 * configuration, with the field's initial value as fallback, and then written back so that missing
 * keys appear in the saved file.
 */
package belleren.plugins.antipvp;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class AntiPVPLogoutConfig {

    public String canQuit = ChatColor.GREEN + "You not in combat.";
    public String timemes = ChatColor.RED + "%time%ms";
    public String inCombat = ChatColor.YELLOW + "You now in combat if you disconnect you will die!";
    public String nowCanQuit = ChatColor.GREEN + "Combat over." ;
    /**
     * Combat length in milliseconds: 15 * 1000 = 15000, so combat lasts fifteen seconds after the
     * last qualifying hit.
     */
    public long time = 15*1000;
    public double minDamage = 0;

    public AntiPVPLogoutConfig(FileConfiguration config)
    {
        time = config.getLong("Time", time);
        canQuit = config.getString("CanQuit", canQuit);
        timemes = config.getString("TimeMes", timemes);
        inCombat = config.getString("InCombat", inCombat);
        nowCanQuit = config.getString("NowCanQuit", nowCanQuit);
        minDamage = config.getDouble("MinDamage", minDamage);

        config.set("Time", time);
        config.set("CanQuit", canQuit);
        config.set("TimeMes", timemes);
        config.set("InCombat", inCombat);
        config.set("NowCanQuit", nowCanQuit);
        config.set("MinDamage", minDamage);
    }
}
