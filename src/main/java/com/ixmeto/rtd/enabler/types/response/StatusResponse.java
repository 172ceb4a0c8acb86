/*
 * Maps a StatusResponse root that carries only a request outcome and a request id, each returned
 * unchanged by its getter. The outcome is read straight into the RequestOutcome enum during
 * deserialization.
 */
package com.ixmeto.rtd.enabler.types.response;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="StatusResponse")
public class StatusResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    @Element private ResponseMessage.RequestOutcome outcome;
    @Element private String requestId;
	
    public ResponseMessage.RequestOutcome getOutcome()
    {
        return outcome;
    }
    
    public String getRequestId()
    {
        return requestId;
    }
	
}
