package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.types.itso.vrdg.VGX;
import com.ixmeto.rtd.enabler.types.itso.vrdg.VGX1;
import com.ixmeto.rtd.enabler.types.itso.vrdg.VGX2;
import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Convenience structure for accessing the VRDG field within an IPE
 *
 */
public class VRDG implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private byte vrdgLength = 0;
    private byte vrdgBitMap = 0;
	private byte formatRev = 0;
	private List<ValueRecord> valueRecords = new ArrayList<ValueRecord>();
	/** Keeps track of in which record the newest transaction is. */ 
	private int newestIndex = 0;
	private VGX vgExtension = null;
	private IPEInstanceID instanceID = null;
	private byte[] seal = null;
	
	private int ipeType;

	// ---------------------------------------------------------- Constructor

    /**
     * Generate a VRDG from the supplied data
     * 
     * @param offset
     *            Offset into the data where the previous structure has left us and where we should start decoding from.
     * @param ipeType
     *            IPE type, used for calculating the size and contents for the Value Records in the VRDG
     * @param data
     *            data from the card
     */
	public VRDG(final int ipeType, int offset, final byte[] data)
	{
		this.ipeType = ipeType;

		// The top 6 bits of the first header byte hold the length.
		vrdgLength = (byte) ((data[offset] & 0xFC) >>> 2);
		// A 6-bit bitmap: the low 2 bits of byte 0 become bits 5-4, and the high nibble of byte 1
		// becomes bits 3-0. Left-to-right evaluation makes offset++ land between the two reads.
		// Example: 0x03, 0xF0 gives 0x3F.
		vrdgBitMap = (byte) ((data[offset++] & 0x3) << 4 | (data[offset] & 0xF0) >>> 4);
		// After this, offset is past the 2-byte header.
		formatRev = (byte) (data[offset++] & 0x0F);

		ValueRecord vr = null;

		while (valueRecords.size() < getNumSupportedVRs())
		{
			switch (ipeType)
			{
				case 2:
					vr = new VRType2(offset, data);
					break;
				case 22:
					vr = new VRType22(offset, data);
					break;
				case 23:
					vr = new VRType23(offset, data);
					break;
				case 24:
					vr = new VRType24(offset, data);
					break;
				default:
					// Do nothing...
					break;
			}
			// Every value record slot is 15 bytes, whatever the IPE type.
			offset += 15;
			valueRecords.add(vr);
		}

		// Find which is the newest record
		for (int index = 0; index < valueRecords.size(); index++)
		{
			// Sequence numbers wrap. A higher number is newer only if it is less than 10 ahead; a
			// lower one is newer if it trails by more than 10. Example: 8 beats 5, and 3 beats
			// 250. Ties and gaps of exactly 10 keep the earlier index. An empty list leaves index
			// 0.
			if ((valueRecords.get(index).getTXNSeqNum() > valueRecords.get(newestIndex).getTXNSeqNum() && valueRecords.get(index).getTXNSeqNum() - valueRecords.get(newestIndex).getTXNSeqNum() < 10)
					|| (valueRecords.get(index).getTXNSeqNum() < valueRecords.get(newestIndex).getTXNSeqNum() && valueRecords.get(newestIndex).getTXNSeqNum() - valueRecords.get(index).getTXNSeqNum() > 10))
			{
				newestIndex = index;
			}
		}

		if (isVRDGExtensionPresent())
		{
			// The generic header is parsed first only to read the reference number; the subtype
			// then re-parses from the same offset.
			final VGX vr2 = new VGX(offset, data);
			switch (vr2.getVGXRefNum())
			{
				case 1:
					vgExtension = new VGX1(offset, data);
					break;
				case 2:
					vgExtension = new VGX2(offset, data);
					break;
				case 3:
					// Reference 3 requires the newest record to be a VRType24, because the cast
					// fails for any other type.
					final byte numReservations = ((VRType24) valueRecords.get(newestIndex)).getNumReservations();
					vgExtension = new VGX3(numReservations, offset, data);
					break;
				default:
					vgExtension = vr2;
					break;
			}

			// Add any padding so the extension ends on a four byte boundary
			int extensionLength = vgExtension.getRecordSize();
			// Round up to a multiple of 4. Example: 37 becomes 40.
			while ((extensionLength % 4) != 0)
			{
				extensionLength++;
			}
			offset += extensionLength;
		}

		// Alignment uses the absolute offset into data, not an offset relative to the VRDG start.
		while ((offset % 4) != 0)
		{
			offset++;
		}

		// Do IPE Instance ID
		instanceID = new IPEInstanceID(offset, data);
		// The instance ID is 8 bytes, and the 8-byte seal follows it directly.
		offset += 8;

		seal = Arrays.copyOfRange(data, offset, offset + 8);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		final StringBuilder toString = new StringBuilder();

		toString.append("VRDG [length=");
		toString.append(vrdgLength);
		toString.append(", formatRev=");
		toString.append(formatRev);
		toString.append(", valueRecords=");
		toString.append(valueRecords);

		if (isVRDGExtensionPresent())
		{
			toString.append(", vgExtension=");
			toString.append(vgExtension);
		}

		toString.append(", instanceID=");
		toString.append(instanceID);
		toString.append(", seal=0x");
		toString.append(ByteUtils.byteArrayToString(seal));
		toString.append("]");

		return toString.toString();
	}

	/**
	 * Calculate the supported number of value records (from the bitmap)
	 * 
	 * @return the number of value records configured for the card
	 */
	public int getNumSupportedVRs()
	{
		// Counts bits 5-1 only, because bit 0 flags the extension; the result is 0 to 5.
		return Integer.bitCount(vrdgBitMap & 0x3e);
	}

	/**
	 * @return the iPE type
	 */
	public int getIPEType()
	{
		return ipeType;
	}

	/**
	 * @return the instanceID
	 */
	public IPEInstanceID getInstanceID()
	{
		return instanceID;
	}

	/**
	 * Get the latest, or null if there are no Value Records on this card
	 * 
	 * @return the newestVR
	 */
	public ValueRecord getNewestVR()
	{
		final ValueRecord vr;

		// Empty when no value record bits are set in the bitmap.
		if(valueRecords.size() == 0)
		{
			vr = null;
		}
		else
		{
			vr = valueRecords.get(newestIndex);
		}
		
		return vr;
	}

	/**
	 * @return the Seal
	 */
	public byte[] getSeal()
	{
		return seal.clone();
	}

	/**
	 * @return the vrdgBitMap
	 */
	public byte getVRDGBitMap()
	{
		return vrdgBitMap;
	}

	/**
	 * @return the vgExtension
	 */
	public VGX getVRDGExtension()
	{
		return vgExtension;
	}

	/**
	 * @return the vrdgLength
	 */
	public byte getVRDGLength()
	{
		return vrdgLength;
	}

	/**
	 * @return the valueRecords
	 */
	public List<ValueRecord> getValueRecords()
	{
		// A read-only view; changes are blocked, but the list is not copied.
		return Collections.unmodifiableList(valueRecords);
	}

	/**
	 * Is the Value Record Data Group Extension Present?
	 * 
	 * @return true or false whether data is present, depending on the VRDG bitmap
	 */
	public boolean isVRDGExtensionPresent()
	{
		return ByteUtils.isBitSet(vrdgBitMap, 0);
	}
}
