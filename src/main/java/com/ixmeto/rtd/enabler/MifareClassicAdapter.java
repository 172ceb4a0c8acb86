/*
 * Adapts Android's MifareClassic to MifareClassicHelper: raw APDU exchange, sector authentication
 * and block reads. Each call turns TagLostException into RTDEException with ERROR_CM_NOT_PRESENT
 * and any other IOException into ERROR_CM_IO, so callers see one failure type.
 */
package com.ixmeto.rtd.enabler;

import android.nfc.TagLostException;
import android.nfc.tech.MifareClassic;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.APDUResponse;
import com.ixmeto.rtd.enabler.types.card.MifareClassicHelper;

import java.io.IOException;

import lombok.SneakyThrows;

/**
 * <b>Internal</b> implementation of MifareClassicHelper that wraps the {@link MifareClassic} tag
 * technology, reporting failures the way UltralightCardHelper does.
 */
final class MifareClassicAdapter extends ChangeJourneyReducer<MifareClassic> implements MifareClassicHelper {

	MifareClassicAdapter(MifareClassic mifareClassic) {
		super(mifareClassic);
	}

	@Override
	@SneakyThrows
	public final APDUResponse sendAPDU(byte[] aCMD) {
		// Rejected before any tag I/O, as IllegalArgumentException rather than RTDEException.
		if (aCMD == null || aCMD.length == 0) {
			throw new IllegalArgumentException("APDU cannot be null or 0-length");
		}
		try {
			APDUHelper.logger.finest("NFC->CM: " + ByteUtils.byteArrayToString(aCMD));
			return new APDUResponse(getTagTechnology().transceive(aCMD));
		} catch (TagLostException exc) {
			// TagLostException is a subclass of IOException, so its catch must stay ahead of the
			// IOException one to be reached.
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while sending APDUs", exc);
		} catch (IOException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Exception while sending APDUs", exc);
		}
	}

	@Override
	@SneakyThrows
	public final void authenticateSectorWithKeyA(byte[] key, int block) {
		try {
			// The block is mapped to its sector first, e.g. block 6 lies in sector 1; a rejected
			// key returns false and is reported as ERROR_CM_IO, like an I/O failure.
			if (!getTagTechnology().authenticateSectorWithKeyA(getTagTechnology().blockToSector(block), key)) {
				throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Failed to authenticate block " + block);
			}
		} catch (TagLostException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while authenticating block " + block, exc);
		} catch (IOException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Failed to authenticate block " + block, exc);
		}
	}

	@Override
	@SneakyThrows
	public final byte[] readBlock(int block) {
		try {
			// MifareClassic needs the block's sector authenticated before this read.
			return getTagTechnology().readBlock(block);
		} catch (TagLostException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT), "Card removed while reading block " + block, exc);
		} catch (IOException exc) {
			throw new RTDEException(new Outcome(null, Outcome.Code.ERROR_CM_IO), "Failed to read block " + block, exc);
		}
	}
}
