package app.network.requestsize;

import java.util.List;

/**
 * State info of a tracked request.
 */
abstract class AbstractRequestInfo {
    String label;
    RequestState state;
    RequestKind kind;
    /**
     * -1 marks a size that was never measured or whose measurement threw; the same holds for
     * responseSize.
     */
    long requestSize = -1;
    long responseSize = -1;
    boolean active = true;
    int sequence;
    /**
     * Null until setHeaders is called. Each call replaces the previous formatted value.
     */
    String headers = null;
    protected String description;

    AbstractRequestInfo(RequestState state, RequestKind kind, int sequence) {
        this.state = state;
        this.kind = kind;
        this.sequence = sequence;
    }

    public void setHeaders(List<String> headers) {
        HeaderFormatter f = new HeaderFormatter();
        this.headers = f.format(headers);
    }

    /**
     * Name describing the request object of this state.
     */
    abstract String requestClassName();

    /**
     * Simple class name of the given object, or "NA" for null.
     */
    protected String simpleClassName(Object o) {
        return o != null ? o.getClass().getSimpleName() : "NA";
    }

    /**
     * Sanitized URL of the request.
     */
    abstract String sanitizedUrl();

    /**
     * Get the host name of the remote server contacted for this request.
     */
    abstract String host();

    /**
     * Get the HTTP method of the request.
     */
    abstract String method();

    @Override
    public String toString() {
        // Produces "<kind> of <request class>.<state> to <sanitized url>", calling the three
        // overrides.
        return String.format("%s of %s.%s to %s",kind, requestClassName(), state, sanitizedUrl());
    }
}
