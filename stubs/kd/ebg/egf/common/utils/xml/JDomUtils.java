// Stand-in for the host platform's JDomUtils.
package kd.ebg.egf.common.utils.xml;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class JDomUtils {

    /**
     * Appends a new empty child to parent and returns it.
     */
    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    /**
     * Appends a new child with the text to parent and returns it.
     */
    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    /**
     * Appends a new child in ns with the text to parent and returns it.
     */
    public static Element addChild(Element parent, String name, String text, Namespace ns) {
        return addChild(parent, name, text).setNamespace(ns);
    }
}
