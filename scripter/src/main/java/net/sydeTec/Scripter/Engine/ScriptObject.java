/*
 * Loads one Ruby script into its own javax.script engine, found by the rb extension, and calls
 * functions defined in it. The constructor reads the whole file and evaluates it, so top-level
 * script code runs at construction and its functions become callable. Every call passes a fresh
 * InteropManager as the first argument and the caller's argument as the second, so script
 * functions must accept two parameters. Run always calls the function named Run; the other two
 * take the function name from the caller.
 */
package net.sydeTec.Scripter.Engine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.sydeTec.Scripter.Base.IScriptObject;

import org.apache.commons.io.IOUtils;

public class ScriptObject implements IScriptObject {

    private InteropManager interop;

    /**
     * Each instance creates its own manager and engine, so separately loaded scripts share no Ruby
     * state.
     */
    private ScriptEngineManager manager = new ScriptEngineManager();
    private ScriptEngine engine = manager.getEngineByExtension("rb");

    public ScriptObject(String script) throws Exception {
        interop = new InteropManager();

        // getEngineByExtension yields null when no engine is registered for rb, and construction
        // then fails with an Exception.
        if (engine != null) {
            loadScript(script);
        } else {
            throw new Exception("JRuby is not installed on machine!");
        }
    }

    private void loadScript(String script) throws FileNotFoundException, IOException, ScriptException {
        FileInputStream stream = new FileInputStream(new File(script));
        String scriptSource = IOUtils.toString(stream);
        stream.close();

        // Evaluating the source defines the script's functions in the engine, which invokeFunction
        // later needs.
        engine.eval(scriptSource);
    }

    @Override
    public void Run(Object argument) throws NoSuchMethodException, ScriptException {
        Invocable script = (Invocable) engine;
        script.invokeFunction("Run", interop, argument);
    }

    @Override
    public void RunVoidFunction(String method, Object argument) throws NoSuchMethodException, ScriptException {
        Invocable script = (Invocable) engine;
        script.invokeFunction(method, interop, argument);
    }

    @Override
    public Object RunFunction(String method, Object argument) throws NoSuchMethodException, ScriptException {
        Invocable script = (Invocable) engine;
        return script.invokeFunction(method, interop, argument);
    }
}
