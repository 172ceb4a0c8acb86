package com.ixmeto.rtd.enabler.types.response;

import java.io.Serializable;

import u20.d_2;
import u20.n_2;

/**
 * Carries only outcome and request id, without BaseResponse's product and download fields.
 */
@n_2(name="StatusResponse")
public class StatusResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    @d_2 private ResponseMessage.RequestOutcome outcome;
    @d_2 private String requestId;
	
    public ResponseMessage.RequestOutcome getOutcome()
    {
        return outcome;
    }
    
    public String getRequestId()
    {
        return requestId;
    }
	
}
