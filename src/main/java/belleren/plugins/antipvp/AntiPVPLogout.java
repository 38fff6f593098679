/*
 * Bukkit plugin entry point that builds the settings and the combat listener at load time,
 * registers the listener once enabled, and answers its command by reading the sender's timer from
 * the listener's map.
 */
package belleren.plugins.antipvp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiPVPLogout extends JavaPlugin {

    public HitAndQuitListener listener;
    public AntiPVPLogoutConfig config;
    @Override
    public void onLoad() {
        // Settings must exist before the listener, because its handlers and timers read
        // plugin.config; saveConfig writes back any defaults the constructor filled in.
        config = new AntiPVPLogoutConfig(getConfig());
        this.saveConfig();
        listener = new HitAndQuitListener(this);
    }

    @Override
    public void onEnable() {
        this.getServer().getPluginManager().registerEvents(listener, this);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        if(sender instanceof Player)
        {
            // A timer can stay in the map until its once-a-second check runs, so a negative
            // remainder counts as out of combat.
            if(listener.map.containsKey(sender) && listener.map.get(sender).timeLeft() >= 0)
            {
                // Remaining combat time in milliseconds; once it runs out, as on quit, combat is over.
                sender.sendMessage(config.timemes.replaceAll("%time%", Long.toString(listener.map.get(sender).timeLeft())));
            }
            else {
                sender.sendMessage(config.canQuit);
            }
        }
        else {
            sender.sendMessage("Only for players");
        }
        return true;
    }
}
