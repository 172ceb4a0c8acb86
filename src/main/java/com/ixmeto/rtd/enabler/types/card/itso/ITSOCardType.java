package com.ixmeto.rtd.enabler.types.card.itso;

/**
 * ITSO customer media types the enabler reads: CMD1 and CMD3 are Mifare Classic 1K and 4K, CMD4 is
 * Mifare Ultralight, CMD2 and CMD7 are ISO 14443-4 cards spoken to with APDUs.
 */
public enum ITSOCardType {
	CMD1(false),
	CMD2(true),
	CMD3(false),
	CMD4(false),
	CMD7(true);

	private final boolean supportedByRTD;

	ITSOCardType(boolean supportedByRTD) {
		this.supportedByRTD = supportedByRTD;
	}

	/** @return whether products can be downloaded to this media type over the air */
	public boolean isSupportedByRTD() {
		return supportedByRTD;
	}
}
