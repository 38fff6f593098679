/*
 * Plays each CSV row against the plug-in loaded into the stub server. The row's settings go into a
 * fresh config.yml, stdout is captured, and the row's lines run after alice and bob join. Players'
 * messages are printed, so the captured lines are compared with the expected ones. The saved
 * config and the listener's map are checked after that.
 */
package belleren.plugins.antipvp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class AntiPVPLogoutTest {
    /**
     * Each row gets its own empty folder, so a config saved by one row never carries over into the
     * next.
     */
    @TempDir
    Path plugins;

    /** alice and bob join, then the lines run; "sleep MS" waits, "tick" runs 20 ticks. */
    @ParameterizedTest(name = "{0}")
    @CsvSource(delimiter = '|', textBlock = """
        hit | | hit alice bob 2; hit bob alice 2 | [bob] IN; [alice] IN
        cancelled, weak, self hits | MinDamage: 3 | join carol; hit carol bob 5 cancelled; hit carol bob 2.9; hit carol carol 5; shoot carol carol 5; hit alice bob 3 | [bob] IN; [alice] IN
        projectile | | shoot alice bob 2 | [bob] IN; [alice] IN
        bypass | | join dave pled.bypass; hit dave bob 2; hit bob dave 2 | [bob] IN
        combat ends | Time: 1000 | hit alice bob 2; sleep 600; hit bob alice 2; sleep 600; tick; sleep 500; bob /pled; tick | [bob] IN; [alice] IN; [bob] FREE; [bob] OVER; [alice] OVER
        quit | | join carol; gamemode alice creative; gamemode carol spectator; hit alice bob 2; hit carol bob 2; quit alice; quit bob; quit carol | [bob] IN; [alice] IN; [carol] IN; bob died
        respawn | | hit alice bob 2; respawn bob; bob /pled | [bob] IN; [alice] IN; [bob] FREE
        /pled | | join carol; hit alice bob 2; bob /pled; carol /pled; /pled | [bob] IN; [alice] IN; \\[bob\\] 1\\d{4}ms; [carol] FREE; Only for players
        """)
    void job(String job, String settings, String lines, String shown) throws Exception {
        Path config = Files.createDirectories(plugins.resolve("AntiPVPLogout")).resolve("config.yml");
        // An empty settings column arrives from CsvSource as null, so only the four message keys
        // are written. Their short texts keep the expected lines short.
        Files.writeString(config, "{InCombat: IN, NowCanQuit: OVER, CanQuit: FREE, TimeMes: '%time%ms'" + (settings == null ? "" : ", " + settings) + "}");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Server server = new Server(Path.of("target/classes"), plugins);
        for(String line : ("join alice; join bob; " + lines).split("; ")) {
            if(line.startsWith("sleep ")) Thread.sleep(Long.parseLong(line.substring(6)));
            else if(line.equals("tick")) for(int i = 0; i < 20; i++) server.getScheduler().tick();
            else server.dispatch(line);
        }
        // assertLinesMatch first compares each pair for equality and only then as a regex. So
        // "[bob] IN" matches literally, and the escaped pattern accepts a five-digit time starting
        // with 1.
        assertLinesMatch(List.of(shown.split("; ")), out.toString().lines().toList());
        List<String> saved = Files.readAllLines(config);
        // The plug-in must write the config back with six lines, which means filling in its
        // missing keys, while keeping the given InCombat text.
        assertTrue(saved.size() == 6 && saved.contains("InCombat: IN"), "" + saved);
        // A quit sets online to false on the stub player, so this fails if a player who quit is
        // still a key in the map.
        assertTrue(((AntiPVPLogout) server.plugin).listener.map.keySet().stream().allMatch(player -> player.online));
    }
}
