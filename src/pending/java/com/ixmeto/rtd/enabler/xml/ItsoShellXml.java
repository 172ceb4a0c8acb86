package com.ixmeto.rtd.enabler.xml;

import com.ixmeto.rtd.enabler.XmlTagElement;
import com.ixmeto.rtd.enabler.types.itso.ITSOShell;

import java.util.ArrayList;
import java.util.List;

import u20.g_2;
import u20.n_2;

/**
 * Class to wrap shell data for xml serialization.
 */
@n_2(name = "itsoShell")
public class ItsoShellXml {
    public static final String TAG = "com.ixmeto.rtd.enabler.xml.d";
    private static int stateBase;
    private static int stateSlot;
    @g_2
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
        // Field initialisers run before the constructor body, so fields is already an empty list
        // when the getters are collected into it.
        XmlTagElement.collectGetters(shell, this.fields);
    }
}
