package com.ixmeto.rtd.enabler.types.response;

import java.io.Serializable;

import u20.d_2;
import u20.n_2;

@n_2(name="UpdateRequestResponse")
public class UpdateRequestResponse implements Serializable 
{
	private static final long serialVersionUID = 1L;

	@d_2 private String requestId;
	@d_2 private String outcome;
	@d_2 private String failureReason;

	/**
	 * An outcome matching no constant name exactly, case included, maps to UNKNOWN.
	 */
	public ResponseMessage.UpdateOutcome getOutcome()
	{
		try {
			return ResponseMessage.UpdateOutcome.valueOf(this.outcome);
		} catch(IllegalArgumentException e) {
			return ResponseMessage.UpdateOutcome.UNKNOWN;
		}
	}

	/**
	 * Returned as the raw string, not mapped to an enum.
	 */
	public String getFailureReason()
	{
		return failureReason;
	}

	public String getRequestId()
	{
		return requestId;
	}
	
}
