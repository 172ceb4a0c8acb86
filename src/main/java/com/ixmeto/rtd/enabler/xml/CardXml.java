/*
 * Builds the root card element that Simple XML serializes. The card type becomes an attribute, the
 * shell header is wrapped as an ItsoShellXml child, and each product becomes an inline ProductXml
 * entry, in the order of the input list.
 */
package com.ixmeto.rtd.enabler.xml;

import com.ixmeto.rtd.enabler.types.card.CardInformation;
import com.ixmeto.rtd.enabler.types.itso.Product;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Wrapper for card information data which is needed to convert it to xml.
 */
@Root(name = "card")
public class CardXml {
    public static final String TAG = "com.ixmeto.rtd.enabler.xml.c";
    private static int stateBase = 1;
    private static int stateSlot;
    @org.simpleframework.xml.Attribute
    private String cardType;
    @org.simpleframework.xml.Element
    private ItsoShellXml shell;
    @ElementList(inline = true)
    private List<ProductXml> products;

    static {
        int i = stateBase + 73;
        stateSlot = i % 128;
        if (i % 2 != 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Simple constructor to initialize fields.
     */
    public CardXml(CardInformation cardInfo, List<Product> products) {
        // The attribute value is the name() of the card type, and a null cardInfo fails here with
        // a NullPointerException.
        this.cardType = cardInfo.getCardType().name();
        this.shell = new ItsoShellXml(cardInfo.getShellHeader());
        this.products = new ArrayList();
        // Each product gets one ProductXml, in list order. An empty list gives a card with no
        // product entries, and a null list throws.
        for (Product product : products) {
            this.products.add(new ProductXml(product));
        }
    }
}
