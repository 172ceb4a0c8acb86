package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.CalendarUtils;
import com.ixmeto.rtd.enabler.types.itso.Amount;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;
import com.ixmeto.rtd.enabler.types.itso.ITSOCodeResolver;
import com.ixmeto.rtd.enabler.types.itso.LOCE;

import java.util.Arrays;
import java.util.Calendar;

/**
 * This class encapsulates logic and methods to manage a Type27 IPE.
 *
 */

public class Type27 extends IPE {
  
  private static final long serialVersionUID = 1L;
  private boolean isEuro = false;
  private boolean isChild = false;
  private boolean isOffPeakOnly = false;
  private boolean isWeekdayOnly = false;
  private boolean isFirstClass = false;
  private boolean ownerExpiry = false;
  private boolean isFareValue = false;
  private short seqNum = 0;
  private Calendar issueDate;
  private byte passbackTime;
  private Amount amountPaid;
  private String fareBytes;
  private LOCE geoValidityOrigin;
  private LOCE geoValidityDest;
  private LOCE geoValidityVia;
  private ITSOCodeResolver.EventTypeCode event1;
  private ITSOCodeResolver.EventTypeCode event2;
  private Calendar lastUseDTS;
  private String photocardNumber;
  private short expiryDateOffset;
  
  /**
   * 
   * Default Constructor.
   *
   * @param dirEntry DirEntry for this IPE as found on the ITSO Shell
   * @param b The byte array read from the tag.
   * @param offset Not used; the IPE is read from the start of the array
   */
  Type27(IPEDirEntry dirEntry, byte[] b, int offset) {
    // The offset argument is ignored, and every index below is absolute from the start of b.
    super(dirEntry,b,0);
    
    /* Get Issue Date */
    issueDate = CalendarUtils.createITSODate(((b[2] & 0xFF) << 8| (b[3] & 0xFC)) >>> 2);

    /* Is Euro and child flags */
    this.isEuro = ByteUtils.isBitSet(b[3], 1);
    // The low 2 bits of b[3] are flags, and the upper 6 bits belong to the 14-bit issue date
    // above. For example, b[2]=0x12 and b[3]=0x34 give date 0x1234>>>2 = 1165.
    this.isChild = ByteUtils.isBitSet(b[3], 0);
        
    /* Passback time */
    this.passbackTime = (byte)((b[4] & 0xF0)>>>4);
    
    /* Amount code */
    byte paidCurrency = (byte)(b[4] & 0x0F);
    
    /* Amount paid */
    int amountPaidPence = ((b[5] & 0xFF) << 8) | (b[6] & 0xFF);
    this.amountPaid = new Amount(paidCurrency,(short)0, (byte)0,amountPaidPence);
    
    /* Get the flag nibble */
    byte flagNibble = (byte) ((b[7] & 0xF0)>>>4);
    
    this.isOffPeakOnly = ByteUtils.isBitSet(flagNibble, 0);
    this.isWeekdayOnly = ByteUtils.isBitSet(flagNibble, 1);
    this.isFirstClass = ByteUtils.isBitSet(flagNibble, 2);
    this.ownerExpiry = ByteUtils.isBitSet(flagNibble,3);

    /* Check the IPE total length nibble to see if we are a fare value dealie or a LOCE
     * structure which just happens to share the same storage area
     */
    int totalLength = b[7] & 0x0F;
    // A zero length nibble selects the fare value form, which leaves the three LOCE fields null.
    if (totalLength == 0) {
      this.isFareValue = ByteUtils.isBitSet(b[8], 7);
      // This clears bit 7 of b[8] in the caller's array, so fareBytes holds the 12 bytes from 8 to
      // 19 without the fare value flag.
      b[8] &= ~(1<<7);
      // Clear the fare value flag before the fareBytes calculation
      this.fareBytes = ByteUtils.byteArrayToString(b, 8, 12);
    } else {
      // Only a non-zero length nibble reaches here, and then bytes 8 to 19 hold three 4-byte LOCE
      // structures at 8, 12 and 16.
      byte IPElength = (byte) (totalLength + 200);
      geoValidityOrigin = new LOCE(8, b, IPElength, 4);
      geoValidityDest = new LOCE(12, b, IPElength, 4);
      geoValidityVia = new LOCE(16, b, IPElength, 4);
    }
    
    /* Get the event types */
    this.event1 = ITSOCodeResolver.EventTypeCode.values()[(b[20] & 0xF0)>>>4];
    this.event2 = ITSOCodeResolver.EventTypeCode.values()[(b[20] & 0x0F)];
    this.lastUseDTS = CalendarUtils.byteArrayToDTS(b,21);
    
    // Bytes 21 to 23 hold the DTS, so the optional sequence number byte sits at 24.
    int byteCursor = 24;
    
    /* If the sequence number is present */
    if (this.isSeqNumPresent()) {
      this.seqNum = ByteUtils.b2s(b[byteCursor]);
      byteCursor++;
    }
    
    /* Scan for the end of the sequence number or LOCE, etc and place byte cursor at start of 
     * the instance ID on a 4 byte boundary.
     */
    while (byteCursor % 4 != 0){
      // This pads to a 4-byte boundary, so the instance ID starts at 24 without a sequence number,
      // or at 28 with one (25 rounded up).
      byteCursor++;
    }
    
    /* Instance ID */
    this.instanceID = new IPEInstanceID(byteCursor, b);
    // The fixed tail is 8 bytes of instance ID, 8 of seal, 3 of photocard and 1 of expiry offset.
    // The array must be at least 44 bytes, or 48 with a sequence number, or the final read throws.
    byteCursor += 8;
    
    /* seal */
    this.seal =  Arrays.copyOfRange(b, byteCursor, byteCursor + 8);
    byteCursor += 8;
    
    /* Photocard number */
    this.photocardNumber = ByteUtils.byteArrayToString(b, byteCursor, 3);
    byteCursor += 3;
    
    /* Expiry Date offset */
    this.expiryDateOffset = ByteUtils.b2s(b[byteCursor]);
  }
  
