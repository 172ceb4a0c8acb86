package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.types.itso.Header;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;
import com.ixmeto.rtd.enabler.types.itso.Product;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.VRDG;
import com.ixmeto.rtd.enabler.types.itso.valuerecords.ValueRecord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

/**
 * Base class for IPEs.
 * 
 */
public abstract class IPE implements Product {
	/** Java generated serial version UID */
	private static final long serialVersionUID = 0L;
	/** Bytes per block. */
	public static final int BYTES_PER_BLOCK = 4;
	/** Seal value length (No. of bytes) 8 */
	public static final int SEAL_LENGTH = 8;
	/** Date time stamp length 3 */
	public static final int DTS_LENGTH = 3;
	/** Logger. */
	private static final Logger LOG = Logger.getLogger(IPE.class.getName());
	/**
	 * IPE Directory Entry.
	 */
	private final IPEDirEntry dirEntry;
	/**
	 * IPE Header.
	 */
	protected Header header;
	/**
	 * Issuer Identification Number. It occupies 3 bytes.
	 */
	protected int iin = 633597;
	/**
	 * IPE Instance ID.
	 */
	protected IPEInstanceID instanceID = null;
	/**
	 * 8 byte security seal.
	 */
	protected byte[] seal = null;
	/**
	 * Value Record Data Groups.
	 */
	private List<VRDG> vrdgs = new ArrayList<VRDG>(2);

	/**
	 * Create an IPE.
	 * 
	 * @param dirEntry
	 * @param bytes
	 * @param offset
	 */
	protected IPE(IPEDirEntry dirEntry, byte[] bytes, int offset) {
		this.dirEntry = dirEntry;
		header = new Header(bytes, offset);
	}

	/**
	 * Used by specific types to build their fixed length fields.
	 * 
	 * @param dirEntry
	 */
	protected IPE(IPEDirEntry dirEntry) {
		this.dirEntry = dirEntry;
	}

	/**
	 * Parse the IIN (if present), the IPE instance ID and the seal.
	 * 
	 * @param position
	 * @param bytes
	 */
	protected final void parseIdentifiers(byte[] bytes, int position) {
		// If the IIN is present then align so that the 3 byte IIN ends on a
		// block boundary
		if (isIINPresent()) {
			// Advance until position + 3 is a multiple of 4, so the 3-byte IIN ends on a block
			// boundary. DTS_LENGTH supplies that width of 3. For example, position 22 moves to 25,
			// the IIN fills 25..27 and the instance ID starts at 28.
			while ((position + DTS_LENGTH) % BYTES_PER_BLOCK != 0) {
				position++;
			}
			// The IIN is 3 bytes, most significant first, and position ends just past it.
			iin = (bytes[position++] & 0xFF) << 16 | ((bytes[position++] & 0xFF) << 8)
					| (bytes[position++] & 0xFF);
		} else {
			// if the IIN is not present then jump to next block boundary
			while (position % BYTES_PER_BLOCK != 0) {
				// Without an IIN the instance ID starts at the next block boundary, e.g. position
				// 21 moves to 24.
				position++;
			}
		}
		instanceID = new IPEInstanceID(position, bytes);
		// The seal is taken 8 bytes after the start of the instance ID. Arrays.copyOfRange throws
		// if that start lies beyond the array, and getInstance turns this into a CorruptIPE.
		position += SEAL_LENGTH;
		// Get the 8 byte security seal
		seal = Arrays.copyOfRange(bytes, position, position + SEAL_LENGTH);
	}

	/**
	 * Check is IPE type supported.
	 * 
	 * @param typ
	 * @return true if IPE is supported, false otherwise.
	 */
	public static boolean isSupported(short typ) {
		boolean isSupported = false;

		// Keep this list in step with the switch in getInstance: a type accepted here but missing
		// there leaves ipe null.
		switch (typ) {
		case 2:
		case 14:
		case 16:
		case 22:
		case 23:
		case 24:
		case 27:
		case 28:
		case 29:
			isSupported = true;
			break;
		default:
			// Intentionally empty.
		}
		return isSupported;
	}

	/**
	 * Copy the blocks of one IPE or value group into the stream.
	 * 
	 * @param rawBytes
	 *            Raw blocks.
	 * @param baos
	 *            Stream receiving the copied blocks.
	 * @param start
	 *            Index of the first block to copy.
	 * @return index of the next block after the copied ones.
	 */
	private static int copyBlocks(final List<byte[]> rawBytes, final ByteArrayOutputStream baos, int start) {
		// get the full length for the IPE
		int fullLength = ((((rawBytes.get(start)[0] & 0xFC) >>> 2) << 2) + 16);
		// The length above is the top 6 bits of the first byte, already a multiple of 4, plus 16.
		// A first byte of 0x29 gives 0x28 = 40, so 56 bytes. The stream is reset so it holds only
		// this group.
		baos.reset();
		// copy block by block until length is reached
		while ((baos.size() < fullLength) && (start < rawBytes.size())) {
			// copy blocks
			byte[] temp = rawBytes.get(start);
			// Whole blocks are copied, so the result can exceed fullLength. It falls short when
			// the list runs out, and the short array then fails to parse.
			baos.write(temp, 0, temp.length);
			start++;
		}
		return start;
	}

