package com.ixmeto.rtd.enabler.types.itso.valuerecords;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;

import java.io.Serializable;
import java.util.Calendar;

/**
 * ITSO abstract value record from which specialisations should extend.
 */
public abstract class ValueRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	/** Transaction Sequence Number */
	private  short txnSeqNum;
	/** ISAM ID */
	private  String isamId;
	/** Action Sequence Number. */
	private  short actionSeqNum;
	/** Transaction Type */
	private  ITSOCodeResolver.EventTypeCode txnType;
	/** Date Time Stamp */
	private  Calendar dts;


	/**
	 * Constructor.
	 *
	 * @param epOffset Offset to read action
	 * @param cardData Data from the card
	 */
	public ValueRecord(int epOffset, byte[] cardData) {

		txnSeqNum = 0;
		isamId = null;
		actionSeqNum = 0;


		// The common header is 10 bytes: type and sequence number (2), DTS (3), ISAM ID (4) and
		// action sequence number (1). Subclasses rely on this and start at epOffset+10.
		int index = epOffset;

		// The type is the high nibble used as an ordinal. A value of EventTypeCode.values().length
		// or more throws ArrayIndexOutOfBoundsException.
		txnType = ITSOCodeResolver.EventTypeCode.values()[((cardData[index] & 0xF0) >>> 4)];
		index++;
		// 12-bit number from the low nibble of byte 0 and all of byte 1, range 0 to 4095. For
		// example, 0x3A and 0x05 give 0xA05, which is 2565.
		txnSeqNum = (short)( ((cardData[index-1]  & 0x0F) << 8) | (cardData[index] & 0xFF));
		index++;
		dts = CalendarUtils.byteArrayToDTS(cardData, index);
		index = index + 3;
		isamId = ByteUtils.byteArrayToString(cardData, index, 4);
		index = index + 4;
		actionSeqNum = ByteUtils.b2s(cardData[index]);
	}


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Starts with a separator because subclasses append this text straight after their own
		// fields.
		builder.append(", TxnType=" + txnType);
		builder.append(", TxnSeqNum=" + txnSeqNum);
		builder.append(", DTS=" + CalendarUtils.getRTDSFormattedDateWithTime(dts));
		builder.append(", ISAM ID=0x" + isamId);
		builder.append(", ActionSeqNum=" + actionSeqNum);

		return builder.toString();
	}


	/**
	 * Gets the action sequence number.
	 *
	 * @return the action sequence number
	 */
	public  short getActionSeqNum() {
		return actionSeqNum;
	}


	/**
	 * Gets the date time stamp.
	 *
	 * @return the date time stamp
	 */
	public  Calendar getDTS() {
		return dts;
	}


	/**
	 * Gets the ISAM ID.
	 *
	 * @return the ISAM ID
	 */
	public  String getISAMID() {
		return isamId;
	}


	/**
	 * Gets the transaction sequence number.
	 *
	 * @return the transaction sequence number
	 */
	public  short getTXNSeqNum() {
		return txnSeqNum;
	}


	/**
	 * Gets the transaction type.
	 *
	 * @return the transaction type
	 */
	public  ITSOCodeResolver.EventTypeCode getTxnType() {
		return txnType;
	}


}