  /**
   * Returns the Type27 IPE as a string
   * @return a string
   */
  @Override
  public String toString(){
    StringBuilder s = new StringBuilder(super.toString());
    
    s.append(", issueDate=")
     .append(CalendarUtils.getRTDSFormattedDateWithTime(issueDate))
     .append(", isEuro=")
     .append(this.isEuro)
     .append(", isChild=")
     .append(this.isChild)
     .append(", passbackTime=")
     .append(this.passbackTime)
     .append(", amountPaid=")
     .append(this.amountPaid)
     .append(", offPeakOnly=")
     .append(isOffPeakOnly)
     .append(", weekdayOnly=")
     .append(isWeekdayOnly)
     .append(", firstClass=")
     .append(isFirstClass)
     .append(", ownerExpiry=")
     .append(ownerExpiry);

    // fareBytes is non-null only in the fare value form, so this picks which layout to print.
    if (this.fareBytes != null) {
      s.append(", isFareValue=").append(isFareValue)
       .append(", fareBytes=0x").append(fareBytes);
    } else {
      s.append(", geoValidityOrigin=")
       .append(geoValidityOrigin)
       .append(", geoValidityDest=")
       .append(geoValidityDest)
       .append(", geoValidityVia=")
       .append(geoValidityVia);
    }
    
    s.append(", event1=")
     .append(event1)
     .append(", event2=")
     .append(event2)
     .append(", lastUseDTS=")
     .append(CalendarUtils.getRTDSFormattedDateWithTime(lastUseDTS))
     .append(", photocardNumber=0x")
     .append(photocardNumber)
     .append(", expiryDateOffset=")
     .append(expiryDateOffset);

    // seqNum stays 0 when absent, so it is printed only when the header bit says it was read.
    if (this.isSeqNumPresent()) {
      s.append(", seqNum=").append(seqNum);
    }
    
    s.append(", instanceID=")
     .append(instanceID)
     .append(", seal=0x")
     .append(ByteUtils.byteArrayToString(seal))
     .append("]");

    return s.toString();
 }

  /**
   * @return the amountPaid
   */
  public Amount getAmountPaid() {
    return amountPaid;
  }
  
  public ITSOCodeResolver.EventTypeCode getEvent1() {
    return event1;
  }
  public ITSOCodeResolver.EventTypeCode getEvent2() {
    return event2;
  }
  public short getExpiryDateOffset() {
    return expiryDateOffset;
  }
  public String getFareBytes() {
    return fareBytes;
  }
  public LOCE getGeoValidityDest() {
    return geoValidityDest;
  }
  public LOCE getGeoValidityOrigin() {
    return geoValidityOrigin;
  }
  public LOCE getGeoValidityVia() {
    return geoValidityVia;
  }

  public Calendar getIssueDate() {
    return issueDate;
  }
  
  public Calendar getLastUseDTS() {
    return lastUseDTS;
  }
  public byte getPassbackTime() {
    return (this.passbackTime);
  }
  public String getPhotocardNumber() {
    return photocardNumber;
  }
  public short getSeqNum() {
    return this.seqNum;
  }
  public boolean isChild() {
    return this.isChild;
  }
  public boolean isEuro() {
    return isEuro;
  }
  public boolean isFareValue() {
    return isFareValue;
  }
  public boolean isFirstClass() {
    return (isFirstClass);
  }
  public boolean isOffPeakOnly() {
    return isOffPeakOnly;
  }
  public boolean isOwnerDefinedExpiryTime() {
    return this.ownerExpiry;
  }

  public boolean isSeqNumPresent() {
    // Bit 7 of the header bitmap marks the optional sequence number byte.
    return ByteUtils.isBitSet(super.getHeader().getBitMap(), 7);
  }
  public boolean isWeekdayOnly() {
    return isWeekdayOnly;
  }
}
