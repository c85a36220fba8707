/*
 * Builds a new JAXBContext on each call: from the given class when reading, and from the object's
 * runtime class when writing.
 */
package net.sydeTec.Scripter.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Reads and writes JAXB-annotated objects as XML text. JAXB errors reach callers as IOException.
 */
public class XmlUtils {

    public static Object fromXml(Class<?> clazz, String xml) throws IOException {
        try {
            // The result is typed Object, so callers cast it to clazz; truncated or malformed XML
            // fails here.
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            throw new IOException(ex);
        }
    }

    public static String toXml(Object object) throws IOException {
        try {
            // getClass() means a null object throws NullPointerException, which is not wrapped.
            Marshaller marshaller = JAXBContext.newInstance(object.getClass()).createMarshaller();
            // Formatted output indents the XML with line breaks.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            StringWriter writer = new StringWriter();
            marshaller.marshal(object, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            throw new IOException(ex);
        }
    }
}
