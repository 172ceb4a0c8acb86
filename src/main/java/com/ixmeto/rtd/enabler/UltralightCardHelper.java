/*
 * Adapts an Android MifareUltralight tag to the UltralightHelper interface. Raw commands go
 * through transceive and page reads through readPages. Both translate I/O failures into an
 * RTDEException carrying an Outcome code. The tag technology is held by the ChangeJourneyReducer
 * base and fetched with getTagTechnology on every call.
 */
package com.ixmeto.rtd.enabler;

import lombok.SneakyThrows;

import android.nfc.TagLostException;
import android.nfc.tech.MifareUltralight;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;
import com.ixmeto.rtd.enabler.types.card.UltralightHelper;

import java.io.IOException;

/**
 * <b>Internal</b> implementation of UltralightHelper that wraps the {@link MifareUltralight} tag technology implementation.
 */
final class UltralightCardHelper extends ChangeJourneyReducer<MifareUltralight> implements UltralightHelper {
	@Override
	@SneakyThrows
	public final APDUResponse sendAPDU(byte[] aCMD) {
		// Null or empty commands are rejected before the tag is touched, as an
		// IllegalArgumentException rather than an RTDEException.
		if (aCMD == null || aCMD.length == 0) {
			throw new IllegalArgumentException("APDU cannot be null or 0-length");
		}
		try {
			APDUHelper.logger.finest("NFC->CM: " + ByteUtils.byteArrayToString(aCMD));
			// The raw transceive reply is handed to APDUResponse, whose bytes and swBytes fields
			// are logged next.
			APDUResponse oAPDU = new APDUResponse(getTagTechnology().transceive(aCMD));
			APDUHelper.logger.finest("NFC<-CM: " + ByteUtils.byteArrayToString(oAPDU.bytes) + "," + oAPDU.swBytes);
			return oAPDU;
		} catch (TagLostException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while sending APDUs", exc);
		} catch (IOException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Exception while sending APDUs", exc);
		}
	}

	public UltralightCardHelper(MifareUltralight aNFCTagTechnology) {
		super(aNFCTagTechnology);
	}

	@Override
	@SneakyThrows
	public final byte[] readPages(int pageOffset) {
		try {
			// Android's readPages returns 16 bytes, four consecutive 4-byte pages starting at
			// pageOffset; the offset is also put in each error message.
			return getTagTechnology().readPages(pageOffset);
		} catch (TagLostException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while reading page " + pageOffset, exc);
		} catch (IOException ex) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Failed to read page " + pageOffset, ex);
		}
	}
}
