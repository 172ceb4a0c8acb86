/*
 * Wraps one card product as a product element. Its name attribute holds the product's runtime
 * class name, and its children are field and composite entries gathered from the product's
 * getters, the same way the shell wrapper gathers them.
 */
package com.ixmeto.rtd.enabler.xml;

import com.ixmeto.rtd.enabler.XmlTagElement;
import com.ixmeto.rtd.enabler.types.itso.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Wrapper class for product data on card which is needed to convert it to xml.
 */
@Root(name = "product")
public class ProductXml {
    private static int stateSlot;
    private static int stateBase = 1;
    @org.simpleframework.xml.Attribute
    private String name;
    @ElementListUnion({
            @ElementList(entry = "field", type = XmlField.class, inline = true),
            @ElementList(entry = "composite", type = XmlComposite.class, inline = true)
    })
    private List<XmlElement> fields = new ArrayList();

    static {
        Logger.getLogger(ProductXml.class.getName());
        int i = stateSlot + 105;
        stateBase = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public ProductXml(Product product) {
        // The simple name of the runtime class is used rather than Product, so each product
        // subtype is labelled with its own class.
        this.name = product.getClass().getSimpleName();
        XmlTagElement.collectGetters(product, this.fields);
    }
}
