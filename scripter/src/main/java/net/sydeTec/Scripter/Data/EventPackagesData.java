package net.sydeTec.Scripter.Data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sydeTec.Scripter.Plugin.ScripterPlugin;

public class EventPackagesData {

    private DataArchive archive;

    /**
     * Seeds EventPackages.data from the bundled resource on first run. An IOException is logged,
     * the file stays absent and getPackages returns an empty list.
     */
    public EventPackagesData() {
        this.archive = new DataArchive("EventPackages.data");
        try {
            this.archive.copyFromResource("/net/sydeTec/Scripter/Resources/Data/EventPackages.data");
        } catch (IOException ex) {
            ScripterPlugin.Instance.getLogger().severe(ex.toString());
        }
    }

    public List<String> getPackages() {
        List<String> packages = new ArrayList<String>();
        String data = "";
        try {
            data = this.archive.getData();
            // Entries are separated by ';', with CRLF pairs removed and blanks dropped, so
            // "a;\r\nb;" yields [a, b].
            for (String pack : data.split(";")) {
                pack = pack.replace("\r\n", "").trim();
                if (!pack.isEmpty()) {
                    packages.add(pack);
                }
            }
            return packages;
        } catch (Exception ex) {
            return packages;
        }
    }

}
