package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.types.MessageHeader;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import u20.d_2;
import u20.k_2;
import u20.n_2;
import u20.o_2;

import v20.g_2;
import v20.i_2;

import w20.w2_2;

@k_2(reference = "http://www.vendor.example/2011/10/rtds/thirdpartytoisas")
@n_2(name = "RequestMessage")
public class RequestMessage implements Serializable {
	private static int cursor = 1;

	private static final long serialVersionUID = 1L;

	private static final g_2 registry = new g_2();
    private static final o_2 serializer = new w2_2(new i_2(RequestMessage.registry));
    private static int lastSlot;

    @d_2
    private MessageHeader header;

    @u20.g_2
    private List<Request> reqs;

    static {
        final int lastSlot = cursor + 31;
        RequestMessage.lastSlot = lastSlot % 128;
        if (lastSlot % 2 != 0) {
            final int n = 21 / 0;
        }
    }

    protected RequestMessage(final int reqId, final String cmType, final Request... array) {
        header = new MessageHeader(reqId, cmType);
        // The list is a fixed-size view over the passed array, so later writes to that array show
        // up in the message.
        reqs = Arrays.asList(array);
    }

    // Generates the XML string for the given requests
    public static String generateXML(final int requestId, final String iSAU, final Request... array) {
        final StringWriter stringWriter = new StringWriter();
        final String string;
        try {
            RequestMessage.registry.a(Param.class, ProductParamsConverter.class);
            RequestMessage.serializer.a(new RequestMessage(requestId, iSAU, array), stringWriter);
            string = stringWriter.toString();
        }
        catch (Exception cause) {
            throw new RuntimeException("Exception while generating XML for request", cause);
        }
        final int lastSlot = RequestMessage.cursor + 3;
        RequestMessage.lastSlot = lastSlot % 128;
        if (lastSlot % 2 == 0) {
            return string;
        }
        throw null;
    }

    @Override
    public String toString() {
        final StringWriter stringWriter = new StringWriter();
        try {
            new w2_2().a(this, stringWriter);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return stringWriter.toString();
        }
        final int i0 = RequestMessage.cursor + 15;
        RequestMessage.lastSlot = i0 % 128;
        final int n = i0 % 2;
        return stringWriter.toString();
    }
}
