/*
 * Starts the plug-in without JRuby and with a package list of two entries separated by a CRLF:
 * both load, yet nothing is hooked, since PlayerJoinEvent, the one event the console server fires,
 * sits in neither package; the Libs folder is still created, and executing a script reports that
 * JRuby is missing.
 */
package net.sydeTec.Scripter.Plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A server with no jar in Libs and only block events listed in Data/EventPackages.data.
 */
class LibrariesAndPackagesTest {

    @TempDir
    File serverFolder;

    @Test
    void onlyListedPackagesAreHookedAndScriptsNeedJRuby() throws Exception {
        TestServer server = new TestServer(serverFolder);
        server.write("Data/EventPackages.data", "org.bukkit.event.block;\r\norg.bukkit.event.weather;");
        server.write("EventMaps/default.xml", "<EventSetStorage><EventSet><Name>on-playerjoin</Name>"
                + "<Script>hello.rb</Script><Method>Run</Method></EventSet></EventSetStorage>");
        server.write("Scripts/hello.rb", "def Run(interop, player) end");

        String log = server.start();
        assertTrue(log.contains("2 Packages Loaded") && log.contains("0 events hooked!"), log);
        assertTrue(server.file("Libs").isDirectory());
        // Empty output: no executor is registered for the join, so the event set never runs.
        assertEquals("", server.type("join Steve"));
        assertTrue(server.type("scripter execute Steve hello.rb")
                .contains("[to CONSOLE] Error on Execute the Script: JRuby is not installed on machine!"));
    }
}
