/*
 * JAXB-mapped condition attached to an event set. It extends EventSet, so it also carries Script
 * and MethodName, which name the condition script that ScriptInvoker calls when Use is true.
 * UsePermission makes ScriptInvoker check Permission against the event's player.
 */
package net.sydeTec.Scripter.Engine;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "Condition")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventSetCondition")
public class EventSetCondition extends EventSet {

    @XmlElement(name = "Use")
    public boolean Use;
    @XmlElement(name = "Permission")
    public String Permission;
    @XmlElement(name = "UsePermission")
    public boolean UsePermission;
    @XmlElement(name = "Group")
    public String Group;
    @XmlElement(name = "UseGroup")
    public boolean UseGroup;
}
