/*
 * End-to-end tests that load the compiled plug-in into a Server built on a temporary folder and
 * drive it only through console lines. Each test sends lines through run and checks the printed
 * output, the YAML files on disk or the plug-in's static fields. Those fields outlive a test, so
 * reset clears them by hand after quitting every player.
 */
package me.zalderen.mimision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.zalderen.mimision.Commands.cancelCommand;
import me.zalderen.mimision.Files.afkPlayers;
import me.zalderen.mimision.Functions.Votacion;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in on the stand-in server (stubs/), driven by console lines. Mimision can be enabled
 * once a JVM, so the class shares one start, and each test begins with no players and no vote.
 */
class MimisionTest {

    /**
     * A Runnable that may throw, so capture can wrap calls such as server.load that declare
     * checked exceptions.
     */
    interface Action { void run() throws Exception; }

    @TempDir
    static File folder;
    static Server server;
    static String start;

    /**
     * A file in the plug-in's data folder, plugins/NAME/, where NAME must be Mimision because
     * afkPlayers looks the plug-in up by that name; data("") is the folder itself.
     */
    static File data(String name) { return new File(folder, "plugins/Mimision/" + name); }

    /**
     * System.out is swapped for a buffer only while action runs, and finally puts it back even
     * when action throws; both ends use UTF-8, so text such as extrañamos survives.
     */
    static String capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * All the lines' output comes back as one text, so tests check it with contains rather than by
     * position.
     */
    static String run(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) {
                server.console(line);
            }
        });
    }

    @BeforeAll
    static void startServer() throws Exception {
        data("").mkdirs();
        // A Messages.yml with one edited message; the start test expects the header and the other
        // messages to be added while '&cNadie' still shows.
        Files.writeString(data("Messages.yml").toPath(), "Mensajes:\n  noHayAfks: '&cNadie'\n");
        // A recorded player who never joins; after enable the file must read viejo: 0.
        Files.writeString(data("afkPlayers.yml").toPath(), "viejo: 7\n");
        server = new Server(new File(folder, "plugins"));
        // target/classes is Maven's output folder, relative to the working directory; load finds
        // plugin.yml there.
        start = capture(() -> server.load(new File("target/classes")));
    }

    @BeforeEach
    void reset() throws Exception {
        // Copied because quit removes the player from the very list being iterated, which would
        // otherwise throw ConcurrentModificationException.
        for (Player player : List.copyOf(Bukkit.getOnlinePlayers())) {
            run("quit " + player.getName());
        }
        // tick 40 lets tasks scheduled within 40 ticks by the last test fire now, before time and
        // weather are reset.
        run("tick 40", "time 0", "weather clear");
        // The server is never restarted, so the plug-in's static state has to be cleared here.
        afkPlayers.getAfks().clear();
        Votacion.vote = 0;
        Votacion.lugar = 0;
        Votacion.inicializarVariables();
        cancelCommand.active = false;
    }

    @Test
    void startWritesItsFilesAndKeepsEditedMessages() throws Exception {
        assertTrue(start.contains("El plugin ha iniciado correctamente."));
        String config = Files.readString(data("config.yml").toPath());
        assertTrue(config.startsWith("# Esta es el archivo de configuracion") && config.contains("MinutosParaAfk: 4"));
        String messages = Files.readString(data("Messages.yml").toPath());
        assertTrue(messages.startsWith("#  Cualquier modificacion") && messages.contains("noExiste: '&cEste jugador no existe'"));
        assertTrue(Files.readString(data("afkPlayers.yml").toPath()).contains("viejo: 0"));
        assertTrue(run("join ana", "ana /afk list").contains("[ana] Mimision » Nadie"));
    }

    @Test
    void firstJoinIsRecordedInTheAfkFile() throws Exception {
        run("join nuevo");
        assertTrue(Files.readString(data("afkPlayers.yml").toPath()).contains("nuevo: 0"));
    }

    @Test
    void idlePlayerBecomesAfkOnce() throws Exception {
        // At 1200 ticks a minute, 3600 ticks give 3 idle minutes, one short of MinutosParaAfk 4;
        // 1200 more announce once, and 2400 further must not announce again.
        assertFalse(run("join ana", "tick 3600").contains("se fue a cagar"));
        assertTrue(run("tick 1200").contains("[broadcast] ana se fue a cagar uwu"));
        assertFalse(run("tick 2400").contains("se fue a cagar"));
    }

    @Test
    void activityResetsTheIdleMinutes() throws Exception {
        run("join ana", "tick 3600", "move ana");
        assertEquals(0, afkPlayers.get().getInt("ana"));
        run("tick 3600", "chat ana hola");
        // Chat leaves the 3 minutes in place for now; only the next tick brings the reset.
        assertEquals(3, afkPlayers.get().getInt("ana"));
        // On the next tick, which may also add the minute of the timer
        run("tick");
        assertTrue(afkPlayers.get().getInt("ana") <= 1);
    }

    @Test
    void afkTogglesAndStopsMoves() throws Exception {
        assertTrue(run("join ana", "ana /afk").contains("[broadcast] Mimision » ana se fue a cagar uwu"));
        assertTrue(run("move ana").contains("[ana] move cancelled"));
        assertTrue(run("ana /afk").contains("[broadcast] Mimision » ana te extrañamos bb"));
        assertTrue(run("move ana").contains("[ana] moved"));
    }

    @Test
    void afkSetAndList() throws Exception {
        String out = run("join ana", "join beto", "ana /afk set beto", "ana /afk list");
        assertTrue(out.contains("[broadcast] Mimision » beto se fue a cagar uwu"));
        assertTrue(out.contains("[ana] Mimision » Las personas que estan AFK ahora mismo son:") && out.contains("[ana] » beto"));
        assertFalse(out.contains("» ana"));
        assertTrue(run("ana /afk set beto").contains("beto te extrañamos bb"));
    }

    @Test
    void afkArgumentErrors() throws Exception {
        String out = run("join ana", "ana /afk set nadie", "ana /afk foo", "ana /afk foo bar");
        assertTrue(out.contains("[ana] Mimision » Este jugador no existe"));
        assertTrue(out.contains("[ana] Mimision » El argumento ingresado no existe."));
        assertTrue(out.contains("[ana] Mimision » No puedes ejecutar mas de 1 argumento."));
    }

    @Test
    void sleepingAloneSkipsTheNightWhoeverIsInTheNether() throws Exception {
        // ana alone in bed is enough while beto is in the nether, yet after 19 ticks the time has
        // not moved.
        run("join ana", "join beto", "tp beto world_nether", "time 13000", "weather thunder", "bed ana", "tick 19");
        assertTrue(run("time").startsWith("time 13000"));
        String out = run("tick", "time");
        assertTrue(out.contains("[ana] sound ENTITY_EXPERIENCE_ORB_PICKUP") && !out.contains("[beto] sound"));
        assertTrue(out.contains("time 0, storm false, thundering false"));
    }

    @Test
    void twoAvailablePlayersEitherVoteSkipsTheNight() throws Exception {
        // With caro AFK only two players are available, so the counted vote ('Veo que tenes Noni',
        // 'Hay 1/2') does not start.
        String out = run("join ana", "join beto", "join caro", "caro /afk", "time 13000", "bed ana");
        assertTrue(out.contains("[ana] Mimision » Vamos a mimir? Uwu") && out.contains("[beto] Mimision » Vamos a mimir? Uwu"));
        assertFalse(out.contains("Veo que tenes Noni"));
        out = run("beto /nanai", "tick 20", "time");
        assertTrue(out.contains("[beto] Mimision » Has realizado la mimision uwu") && out.contains("time 0"));
        assertFalse(out.contains("votos."));
    }

    @Test
    void threePlayersNeedTwoVotesOnceEach() throws Exception {
        // Entering the bed counts as ana's vote: 1 of the 2 needed with three players.
        String out = run("join ana", "join beto", "join caro", "time 13000", "bed ana");
        assertTrue(out.contains("[ana] Mimision » Veo que tenes Noni") && out.contains("[broadcast] Mimision » Hay 1/2 votos."));
        assertTrue(out.contains("[caro] Mimision » Vamos a mimir? Uwu"));
        assertTrue(run("ana /nanai").contains("[ana] Mimision » No sos tan importante como para votar dos veces pt"));
        out = run("beto /nanai", "time");
        assertTrue(out.contains("Hay 2/2 votos.") && out.contains("[beto] Mimision » Has realizado la mimision uwu") && out.contains("time 0"));
        assertEquals(0, Votacion.vote);
        assertFalse(cancelCommand.active);
    }

    @Test
    void fivePlayersNeedHalfRoundedDown() throws Exception {
        // Five players need 2 votes: ana's bed and beto's /nanai.
        String out = run("join ana", "join beto", "join caro", "join dani", "join eva", "time 13000", "bed ana", "beto /nanai", "time");
        assertTrue(out.contains("Hay 1/2 votos.") && out.contains("Hay 2/2 votos.") && out.contains("time 0"));
        // Votes cast before players turn AFK still count when the need drops below them
        out = run("join fede", "time 13000", "bed beto", "caro /nanai", "dani /afk", "eva /afk", "fede /nanai", "time");
        assertTrue(out.contains("Hay 2/3 votos.") && out.contains("Hay 3/2 votos.") && out.contains("time 0"));
    }

    @Test
    void nanaiWithoutAVote() throws Exception {
        // With no active vote the reply comes from cancelCommand and differs for daylight,
        // thunderstorm and the console.
        assertTrue(run("join ana", "ana /nanai").contains("[ana] Mimision » Flaco sos boludo"));
        assertTrue(run("weather thunder", "ana /nanai").contains("[ana] Mimision » Todo bien pero donde pensas dormir"));
        assertTrue(run("/nanai").contains("[console] Mimision » Necesitas ser un jugador para ejecutar este comando"));
    }

    @Test
    void cancelEndsTheVote() throws Exception {
        // ana's bed starts the vote, and beto's /cancel ends it for everyone and wakes ana.
        String out = run("join ana", "join beto", "join caro", "time 13000", "bed ana", "beto /cancel");
        assertTrue(out.contains("[ana] Mimision » Kpo anda a mimir") && out.contains("[beto] Mimision » Kpo anda a mimir"));
        assertFalse(Bukkit.getPlayer("ana").isSleeping());
        assertTrue(run("bed ana").contains("Hay 1/2 votos."));
        assertTrue(run("/cancel").contains("[console] Mimision » Necesitas ser un jugador"));
    }

    @Test
    void leavingTheBedEndsTheVote() throws Exception {
        // Leaving the bed ends the vote; 20 ticks later the time is still 13000, so no skip stayed
        // scheduled.
        String out = run("join ana", "join beto", "join caro", "time 13000", "bed ana", "wake ana", "tick 20", "time");
        assertTrue(out.contains("[ana] Mimision » Kpo anda a mimir") && out.contains("time 13000"));
        assertTrue(run("bed ana").contains("Hay 1/2 votos."));
    }
}
