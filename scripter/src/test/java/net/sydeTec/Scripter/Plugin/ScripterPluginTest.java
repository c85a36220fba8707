/*
 * Checks the plug-in through console lines, with tests that build on each other in their set
 * order: the first installs MAP and events.rb by a reload, later ones count on Steve having joined
 * and Alex being op, and tests that swap the loaded map or the logger setting put it back. The
 * last restarts on the same folder.
 */
package net.sydeTec.Scripter.Plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * One plug-in with JRuby in Libs, enabled once by the stand-in console server; each test types
 * console lines as an admin would.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScripterPluginTest {

    /**
     * The console server prints this from the command's usage, followed by a line break, whenever
     * onCommand returns false.
     */
    private static final String USAGE = "/scripter execute <player> <script> | reload | setevents <file>";

    /**
     * Three sets answer player join, the first under a differently cased name that still matches;
     * the second is gated by only_steve, and the third, like on-guarded, by the scripter.vip
     * permission.
     */
    private static final String MAP = "<EventSetStorage>"
            + set("ON-PlayerJoin", "first", "")
            + set("on-playerjoin", "second", "<Script>events.rb</Script><Method>only_steve</Method><Use>true</Use>")
            + set("on-playerjoin", "vip", "<UsePermission>true</UsePermission><Permission>scripter.vip</Permission>")
            + set("on-guarded", "vip", "<UsePermission>true</UsePermission><Permission>scripter.vip</Permission>")
            + set("on-start", "started", "") + set("on-end", "ended", "")
            + "</EventSetStorage>";

    /**
     * first reports the event's class name and the size of args.Data, which is 0 for a join;
     * only_steve sets doEvent only for Steve; the other methods log lines that the tests look for
     * in the console output.
     */
    private static final String EVENTS_RB = String.join("\n",
            "def first(interop, args)",
            "  args.writeLog('first ' + args.Event.getPlayer.getName)",
            "  args.Event.getPlayer.sendMessage(\"first #{args.Event.getEventName} #{args.Data.size}\")",
            "end",
            "def only_steve(interop, args)",
            "  args.setDoEvent(true) if args.Event.getPlayer.getName == 'Steve'",
            "end",
            "def second(interop, args) args.Event.getPlayer.sendMessage('second') end",
            "def vip(interop, args) interop.getPlugin.getLogger.info('vip ran') end",
            "def started(interop, args) interop.getPlugin.getLogger.info('on-start ran') end",
            "def ended(interop, args) interop.getPlugin.getLogger.info('on-end ran') end");

    @TempDir
    static File serverFolder;
    private static TestServer server;
    private static String enableLog;

    /**
     * An empty condition leaves out the Condition element: set("on-end", "ended", "") gives
     * <EventSet><Name>on-end</Name><Script>events.rb</Script><Method>ended</Method></EventSet>.
     */
    private static String set(String name, String method, String condition) {
        return "<EventSet><Name>" + name + "</Name><Script>events.rb</Script><Method>" + method + "</Method>"
                + (condition.isEmpty() ? "" : "<Condition>" + condition + "</Condition>") + "</EventSet>";
    }

    @BeforeAll
    static void enable() throws Exception {
        server = new TestServer(serverFolder).withJRuby();
        enableLog = server.start();
    }

    @Test
    @Order(1)
    void enableWritesDefaultsAndHooksEventsThenLoadsDefaultXml() throws Exception {
        assertTrue(server.read("EventMaps/default.xml").contains("<Name>on-damage</Name>"));
        assertTrue(server.read("Data/EventPackages.data").startsWith("org.bukkit.event.block;"));
        assertTrue(server.read("general.yml").contains("Enabled: true"));
        assertTrue(server.file("Scripts").isDirectory());
        assertTrue(enableLog.contains("org.bukkit.event.player.PlayerJoinEvent hooked"), enableLog);
        assertTrue(enableLog.contains("Invoking Plugin Start Event..."));

        server.write("EventMaps/default.xml", MAP);
        server.write("Scripts/events.rb", EVENTS_RB);
        // Reload rereads default.xml, so MAP and events.rb govern every later test.
        assertTrue(server.type("scripter reload").contains("[to CONSOLE] Scripter Reloaded"));
    }

    @Test
    @Order(2)
    void joinRunsEveryMatchingSetInOrderBehindItsConditionAndPermission() throws Exception {
        String steve = server.type("join Steve");
        // first and second print back to back, in their MAP order; the 0 is the empty args.Data.
        assertTrue(steve.contains("[to Steve] first PlayerJoinEvent 0\n[to Steve] second"), steve);
        assertFalse(steve.contains("vip ran"), "Steve has no permission");

        // op must come before join, since the vip set's permission gate checks the console
        // server's op list.
        server.type("op Alex");
        String alex = server.type("join Alex");
        assertTrue(alex.contains("[to Alex] first"), alex);
        // only_steve leaves doEvent unset for Alex, so only second is skipped and the sets after
        // it still run.
        assertFalse(alex.contains("second"), "the condition did not set doEvent");
        assertTrue(alex.contains("vip ran"), alex);
    }

    @Test
    @Order(3)
    void executeRunsTheScriptForThePlayer() throws Exception {
        server.write("Scripts/hello.rb", "def Run(interop, player) player.sendMessage('Hello ' + player.getName) end");
        server.write("Scripts/broken.rb", "def Run(interop, player) raise 'boom' end");

        // Steve is still online from the join test, so the player lookup succeeds.
        assertTrue(server.type("scripter execute Steve hello.rb").contains("[to Steve] Hello Steve"));
        // A script that raises and a missing file both end as a console error instead of an
        // exception.
        assertTrue(server.type("scripter execute Steve broken.rb").contains("Error on Execute the Script: "));
        assertTrue(server.type("scripter execute Steve missing.rb").contains("Error on Execute the Script: "));
        // Too few arguments make onCommand return false; assertEquals shows the usage line is the
        // only output.
        assertEquals(USAGE + "\n", server.type("scripter execute Steve"));
        assertEquals(USAGE + "\n", server.type("scripter setevents"));
    }

    @Test
    @Order(4)
    void setEventsLoadsAMapFromEventMaps() throws Exception {
        server.write("EventMaps/other.xml", "<EventSetStorage>" + set("on-playerjoin", "second", "") + "</EventSetStorage>");

        assertTrue(server.type("scripter setevents other.xml").contains("[to CONSOLE] Events Loaded"));
        // Exact output: setevents replaced the whole map, so first and vip no longer run, and
        // second has no condition here.
        assertEquals("[to Steve] second\n", server.type("join Steve"));
        assertTrue(server.type("scripter setevents nothere.xml").contains("[to CONSOLE] File doesnt exists"));
        assertTrue(server.type("scripter setevents default.xml").contains("Events Loaded"));
    }

    @Test
    @Order(5)
    void aMalformedMapLeavesTheLoadedOneInForce() throws Exception {
        server.write("EventMaps/broken.xml", "<EventSetStorage><EventSet>");
        // The console shows an IOException, the type XmlUtils throws for JAXB failures.
        assertTrue(server.type("scripter setevents broken.xml").contains("[to CONSOLE] java.io.IOException"));
        assertTrue(server.type("join Steve").contains("[to Steve] first"));

        server.write("EventMaps/default.xml", "<EventSetStorage>");
        assertTrue(server.type("scripter reload").contains("[to CONSOLE] Scripter not Reloaded"));
        assertTrue(server.type("join Steve").contains("[to Steve] first"));
        server.write("EventMaps/default.xml", MAP);
    }

    @Test
    @Order(6)
    void scriptsReachOtherScriptsEventsAndSharedData() throws Exception {
        server.write("Scripts/interop.rb", String.join("\n",
                "def Run(interop, player)",
                "  env = interop.getDataEnviroment",
                "  env.checkPlayerEnv(player.getName)",
                "  env.setPlayerEnvData(player.getName, 'coins', 5)",
                "  env.setServerEnvData('motd', 'hi')",
                "  ran = interop.Run('hello.rb', player)",
                "  missing = interop.Run('missing.rb', player)",
                "  args = Java::NetSydeTecScripterEngine::EventArgs.new",
                "  args.Event = 'an event with no player'",
                "  interop.getEventManager.invokeEvent('on-guarded', args)",
                "  interop.getEventManager.invokeFirstEvent('on-nothing', args)",
                "  name = interop.getServer.getPlayer(player.getName).getName",
                "  player.sendMessage(\"#{ran} #{missing} #{name} #{env.getServerEnvData('SVersion')}\")",
                "end"));

        String out = server.type("scripter execute Steve interop.rb");
        // Run gives true for hello.rb, whose greeting comes first, and false for a missing script;
        // the final message also proves that invokeFirstEvent on an unmapped name passed quietly.
        assertTrue(out.contains("[to Steve] Hello Steve\n[to Steve] true false Steve 1.2"), out);
        assertFalse(out.contains("vip ran"), "an event with no getPlayer is denied");
        // The data environment is static on ScripterPlugin, so the test reads it directly; the
        // Ruby integer 5 arrives as a Long.
        assertEquals(5L, ScripterPlugin.DataEnviroment.getPlayerEnvData("Steve", "coins"));
        assertEquals("hi", ScripterPlugin.DataEnviroment.getServerEnvData("motd"));
    }

    @Test
    @Order(7)
    void logsAreWrittenWhileTheLoggerIsEnabled() throws Exception {
        server.type("join Steve");
        // Events.txt gets the scripts' writeLog lines, and EventHandler.txt gets the plug-in's
        // invoke records.
        assertTrue(server.read("Events.txt").contains("first Steve"));
        assertTrue(server.read("EventHandler.txt").contains("Invoking on-playerjoin"));

        // No reload follows, so the Logger.Enabled flag in general.yml takes effect for the next
        // log line.
        server.write("general.yml", "Logger:\n  Enabled: false\n");
        server.type("join Bob");
        assertFalse(server.read("Events.txt").contains("first Bob"));
        server.write("general.yml", "Logger:\n  Enabled: true\n");
    }

    @Test
    @Order(8)
    void stopRunsOnEndAndTheNextStartRunsOnStart() throws Exception {
        assertTrue(server.type("stop").contains("on-end ran"));
        // A new server on the same folder reads MAP from default.xml and fires on-start while
        // enabling.
        assertTrue(new TestServer(serverFolder).start().contains("on-start ran"));
    }
}
