/*
 * Models a named product with an ordered list of params, serialized by Simple XML with the name as
 * an attribute and the params as inline elements. addParam keeps a name-to-index map alongside the
 * list, so adding a name that already exists replaces that entry in place instead of appending a
 * second one.
 */
package com.ixmeto.rtd.enabler.types.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
class Product implements Serializable {
    private static int cursor = 1;
    private static int lastSlot;

    private static final long serialVersionUID = 1L;

    @Attribute
    private String productName;

    /**
     * params and paramPosLookup must stay in step: each map value is the list index of the param
     * with that name.
     */
    @ElementList(inline = true)
    private ArrayList<Param> params = new ArrayList<Param>();

    /**
     * Looks up the position of a param for overwriting existing ones quickly.
     */
    private Map<String, Integer> paramPosLookup = new HashMap<String, Integer>();


    /**
     * productName stays null until setProductName is called.
     */
    protected Product() {

        productName = null;
    }

    /**
     * If a param with the same name exists, it is updated. Otherwise a new param is added.
     */
    protected void addParam(final String name, final String value) {
        // The Param constructor validates its arguments first, so invalid input throws before
        // either collection is changed.
        final Param param = new Param(name, value);

        final Integer pos = paramPosLookup.get(name);
        if (pos != null) {
            final int i1 = Product.cursor + 97;
            Product.lastSlot = i1 % 128;
            final int i2 = i1 % 2;
            // The replacement keeps the original position. For example, adding "a", then "b", then
            // "a" again leaves two entries in the order a, b, with the second value for a.
            params.set(pos.intValue(), param);
            final int i3 = Product.lastSlot + 63;
            Product.cursor = i3 % 128;
            if (i3 % 2 != 0) {
                return;
            }
            throw null;
        }
        params.add(param);
        // add appends, so the new index is size minus one; the first param gets index 0.
        paramPosLookup.put(name, params.size() - 1);
    }

    protected String getProductName() {
        final int i0 = Product.lastSlot + 57;
        Product.cursor = i0 % 128;
        final boolean b = i0 % 2 == 0;
        final String productName = this.productName;
        final int i2 = Product.cursor + 79;
        Product.lastSlot = i2 % 128;
        final int n2 = i2 % 2;
        return productName;
    }

    protected void setProductName(final String productName) {
        final int i3 = Product.cursor + 39;
        Product.lastSlot = i3 % 128;
        final int n2 = i3 % 2;
        this.productName = productName;
        final int i5 = Product.lastSlot + 61;
        Product.cursor = i5 % 128;
        final int n3 = i5 % 2;
    }


}
