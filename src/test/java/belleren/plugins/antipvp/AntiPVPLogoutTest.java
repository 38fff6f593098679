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
    @TempDir
    Path plugins;

    /** alice and bob join, then the lines run. */
    @ParameterizedTest(name = "{0}")
    @CsvSource(delimiter = '|', textBlock = """
        hit | | hit alice bob 2; hit bob alice 2 | [bob] IN; [alice] IN
        """)
    void job(String job, String settings, String lines, String shown) throws Exception {
        Path config = Files.createDirectories(plugins.resolve("AntiPVPLogout")).resolve("config.yml");
        Files.writeString(config, "{InCombat: IN, NowCanQuit: OVER, CanQuit: FREE, TimeMes: '%time%ms'" + (settings == null ? "" : ", " + settings) + "}");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        Server server = new Server(Path.of("target/classes"), plugins);
        for(String line : ("join alice; join bob; " + lines).split("; ")) server.dispatch(line);
        assertLinesMatch(List.of(shown.split("; ")), out.toString().lines().toList());
        List<String> saved = Files.readAllLines(config);
        assertTrue(saved.size() == 6 && saved.contains("InCombat: IN"), "" + saved);
        assertTrue(((AntiPVPLogout) server.plugin).listener.map.keySet().stream().allMatch(player -> player.online));
    }
}
