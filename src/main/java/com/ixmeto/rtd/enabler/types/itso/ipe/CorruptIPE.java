package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.types.itso.Header;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Helper class to handle corrupt {@link IPE IPEs}.
 */
public class CorruptIPE extends IPE {

	/**
	 * Serialization version; any change makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the caller's list as passed, not a copy.
	 */
	private final List<byte[]> sectors;

	/**
	 * Default constructor.
	 * 
	 * <p>
	 * Tries to retrieve the header and instance ID from the first sector. Failures are logged.
	 * 
	 * @param ipeDirEntry - Directory Entry
	 * @param sectors - Sectors which this IPE spans
	 */
	public CorruptIPE(IPEDirEntry ipeDirEntry, List<byte[]> sectors) {
		super(ipeDirEntry);
		this.sectors = sectors;

		try {
			// An empty sector list makes this get(0) throw IndexOutOfBoundsException, which is
			// caught below.
			this.header = new Header(sectors.get(0), 0);
			// The header length is multiplied by four before concatenating, so a length of 5 gives
			// 20.
			byte[] ipeData = ByteUtils.concat(getHeader().getLength() << 2, Integer.valueOf(16), sectors);
			this.instanceID = new IPEInstanceID(0, ipeData);
			// Eight bytes from offset 8 of the joined data; data shorter than 16 bytes throws here
			// and is caught below.
			seal = new byte[8];
			System.arraycopy(ipeData, 8, seal, 0, seal.length);
		} catch (IndexOutOfBoundsException e) {
			// If parsing fails part way, fields set before the failure stay set and later ones
			// stay unset.
			Logger.getLogger(this.getClass().getName()).warning(
					"Could not parse header and instance ID for corrupt IPE: " + this.getData());
			Logger.getLogger(this.getClass().getName()).warning(OtherUtils.getStackTrace(e));
		}

	}

	/**
	 * Returns a string representation of the corrupt IPE.
	 */
	@Override
	public String toString() {

		StringBuilder result = new StringBuilder();

		result.append("Corrupt Type ");
		result.append(getDirEntry().getTYP());
		result.append(" IPE [dirEntry=");

		result.append(getDirEntry());
		result.append(", sectors=[");
		for (byte[] sector : sectors) {
			result.append(ByteUtils.byteArrayToString(sector));
			result.append(",");
		}
		// drops the trailing separator
		if (!sectors.isEmpty()) {
			result.setLength(result.length() - 1);
		}

		return result.append("]]").toString();
	}

	/**
	 * All sectors joined from offset 0 and rendered as one string.
	 */
	public String getData() {

		List<byte[]> data = sectors;

		String result = ByteUtils.byteArrayToString(ByteUtils.concat(0, data));

		return result;
	}

	/**
	 * Returns the sectors from which this corrupt {@link IPE} consists.
	 * 
	 * @return Sectors
	 */
	public List<byte[]> getSectors() {
		// Copies the list so callers cannot change it, but the byte arrays inside are shared.
		return new ArrayList<byte[]>(sectors);
	}

}
