/*
 * Represents a named group of nested XML entries, written as a composite element with a name
 * attribute and inline field or composite children, so groups can nest inside groups. Children are
 * appended through addField and read back through getFields. setValue is refused because a group
 * holds children rather than a single value.
 */
package com.ixmeto.rtd.enabler.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Tag for nested fields
 */
@Root(name = "composite")
public final class XmlComposite implements XmlElement {
    private static int stateSlot;
    private static int stateBase = 1;
    @org.simpleframework.xml.Attribute
    private String name;
    @ElementListUnion({
            @ElementList(entry = "field", type = XmlField.class, inline = true),
            @ElementList(entry = "composite", type = XmlComposite.class, inline = true)
    })
    private List<XmlElement> fields = new ArrayList();

    /**
     * The child list starts empty, and children are added afterwards through addField.
     */
    public XmlComposite(String name) {
        this.name = name;
    }

    @Override
    public final void addField(XmlElement xmlElementField) {
        int i = stateBase + 69;
        stateSlot = i % 128;
        int i2 = i % 2;
        // Children keep insertion order, which is the order they are written to the XML.
        // Duplicates and null are not filtered out.
        this.fields.add(xmlElementField);
        int i3 = stateBase + 113;
        stateSlot = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#getName()
     */
    @Override
    public final String getName() {
        int i = stateBase + 9;
        stateSlot = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.name;
            int i2 = 25 / 0;
        } else {
            str = this.name;
        }
        return str;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#setName(java.lang.String)
     */
    @Override
    public final void setName(String name) {
        int i = stateSlot + 119;
        stateBase = i % 128;
        boolean z = i % 2 == 0;
        this.name = name;
        if (z) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = stateBase + 61;
        stateSlot = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 52 / 0;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixmeto.rtd.enabler.xml.XmlElement#setValue(java.lang.String)
     */
    @Override
    public final void setValue(String str) {
        // A composite carries only children, so code that treats every XmlElement as a value
        // holder must check the type first or it gets this exception.
        throw new UnsupportedOperationException("XmlCompositeField does not support setValue");
    }

    /**
     * Getter for field {@link #fields}.
     * 
     * @return the fields
     */
    public final List<XmlElement> getFields() {
        int i = stateBase;
        int i2 = i + 113;
        stateSlot = i2 % 128;
        // Both branches return the live list, not a copy, so changes a caller makes to it show up
        // in the serialized output.
        List<XmlElement> list = i2 % 2 != 0 ? this.fields : this.fields;
        if (i2 % 2 != 0) {
            int i4 = 35 / 0;
        }
        int i3 = i + 65;
        stateSlot = i3 % 128;
        return list;
    }
}
