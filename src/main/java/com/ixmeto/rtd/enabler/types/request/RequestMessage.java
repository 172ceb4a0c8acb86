/*
 * Wraps a MessageHeader and a list of requests in the namespaced root element RequestMessage and
 * renders them as XML with Simple XML. The element list union chooses each child's tag from the
 * request's concrete class, so a QueryRequest is written as Status. generateXML binds
 * ProductParamsConverter for Param in the shared static registry, then writes through a serializer
 * built on that registry. toString instead uses a new Persister that has no registry, so Params
 * are not written through the converter there.
 */
package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.types.MessageHeader;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;

import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;

import org.simpleframework.xml.core.Persister;

@Namespace(reference = "http://www.vendor.example/2011/10/rtds/thirdpartytoisas")
@Root(name = "RequestMessage")
public class RequestMessage implements Serializable {
	private static int cursor = 1;

	private static final long serialVersionUID = 1L;

	/**
	 * The registry and serializer are static and shared by every call. Because the serializer
	 * holds the registry itself, it sees bindings that are added later.
	 */
	private static final Registry registry = new Registry();
    private static final Serializer serializer = new Persister(new RegistryStrategy(RequestMessage.registry));
    private static int lastSlot;

    @Element
    private MessageHeader header;

    /**
     * Each entry pairs a concrete request class with its element name. A request whose class is
     * not listed here has no element name in this union.
     */
    @org.simpleframework.xml.ElementListUnion({
            @ElementList(entry = "ActivateStoredUse", type = ActivateStoredUseRequest.class, inline = true),
            @ElementList(entry = "AddSTRValue", type = AddSTRRequest.class, inline = true),
            @ElementList(entry = "AddStoredUse", type = AddStoredUseRequest.class, inline = true),
            @ElementList(entry = "Cancel", type = CancelRequest.class, inline = true),
            @ElementList(entry = "DeductSTRValue", type = DeductSTRRequest.class, inline = true),
            @ElementList(entry = "DeductStoredUse", type = DeductStoredUseRequest.class, inline = true),
            @ElementList(entry = "DeleteProduct", type = DeleteProductRequest.class, inline = true),
            @ElementList(entry = "LoadProduct", type = LoadProductRequest.class, inline = true),
            @ElementList(entry = "Status", type = QueryRequest.class, inline = true),
            @ElementList(entry = "UpdatePassExpiryDate", type = UpdatePassExpiryDateRequest.class, inline = true),
            @ElementList(entry = "ValidateProduct", type = ValidateProductRequest.class, inline = true)
    })
    private List<Request> reqs;

    static {
        final int lastSlot = cursor + 31;
        RequestMessage.lastSlot = lastSlot % 128;
        if (lastSlot % 2 != 0) {
            final int n = 21 / 0;
        }
    }

    /**
     * The header is built from the request number and the second string argument. Arrays.asList
     * wraps the varargs array as a fixed-size list, so reqs cannot grow or shrink.
     */
    protected RequestMessage(final int reqId, final String cmType, final Request... array) {
        header = new MessageHeader(reqId, cmType);
        reqs = Arrays.asList(array);
    }

    // Generates the XML string for the given requests
    public static String generateXML(final int requestId, final String iSAU, final Request... array) {
        final StringWriter stringWriter = new StringWriter();
        final String string;
        try {
            // The binding runs on every call and must come before write, so that each Param is
            // written through ProductParamsConverter as a <name>value</name> element.
            RequestMessage.registry.bind(Param.class, ProductParamsConverter.class);
            RequestMessage.serializer.write(new RequestMessage(requestId, iSAU, array), stringWriter);
            string = stringWriter.toString();
        }
        catch (Exception cause) {
            // Checked serialization exceptions are wrapped in an unchecked RuntimeException that
            // keeps the original as its cause, so callers need no throws clause.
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
            new Persister().write(this, stringWriter);
        }
        catch (Exception ex) {
            // On failure the stack trace is printed and whatever was already written is returned,
            // which may be empty or a partial document.
            ex.printStackTrace();
            return stringWriter.toString();
        }
        final int i0 = RequestMessage.cursor + 15;
        RequestMessage.lastSlot = i0 % 128;
        final int n = i0 % 2;
        return stringWriter.toString();
    }
}
