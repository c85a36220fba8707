/*
 * One XML entry binding an event name to a script file and a function in it, with an optional
 * Condition gating the run.
 */
package net.sydeTec.Scripter.Engine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "EventSet")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventSet")
public class EventSet {


    /**
     * Compared ignoring case with names such as on-damage built by
     * ScripterEventHandler.getEventName.
     */
    @XmlElement(name = "Name")
    public String Name;
    /**
     * Path relative to the Scripts folder that ScripterPather resolves.
     */
    @XmlElement(name = "Script")
    public String Script;
    @XmlElement(name = "Method")
    public String MethodName;

    @XmlElement(name = "Condition")
    public EventSetCondition Condition;
}
