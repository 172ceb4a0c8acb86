/*
 * Wraps an ITSO shell header as an itsoShell element whose children are field and composite
 * entries gathered from the shell's getters. The union annotation picks the entry name from each
 * child's runtime class, XmlField or XmlComposite, and writes every child inline.
 */
package com.ixmeto.rtd.enabler.xml;

import com.ixmeto.rtd.enabler.XmlTagElement;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

/**
 * Class to wrap shell data for xml serialization.
 */
@Root(name = "itsoShell")
public class ItsoShellXml {
    public static final String TAG = "com.ixmeto.rtd.enabler.xml.d";
    private static int stateBase;
    private static int stateSlot;
    @ElementListUnion({
            @ElementList(entry = "field", type = XmlField.class, inline = true),
            @ElementList(entry = "composite", type = XmlComposite.class, inline = true)
    })
    private List<XmlElement> fields = new ArrayList<>();

    static {
        stateSlot = 1;
        int i = stateBase + 3;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public ItsoShellXml(ITSOShell shell) {
        // collectGetters fills the list in place, so it relies on the field initialiser having
        // already created an empty list.
        XmlTagElement.collectGetters(shell, this.fields);
    }
}
