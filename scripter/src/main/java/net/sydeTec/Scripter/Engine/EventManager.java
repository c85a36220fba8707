/*
 * Keeps the event sets read from an XML file and sends named events to them through one
 * ScriptInvoker. Load replaces the whole storage and remembers the file so that Reload can read it
 * again. SaveDefaults writes an example file and leaves the loaded state alone. Every lookup
 * compares set names without regard to case, and several sets may share a name.
 */
package net.sydeTec.Scripter.Engine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sydeTec.Scripter.Utils.XmlUtils;

import org.apache.commons.io.FileUtils;

public class EventManager {

    private EventSetStorage storage;
    private File loadedFile;
    private ScriptInvoker invoker;

    public EventManager() {
        this.storage = new EventSetStorage();
        this.invoker = new ScriptInvoker();
    }

    public void Load(File file) throws IOException {
        String xml = FileUtils.readFileToString(file);
        // An exception while reading leaves the earlier storage and loadedFile in place, because
        // both are assigned only after the read succeeds.
        this.storage = (EventSetStorage) XmlUtils.fromXml(EventSetStorage.class, xml);
        this.loadedFile = file;
    }

    /**
     * Must follow a successful Load, since it reads again the file that Load recorded.
     */
    public void Reload() throws IOException {
        this.Load(this.loadedFile);
    }

    /**
     * Writes one set named on-damage that calls method example in example.rb. Its condition has
     * Use set to false, so CheckAndInvoke runs it without a condition script.
     */
    public void SaveDefaults(File file) throws IOException {
        EventSetStorage storageDef = new EventSetStorage();
        storageDef.EventSets = new ArrayList<EventSet>();
        EventSet eventSet = new EventSet();
        eventSet.MethodName = "example";
        eventSet.Name = "on-damage";
        eventSet.Script = "example.rb";
        EventSetCondition condition = new EventSetCondition();
        condition.Use = false;
        eventSet.Condition = condition;
        storageDef.EventSets.add(eventSet);
        String xml = XmlUtils.toXml(storageDef);
        FileUtils.writeStringToFile(file, xml);
    }

    /**
     * Returns the first set whose name matches. With no match it returns a new empty EventSet
     * rather than null, so callers check existsEventSet first, as invokeFirstEvent does.
     */
    public EventSet getEventSet(String eventName) {
        EventSet set = new EventSet();
        if (this.storage.EventSets != null && this.storage.EventSets.size() > 0) {
            for (EventSet setObj : this.storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    set = setObj;
                    break;
                }
            }
        }
        return set;
    }

    /**
     * Collects every match in storage order. The list is empty when nothing matches or when
     * EventSets is null.
     */
    public List<EventSet> getAllEventSet(String eventName) {
        List<EventSet> events = new ArrayList<EventSet>();
        if (this.storage.EventSets != null && this.storage.EventSets.size() > 0) {
            for (EventSet setObj : this.storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    events.add(setObj);
                }
            }
        }
        return events;
    }

    public boolean existsEventSet(String eventName) {
        boolean set = false;
        if (this.storage.EventSets != null && this.storage.EventSets.size() > 0) {
            for (EventSet setObj : this.storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    set = true;
                    break;
                }
            }
        }
        return set;
    }

    /**
     * Runs only the first matching set, while invokeEvent runs all of them in order. An exception
     * from one set stops the rest. With no match it does nothing.
     */
    public void invokeFirstEvent(String eventName, EventArgs args) throws Exception {
        if (this.existsEventSet(eventName)) {
            EventSet eventSet = this.getEventSet(eventName);
            invoker.CheckAndInvoke(args, eventSet);
        }
    }

    public void invokeEvent(String eventName, EventArgs args) throws Exception {
        for (EventSet eventSet : this.getAllEventSet(eventName)) {
            invoker.CheckAndInvoke(args, eventSet);
        }
    }

}
