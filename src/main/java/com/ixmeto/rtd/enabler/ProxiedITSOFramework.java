/*
 * Routes card detection and product lookups through the base ITSO framework, first swapping the
 * caller's callback for the object JourneyState.getProxy returns for the matching callback
 * interface. All other arguments pass through unchanged, and each override is final.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.IDetectCardCallback;
import com.ixmeto.rtd.enabler.callback.IITSOFrameworkCallback;
import com.ixmeto.rtd.enabler.common.ui.JourneyState;
import com.ixmeto.rtd.enabler.types.itso.DirEntry;

/**
 * ITSOFramework implementation that wraps the callbacks in a proxy before delegating
 * to the base implementation.
 */
final class ProxiedITSOFramework extends ITSOFramework {
	@Override
	public final void detectCard(
			IDetectCardCallback aCallback,
			boolean aShouldRespond,
            String...cardTypes) {
		// a null callback is passed on unwrapped
		if (aCallback != null) {
			aCallback = JourneyState.getProxy(IDetectCardCallback.class, aCallback);
		}
		super.detectCard(aCallback, aShouldRespond, cardTypes);
	}
	
	@Override
	public final void getProducts(IITSOFrameworkCallback aCallback, DirEntry... aDirEntries) {
		// Unlike detectCard, no null check comes before wrapping here, so a null callback goes
		// straight to getProxy.
		super.getProducts(JourneyState.getProxy(IITSOFrameworkCallback.class, aCallback), aDirEntries);
	}

	@Override
	public final void searchProducts(IITSOFrameworkCallback aCallback, int[] aProductCodes, int[] aCategoryCodes, int[] aExtraCodes) {
		super.searchProducts(JourneyState.getProxy(IITSOFrameworkCallback.class, aCallback), aProductCodes, aCategoryCodes, aExtraCodes);
	}
}
