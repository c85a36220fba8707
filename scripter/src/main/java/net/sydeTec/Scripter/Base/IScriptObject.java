/*
 * Calls into a loaded script with one argument: Run takes no method name, RunVoidFunction drops
 * the result, RunFunction returns it.
 */
package net.sydeTec.Scripter.Base;

import javax.script.ScriptException;

public interface IScriptObject {

    public void Run(Object arg) throws NoSuchMethodException, ScriptException;

    public void RunVoidFunction(String methodName, Object arg) throws NoSuchMethodException, ScriptException;

    public Object RunFunction(String methodName, Object arg) throws NoSuchMethodException, ScriptException;

}
