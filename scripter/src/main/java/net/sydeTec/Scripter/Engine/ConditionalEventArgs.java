/*
 * EventArgs plus a doEvent flag that a condition script sets to decide whether the event's own
 * method runs.
 */
package net.sydeTec.Scripter.Engine;

import java.util.concurrent.atomic.AtomicReference;

public class ConditionalEventArgs extends EventArgs {

    private AtomicReference<Boolean> doEvent = new AtomicReference<Boolean>(Boolean.FALSE);

    public boolean getDoEvent() {
        return doEvent.get();
    }

    public void setDoEvent(boolean doEvent) {
        this.doEvent.set(doEvent);
    }


    public static ConditionalEventArgs fromEventArgs(EventArgs args) {
        ConditionalEventArgs argsCd = new ConditionalEventArgs();
        // Event and Data are copied by reference, so changes a condition script makes to the Data
        // map are seen by the main method afterwards.
        argsCd.Data = args.Data;
        argsCd.Event = args.Event;
        argsCd.setDoEvent(false); //By default do not do event

        return argsCd;
    }
}
