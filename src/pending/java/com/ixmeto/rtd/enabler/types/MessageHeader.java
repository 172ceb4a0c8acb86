package com.ixmeto.rtd.enabler.types;

import java.io.Serializable;

import u20.d_2;
import u20.m_2;
import u20.n_2;

/**
 * The field order follows the elements list: MessageVersion, then Originator.
 */
@n_2(name = "MessageHeader")
@m_2(elements = { "MessageVersion", "Originator" })
public class MessageHeader
		implements Serializable {
	@d_2
	private int msgVersion;

	@d_2
	private String originator;

	private static final long serialVersionUID = 1L;

	private static int flowCounterA = 1;
	private static int flowCounterB = 0;

	// originator stays null with this constructor.
	public MessageHeader(@d_2 int version) {
		this.msgVersion = version;
	}

	public MessageHeader(@d_2 int version,
			@d_2 String originator) {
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