	/**
	 * Get IPE instance.
	 * 
	 * @param dirEntry
	 * @param rawBytes
	 *            Raw blocks.
	 * @return IPE instance.
	 */
	public static IPE getInstance(IPEDirEntry dirEntry, List<byte[]> rawBytes) {
		IPE ipe = null;
		try {
			if (isSupported(dirEntry.getTYP())) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// i is the index of the first block after the IPE's own blocks; any value groups
				// start there.
				int i = copyBlocks(rawBytes, baos, 0);
				LOG.finer("Full IPE: " + ByteUtils.byteArrayToString(baos.toByteArray()));
				// create the appropriate IPE
				switch (dirEntry.getTYP()) {
				case 2:
					// Offset 0 because baos holds only this IPE's bytes.
					ipe = new Type2(dirEntry, baos.toByteArray(), 0);
					break;
				case 14:
					ipe = new Type14(dirEntry, baos.toByteArray(), 0);
					break;
				case 16:
					ipe = new Type16(dirEntry, baos.toByteArray(), 0);
					break;
				case 22:
					ipe = new Type22(dirEntry, baos.toByteArray(), 0);
					break;
				case 23:
					ipe = new Type23(dirEntry, baos.toByteArray(), 0);
					break;
				case 24:
					ipe = new Type24(dirEntry, baos.toByteArray(), 0);
					break;
				case 27:
					ipe = new Type27(dirEntry, baos.toByteArray(), 0);
					break;
				case 28:
					ipe = new Type28(dirEntry, baos.toByteArray(), 0);
					break;
				case 29:
					ipe = new Type29(dirEntry, baos.toByteArray(), 0);
					break;

				}
				// if IPE supported
				if (isSupported(dirEntry.getTYP()) && (dirEntry.getHasValueGroup())) {
					LOG.info("Type " + dirEntry.getTYP() + " IPE has value group");
					// Each remaining run of blocks is one value group, sized by its own first
					// byte. Groups are kept in block order, and getNewestVRDG takes the first.
					while (i < rawBytes.size()) {
						i = copyBlocks(rawBytes, baos, i);
						ipe.vrdgs.add(new VRDG(dirEntry.getTYP(), 0, baos.toByteArray()));
					}
				}
			} else {
				// Unsupported types keep the raw blocks unparsed.
				ipe = new UnsupportedIPE(dirEntry, rawBytes);
			}
		} catch (IndexOutOfBoundsException ex) {
			// An empty block list, a truncated IPE or an out-of-range code index all raise an
			// IndexOutOfBoundsException subtype, which yields a CorruptIPE instead of propagating.
			LOG.severe("Error parsing IPE, appears to be corrupt");
			LOG.severe(OtherUtils.getStackTrace(ex));
			ipe = new CorruptIPE(dirEntry, rawBytes);
		}
		return ipe;
	}

	/**
	 * @return the dirEntry
	 */
	@Override
	public IPEDirEntry getDirEntry() {
		return dirEntry;
	}

	/**
	 * @return the header
	 */
	public Header getHeader() {
		return header;
	}

	/**
	 * @return the issuer Identification Number
	 */
	public int getIIN() {
		return iin;
	}

	/**
	 * @return the instanceID
	 */
	public IPEInstanceID getIPEInstanceID() {
		return instanceID;
	}

	/**
	 * @return the most current VR
	 */
	public ValueRecord getNewestVR() {
		ValueRecord vr = null;
		// Null when the IPE has no value groups.
		if (null != getNewestVRDG()) {
			vr = getNewestVRDG().getNewestVR();
		}
		return vr;
	}

	/**
	 * @return the newest VRDG
	 */
	public VRDG getNewestVRDG() {
		VRDG vrdg = null;
		if (vrdgs.size() > 0) {
			// The first group in the list counts as the newest.
			vrdg = vrdgs.get(0);
		}
		return vrdg;
	}

	/**
	 * @return a copy of the seal
	 */
	public byte[] getSeal() {
		return seal.clone();
	}

	/**
	 * @return value records.
	 */
	public List<VRDG> getVRDGs() {
		// A new list, so callers cannot change vrdgs, though the VRDG objects are shared.
		return new ArrayList<VRDG>(vrdgs);
	}

	/**
	 * Is IIN present?
	 * 
	 * @return true if iin present, false otherwise.
	 */
	public boolean isIINPresent() {
		// Bit 0 of the header bitmap flags the IIN, and parseIdentifiers relies on it for
		// alignment.
		return ByteUtils.isBitSet(getHeader().getBitMap(), 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Subclasses append their own fields and close the bracket.
		builder.append("Type ").append(dirEntry.getTYP()).append(" IPE [");
		builder.append("dirEntry=").append(dirEntry).append(", header=");
		builder.append(header);
		return builder.toString();
	}
}
