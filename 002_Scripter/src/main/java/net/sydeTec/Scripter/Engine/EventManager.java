/*
 * Keeps the event sets read from an XML file and runs the Ruby script functions bound to an event
 * name, matching names case-insensitively. Load parses the file through XmlUtils into an
 * EventSetStorage and remembers it, so Reload rereads the same file. invokeEvent runs every
 * matching set in list order, while invokeFirstEvent runs only the first. Before each run,
 * invokeAll checks the set's Condition: when Use is true, the condition's own script method runs
 * first and the set's method runs only if that script set doEvent to true. Scripts are resolved
 * through ScripterPlugin.Pather, and a set whose script file is absent is skipped with no error.
 */
package net.sydeTec.Scripter.Engine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptException;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.Plugin.ScripterPlugin;
import net.sydeTec.Scripter.Utils.XmlUtils;

import org.apache.commons.io.FileUtils;

public class EventManager {

    /**
     * Starts empty, so lookups and invokes before Load find no sets.
     */
    private EventSetStorage storage = new EventSetStorage();
    private File loadedFile;

    public void Load(File file) throws IOException {
        String xml = FileUtils.readFileToString(file);
        storage = (EventSetStorage) XmlUtils.fromXml(EventSetStorage.class, xml);

        // Assigned only after reading and parsing return, so a Load that throws leaves Reload
        // pointing at the last file that loaded.
        loadedFile = file;
    }

    public void Reload() throws IOException {
        Load(loadedFile);
    }

    /**
     * Writes a sample storage with one disabled-condition set (on-damage calling example in
     * example.rb) to the file; the loaded storage is left untouched.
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
     * Returns the first set whose Name equals eventName ignoring case, or a new EventSet with all
     * fields null when none matches, never null.
     */
    public EventSet getEventSet(String eventName) {

        EventSet set = new EventSet();

        if (storage.EventSets != null && storage.EventSets.size() > 0) {
            for (EventSet setObj : storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    set = setObj;
                    break;
                }
            }
        }

        return set;
    }

    /**
     * Collects every match in storage order; the result is an empty list when nothing matches.
     */
    public List<EventSet> getAllEventSet(String eventName) {
        List<EventSet> events = new ArrayList<EventSet>();

        if (storage.EventSets != null && storage.EventSets.size() > 0) {
            for(EventSet setObj : storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    events.add(setObj);
                }
            }
        }

        return events;
    }

    public boolean existsEventSet(String eventName) {
        boolean set = false;

        if (storage.EventSets != null && storage.EventSets.size() > 0) {
            for (EventSet setObj : storage.EventSets) {
                if (setObj.Name.equalsIgnoreCase(eventName)) {
                    set = true;
                    break;
                }
            }
        }

        return set;
    }

    /**
     * Runs only the first matching set, unlike invokeEvent. With no match it does nothing.
     */
    public void invokeFirstEvent(String eventName, EventArgs args) throws Exception {

        // The check keeps the blank EventSet that getEventSet returns on no match from reaching
        // invoke with a null Script.
        if (existsEventSet(eventName)) {
            EventSet eventSet = getEventSet(eventName);
            invokeAll(args, eventSet);
        }

    }

    /**
     * A null Condition or Use false runs the method directly; only Use true makes the run depend
     * on invokeEventCondition.
     */
    private void invokeAll(EventArgs args, EventSet eventSet) throws NoSuchMethodException, ScriptException, Exception {
        if (eventSet.Condition != null) {
            if (eventSet.Condition.Use) {
                if (invokeEventCondition(args, eventSet)) {
                    invoke(args, eventSet);
                }
            } else {
                invoke(args, eventSet);
            }
        } else {
            invoke(args, eventSet);
        }
    }

    public void invokeEvent(String eventName, EventArgs args) throws Exception {
        for (EventSet set : getAllEventSet(eventName)) {
            invokeAll(args, set);
        }
    }

    private boolean invokeEventCondition(EventArgs args, EventSet eventSet) throws NoSuchMethodException, ScriptException, Exception {

        // The copy shares Event and the Data map with args and starts doEvent at false, so a
        // condition script that never calls setDoEvent blocks the event.
        ConditionalEventArgs argsCd = ConditionalEventArgs.fromEventArgs(args);
        // The function's return value is ignored; only the doEvent flag decides, and a missing
        // condition script leaves it false.
        invokeWithReturns(argsCd, eventSet.Condition);

        return argsCd.getDoEvent();
    }

    /**
     * Builds a new ScriptObject per call, so the script file is read and evaluated again on every
     * invocation and keeps no state between events.
     */
    private void invoke(EventArgs args, EventSet eventSet) throws Exception, NoSuchMethodException, ScriptException  {
        if (ScripterPlugin.Pather.exists(eventSet.Script)) { //if exists
            IScriptObject scriptObject = ScripterPlugin.Pather.Create(eventSet.Script);

            scriptObject.RunVoidFunction(eventSet.MethodName, args);
        }
    }

    private Object invokeWithReturns(ConditionalEventArgs args, EventSet eventSet) throws Exception, NoSuchMethodException, ScriptException  {
        if(ScripterPlugin.Pather.exists(eventSet.Script)) { //if exists
            IScriptObject scriptObject = ScripterPlugin.Pather.Create(eventSet.Script);

            return scriptObject.RunFunction(eventSet.MethodName, args);
        }

        return null;
    }
}
