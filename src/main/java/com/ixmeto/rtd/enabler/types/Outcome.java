/*
 * Carries the result of an enabler operation as an immutable pair of the stage reached and a code,
 * with an optional message. The callbacks receive it on completion, on retry and on error, and
 * Request.validate returns one to deny a request.
 */
package com.ixmeto.rtd.enabler.types;

import java.io.Serializable;

/**
 * Result of an enabler operation: the stage it reached and what happened there.
 */
public class Outcome implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Stage of a transaction that an outcome was reached at. */
    public enum State {
        START,
        CARD_DETECTION,
        CARD_READ,
        SERVER_REQUEST,
        CARD_WRITE,
        COMPLETE
    }

    /** What happened. */
    public enum Code {
        SUCCESS,
        SUCCESS_REQUESTS_PENDING,
        DENIED_PARAMETER_VALIDATION,
        ERROR_CM_APDU_SW,
        ERROR_CM_IO,
        ERROR_CM_NOT_PRESENT,
        ERROR_CM_UNSUPPORTED,
        ERROR_RTD_CARD_NOT_SUPPORTED,
        ERROR_NO_CONNECTION,
        ERROR_SERVER,
        ERROR_UNKNOWN
    }

    private final State state;
    private final Code code;
    private final String message;

    public Outcome(State state, Code code) {
        // The two-argument form leaves the message null, and toString then omits it.
        this(state, code, null);
    }

    public Outcome(State state, Code code, String message) {
        this.state = state;
        this.code = code;
        this.message = message;
    }

    public State getState() {
        return state;
    }

    public Code getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, new Outcome(State.CARD_READ, Code.ERROR_CM_IO) prints "Outcome
        // [state=CARD_READ, code=ERROR_CM_IO]"; a non-null message adds ", message=..." before the
        // bracket.
        return "Outcome [state=" + state + ", code=" + code + (message != null ? ", message=" + message : "") + "]";
    }
}
