// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the outcome of init.
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    public enum Status {
        SUCCESS,
        COMPLETED_WITH_DEGRADED_FUNCTIONALITY,
        FAILED
    }

    private final Status status;

    public InitializationStatus(Status status) {
        this.status = status;
    }

    public Status status() {
        return status;
    }

    /** Whether the SDK can be used: every status but FAILED. */
    public boolean isUsable() {
        return status != Status.FAILED;
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=" + status + "}";
    }
}
