/*
 * Maps an UpdateRequestResponse root with a request id, an outcome and a failure reason. The
 * outcome is kept as text and turned into an UpdateOutcome only when it is read.
 */
package com.ixmeto.rtd.enabler.types.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="UpdateRequestResponse")
public class UpdateRequestResponse implements Serializable 
{
	private static final long serialVersionUID = 1L;

	@Element private String requestId;
	@Element private String outcome;
	@Element private String failureReason;

	public ResponseMessage.UpdateOutcome getOutcome()
	{
		try {
			// An outcome name missing from the enum maps to UNKNOWN. Only IllegalArgumentException
			// is caught, so a null outcome lets valueOf's NullPointerException reach the caller.
			return ResponseMessage.UpdateOutcome.valueOf(this.outcome);
		} catch(IllegalArgumentException e) {
			return ResponseMessage.UpdateOutcome.UNKNOWN;
		}
	}

	public String getFailureReason()
	{
		return failureReason;
	}

	public String getRequestId()
	{
		return requestId;
	}
	
}
