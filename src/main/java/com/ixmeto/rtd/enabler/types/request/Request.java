package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.types.Outcome;

import java.io.Serializable;

/**
 * A request sent to the retail server inside a RequestMessage.
 */
public interface Request extends Serializable {

    /**
     * @return null when the request may be sent, otherwise the outcome that denies it
     */
    Outcome validate();
}
