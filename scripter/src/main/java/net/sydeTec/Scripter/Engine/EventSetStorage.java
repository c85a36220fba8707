/*
 * Root of the events XML; each EventSet element directly under it becomes one entry of EventSets,
 * with no wrapper element.
 */
package net.sydeTec.Scripter.Engine;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EventSetStorage")
public class EventSetStorage {

    /**
     * Entries keep file order, which sets the order in which invokeEvent runs them.
     */
    @XmlElement(name = "EventSet", type = EventSet.class)
    public List<EventSet> EventSets = new ArrayList<EventSet>();
}
