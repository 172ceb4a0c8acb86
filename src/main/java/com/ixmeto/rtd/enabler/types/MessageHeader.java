/*
 * Serializable XML header mapped by the Simple XML framework, with a required integer
 * MessageVersion element followed by an optional Originator string. Both constructors bind their
 * parameters to those element names through annotations. This lets Simple build instances even
 * though there is no no-argument constructor.
 */
package com.ixmeto.rtd.enabler.types;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "MessageHeader")
@Order(elements = { "MessageVersion", "Originator" })
public class MessageHeader
		implements Serializable {
	@Element(name = "MessageVersion")
	private int msgVersion;

	// required = false lets a header without an Originator element deserialize, leaving the field
	// null.
	@Element(name = "Originator", required = false)
	private String originator;

	private static final long serialVersionUID = 1L;

	private static int flowCounterA = 1;
	private static int flowCounterB = 0;

	public MessageHeader(@Element(name = "MessageVersion") int version) {
		this.msgVersion = version;
	}

	public MessageHeader(@Element(name = "MessageVersion") int version,
			@Element(name = "Originator", required = false) String originator) {
		this.msgVersion = version;
		this.originator = originator;
	}

	/**
	 * @return the msgVersion
	 */
	public int getMsgVersion() {
		int step = flowCounterB + 95;
		flowCounterA = step % 128;
		int parity = step % 2;
		int retval = msgVersion;
		int next = flowCounterB + 45;
		flowCounterA = next % 128;
		int nextParity = next % 2;
		return retval;
	}

	/**
	 * @return the originator
	 */
	public String getOriginator() {
		int step = flowCounterA + 47;
		flowCounterB = step % 128;
		String retval;
		if ((step % 2 != 0 ? false : true)) {
			retval = originator;
		} else {
			retval = originator;
			int g = 0;
			g = 68 / g;
		}
		int next = flowCounterB + 1;
		flowCounterA = next % 128;
		if ((next % 2 == 0 ? 'b' : ':') == 'b') {
			throw new NullPointerException();
		}
		return retval;
	}
}
