/*
 * Runs the script method of one event set for an event, after two optional checks stored on its
 * Condition. CheckAndInvoke applies the script check: when Condition.Use is set, it runs the
 * condition's own script method with a ConditionalEventArgs and goes on only if getDoEvent is
 * still true afterwards. Invoke then applies the permission check through EventPermission when
 * UsePermission is set. A script that Pather reports as missing is skipped without error at both
 * stages.
 */
package net.sydeTec.Scripter.Engine;

import javax.script.ScriptException;

import net.sydeTec.Scripter.Base.IScriptObject;
import net.sydeTec.Scripter.Plugin.ScripterPlugin;

public class ScriptInvoker {

    private void _invoke(EventArgs args, EventSet eventSet) throws Exception, NoSuchMethodException, ScriptException {
        if (ScripterPlugin.Pather.exists(eventSet.Script)) {
            IScriptObject scriptObject = ScripterPlugin.Pather.Create(eventSet.Script);
            scriptObject.RunVoidFunction(eventSet.MethodName, args);
        }
    }

    private boolean invokeEventCondition(EventArgs args, EventSet eventSet) throws NoSuchMethodException, ScriptException, Exception {
        ConditionalEventArgs argsCd = ConditionalEventArgs.fromEventArgs(args);
        // The condition script gives its decision through the args object, not through its return
        // value, which is discarded here.
        this.invokeWithReturns(argsCd, eventSet.Condition);
        return argsCd.getDoEvent();
    }

    private Object invokeWithReturns(ConditionalEventArgs args, EventSet eventSet) throws Exception, NoSuchMethodException, ScriptException {
        if (ScripterPlugin.Pather.exists(eventSet.Script)) {
            IScriptObject scriptObject = ScripterPlugin.Pather.Create(eventSet.Script);
            return scriptObject.RunFunction(eventSet.MethodName, args);
        }
        return null;

    }

    /**
     * Calling Invoke directly skips the condition script and applies only the permission check. A
     * null Condition runs the script with no check at all.
     */
    public void Invoke(EventArgs args, EventSet eventSet) throws Exception, NoSuchMethodException, ScriptException {
        if (eventSet.Condition != null) {
            if (eventSet.Condition.UsePermission) {
                EventPermission permission = new EventPermission();
                if (permission.check(eventSet.Condition.Permission, args)) {
                    this._invoke(args, eventSet);
                }
            } else {
                this._invoke(args, eventSet);
            }
        } else {
            this._invoke(args, eventSet);
        }
    }

    public void CheckAndInvoke(EventArgs args, EventSet eventSet) throws NoSuchMethodException, ScriptException, Exception {
        if (eventSet.Condition != null) {
            if (eventSet.Condition.Use) {
                if (this.invokeEventCondition(args, eventSet)) {
                    this.Invoke(args, eventSet);
                }
            } else {
                this.Invoke(args, eventSet);
            }
        } else {
            this.Invoke(args, eventSet);
        }
    }

}
