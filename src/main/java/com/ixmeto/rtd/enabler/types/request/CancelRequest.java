package com.ixmeto.rtd.enabler.types.request;

import com.ixmeto.rtd.enabler.types.Outcome;

import java.util.Arrays;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Class for performing the "Cancel" task.
 * </p>
 * 
 */
@Root(name = "Cancel")
public class CancelRequest implements Request {

	private static final long serialVersionUID = 1L;

	// request IDs of requests to cancel
	@ElementList(inline = true)
	List<String> requestIds = null;

	/**
	 * <p>
	 * Creates a new instance of the {@code CancelRequest} class.
	 * </p>
	 * 
	 * @param requestIds the request IDs for the modifies requests required to
	 *          be cancelled
	 */
	public CancelRequest(String... requestIds) {
		// The list is fixed-size and backed by the varargs array. Calling with no IDs gives an
		// empty list.
		this.requestIds = Arrays.asList(requestIds);
	}

	@Override
	public Outcome validate() {
		// An empty list passes. Any null element rejects the whole request.
		if (requestIds == null || requestIds.contains(null)) {
			return new Outcome(
					Outcome.State.START, Outcome.Code.DENIED_PARAMETER_VALIDATION,
					"Request ID null");
		}

		return null;
	}

}
