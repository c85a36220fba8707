/*
 * Finds Bukkit event classes and registers the plugin's handler for each of them. initialize must
 * run before hookAll: it reads package names from EventPackagesData, scans each package for Event
 * subclasses and collects them in clazzes. hookAll then registers every collected class and
 * records in clazzesHooked only those whose registration did not throw, so the two logged counts
 * can differ.
 */
package net.sydeTec.Scripter.Events;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.sydeTec.Scripter.Data.EventPackagesData;

public class EventHooker {

    private List<Class<?>> clazzes;
    private List<Class<?>> clazzesHooked;
    private List<String> packages;
    private Logger logger;
    private EventPackageLoader loader;
    private EventRegister register;
    private EventPackagesData data;

    public EventHooker(Logger log) {
        this.clazzes = new ArrayList<Class<?>>();
        this.clazzesHooked = new ArrayList<Class<?>>();
        this.packages = new ArrayList<String>();
        this.logger = log;
        this.data = new EventPackagesData();
        this.register = new EventRegister();
    }

    public void initialize() {
        this.loader = new EventPackageLoader();
        this.logger.info("Initializing Event Hooker...");
        this.loadPackages();
        this.loadEvents(loader);
        this.logger.info(this.clazzes.size() + " Events Loadeds");
        this.logger.info("Event Hooker Initialized");
    }

    public void hookAll() {
        for (Class<?> clazz : this.clazzes) {
            this.hook(clazz);
        }
        this.logger.info(this.clazzesHooked.size() + " events hooked!");
    }

    /**
     * A failed registration is logged at info level with only the class name. The exception itself
     * is dropped, and the class stays out of clazzesHooked.
     */
    public void hook(Class<?> event) {
        try {
            this.register.registerEvent(event);
            this.clazzesHooked.add(event);
            this.logger.info(event.getName() + " hooked");
        } catch (Exception ex) {
            this.logger.info(event.getName() + " not hooked");
        }
    }

    /**
     * clazzes is a list, so a class returned for more than one listed package is added, and later
     * hooked, once for each of those packages.
     */
    private void loadEvents(EventPackageLoader loader) {
        for (String packageName : this.packages) {
            this.logger.info("Loading " + packageName);
            List<Class<?>> clazzesLoaded = loader.enumerateEvents(packageName);
            if (clazzesLoaded.size() > 0) {
                this.clazzes.addAll(clazzesLoaded);
                this.logger.info(clazzesLoaded.size() + " Events Classes loaded");
            } else {
                this.logger.info("No events classes loaded");
            }
        }
    }

    private void loadPackages() {
        this.logger.info("Loading Packages ...");
        this.packages = this.data.getPackages();
        if (this.packages.size() > 0) {
            this.logger.info(this.packages.size() + " Packages Loaded");
        } else {
            this.logger.info("No Packages Loaded");
        }
    }
}
