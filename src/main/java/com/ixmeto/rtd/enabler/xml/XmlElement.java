package com.ixmeto.rtd.enabler.xml;

/**
 * A named node of the card XML: a field with a value or a composite of fields.
 */
public interface XmlElement {

    String getName();

    void setName(String name);

    void setValue(String value);

    void addField(XmlElement xmlElementField);
}
