package com.ixmeto.rtd.enabler.types.response;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The retail server's reply to a RequestMessage, and the words its responses use.
 * Enum constants are read with valueOf from the reply's text; anything else reads as UNKNOWN.
 */
@Root(name = "ResponseMessage", strict = false)
public class ResponseMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Outcome of one request on the server. */
	public enum RequestOutcome {
		ACCEPTED,
		PENDING,
		COMPLETED,
		REJECTED,
		CANCELLED,
		FAILED,
		UNKNOWN
	}

	/** Outcome of the last attempt to download a request onto the card. */
	public enum LastDownloadOutcome {
		SUCCESS,
		FAILURE,
		NOT_ATTEMPTED,
		UNKNOWN
	}

	/** Why the last download onto the card failed. */
	public enum DownloadFailureReason {
		CARD_REMOVED,
		CARD_FULL,
		CARD_BLOCKED,
		PRODUCT_NOT_FOUND,
		COMMUNICATION_ERROR,
		UNKNOWN
	}

	/** Outcome of a request to update or cancel a pending request. */
	public enum UpdateOutcome {
		SUCCESS,
		NOT_FOUND,
		ALREADY_DOWNLOADED,
		UNKNOWN
	}

	@ElementList(inline = true, required = false)
	private List<StatusResponse> statusResps;

	@ElementList(inline = true, required = false)
	private List<DownloadStatusResponse> downloadStatusResps;

	public List<StatusResponse> getStatusResponses() {
		return statusResps;
	}

	public List<DownloadStatusResponse> getDownloadStatusResponses() {
		return downloadStatusResps;
	}
}
