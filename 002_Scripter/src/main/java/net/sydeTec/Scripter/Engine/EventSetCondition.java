/*
 * Condition attached to an EventSet: its inherited Script and Method name the function that
 * decides, through ConditionalEventArgs, whether the set runs.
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

    /**
     * Left false when the element is absent, so the condition is ignored.
     */
    @XmlElement(name="Use")
    public boolean Use;
}
