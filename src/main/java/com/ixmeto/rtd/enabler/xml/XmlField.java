/*
 * Represents one leaf value in the XML output, written as a field element whose name and value are
 * both attributes. Nesting is refused because addField always throws. The no-argument constructor
 * leaves both attributes null, and the name-only constructor leaves the value null until setValue
 * is called.
 */
package com.ixmeto.rtd.enabler.xml;

import org.simpleframework.xml.Root;

/**
 * Xml Tag for single field. Key and value are stored in attributes.
 */
@Root(name = "field")
public final class XmlField implements XmlElement {
    private static int stateSlot;
    private static int stateBase = 1;
    @org.simpleframework.xml.Attribute
    private String name;
    @org.simpleframework.xml.Attribute
    private String value;

    public XmlField() {

    }

    @Override
    public final String toString() {
        // Builds a debug form such as <Name="speed", value="3">. A null name or value prints as
        // the text null.
        String str = '<' + ("Name=\"" + this.name + "\", value=\"" + this.value + "\">");
        int i = stateSlot + 83;
        stateBase = i % 128;
        int i2 = i % 2;
        return str;
    }

    /**
     * Only the name is set here, so the value stays null until setValue is called.
     */
    public XmlField(String name) {
        this.name = name;
    }

    @Override
    public final void addField(XmlElement xmlElementField) {
        // A field is a leaf, so code that builds nested structures must use an XmlComposite for
        // any group of values.
        throw new UnsupportedOperationException("XmlField does not support addField method");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#getName()
     */
    @Override
    public final String getName() {
        int i = stateBase + 15;
        stateSlot = i % 128;
        int i2 = i % 2;
        String str = this.name;
        int i3 = stateSlot + 119;
        stateBase = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public final String getValue() {
        int i = stateBase + 5;
        stateSlot = i % 128;
        if (!(i % 2 != 0)) {
            // Returns the stored value, which is null if setValue was never called.
            return this.value;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return this.value;
        } catch (Throwable th) {
            throw th;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#setName(java.lang.String)
     */
    @Override
    public final void setName(String name) {
        int i = stateSlot;
        int i2 = i + 83;
        stateBase = i2 % 128;
        boolean z = i2 % 2 == 0;
        this.name = name;
        if (!z) {
            int i3 = i + 105;
            stateBase = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        try {
            int i5 = 31 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#setValue(java.lang.String)
     */
    @Override
    public final void setValue(String value) {
        int i = stateSlot + 123;
        stateBase = i % 128;
        int i2 = i % 2;
        // The value is stored exactly as given, with no trimming or conversion.
        this.value = value;
        int i3 = stateBase + 53;
        stateSlot = i3 % 128;
        if ((i3 % 2 != 0 ? ']' : 'Z') != 'Z') {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
