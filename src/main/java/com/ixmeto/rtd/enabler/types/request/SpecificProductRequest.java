/*
 * Adds the creating ISAM ID and ISAM sequence number as required XML elements for requests about
 * an existing product. validate runs the parent's checks first and checks these two fields only
 * after those pass.
 */
package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.types.Outcome;

import org.simpleframework.xml.Element;

/**
 * Validation for requests which relate to a specific existing product
 *
 */
public abstract class SpecificProductRequest extends ModifyRequest {
    private static int seed = 1;
    private static int lastSlot;

    private static final long serialVersionUID = 1L;

    @Element
    protected String creatingIsamId;

    @Element
    protected String creatingIsamSeqNum;



    @Override
    public Outcome validate() {
		final int seed2 = SpecificProductRequest.lastSlot + 101;
        SpecificProductRequest.seed = seed2 % 128;
        final int n = seed2 % 2;
        // A non-null parent outcome is returned unchanged, so parent failures take precedence. The
        // ISAM ID is checked before the sequence number: when both are null, the result is "ISAM
        // ID null".
        final Outcome outcome = super.validate();
        if (outcome == null) {
            if (creatingIsamId == null) {
                return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION, "ISAM ID null");
            }
            if (creatingIsamSeqNum == null) {
                return new Outcome(Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
                        "ISAM sequence number null");
            }
            return null;
        }
        final int seed3 = SpecificProductRequest.lastSlot + 51;
        SpecificProductRequest.seed = seed3 % 128;
        final int n3 = seed3 % 2;
        return outcome;
    }

    protected SpecificProductRequest() {
    }
}
