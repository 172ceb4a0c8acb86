/*
 * Turns card data into XML using Simple XML's Persister with an annotation strategy. The
 * constructor only stores the card information and the product list. generateCardXml builds the
 * CardXml wrapper and returns the document as a string. saveXmlToFile writes the wrapper built by
 * the last generateCardXml call, so that call must come first.
 */
package com.ixmeto.rtd.enabler.xml;

import lombok.SneakyThrows;

import com.ixmeto.rtd.enabler.types.card.CardInformation;
import com.ixmeto.rtd.enabler.types.itso.Product;

import java.io.File;
import java.io.StringWriter;
import java.util.List;

import org.simpleframework.xml.Serializer;

import org.simpleframework.xml.core.Persister;

/**
 * Helper class to convert itso card reader data to XML file.
 */
public class XmlConverter {
    private static int stateBase;
    public static final String[] EXCLUTED_METHODS = {"getClass", "getSectors", "getDeclaringClass", "getClassCode"};
    private static int stateSlot;
    private CardXml cardXml;
    private CardInformation cardInfo;
    private List<Product> products;

    static {
        stateSlot = 1;
        int i = 0 + 115;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public XmlConverter(CardInformation cardInfo, List<Product> products) {
        this.cardInfo = cardInfo;
        this.products = products;
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from Persister.write propagate without a
     * throws clause.
     */
    @SneakyThrows
    public String generateCardXml() {
        // A new wrapper is built on every call, so later changes to the stored product list appear
        // in the next output. The wrapper is also kept for saveXmlToFile.
        this.cardXml = new CardXml(this.cardInfo, this.products);
        Serializer strategy = new Persister(new org.simpleframework.xml.convert.AnnotationStrategy());
        StringWriter xml = new StringWriter();
        strategy.write(this.cardXml, xml);
        String stringWriter = xml.toString();
        int i = stateSlot + 101;
        stateBase = i % 128;
        int i2 = i % 2;
        return stringWriter;
    }

    /**
     * Saves card xml into a file and returns saved file object.
     */
    @SneakyThrows
    public File saveXmlToFile(File dir, String filename) {
        Serializer strategy = new Persister(new org.simpleframework.xml.convert.AnnotationStrategy());
        // The file is resolved inside dir, so filename is a name relative to that directory.
        File filename2 = new File(dir, filename);
        // Creates the directory and any missing parents before writing. The boolean result is
        // ignored, so a directory that cannot be created shows up as an error from write.
        dir.mkdirs();
        strategy.write(this.cardXml, filename2);
        int i = stateBase + 19;
        stateSlot = i % 128;
        if (!(i % 2 == 0)) {
            return filename2;
        }
        try {
            int i2 = 28 / 0;
            return filename2;
        } catch (Throwable th) {
            throw th;
        }
    }
}
