/*
 * Decodes a parameter record of tag-length-value elements into authentication, verify, storage,
 * directory-size and anti-tear settings, plus where the ITSO directory is found. The offset
 * constructor parses the raw bytes with a TlvParser and passes the element list to the list
 * constructor. That constructor copies each recognised tag into a field and keeps the raw bytes.
 * Unrecognised tags are skipped, and a setting whose tag is absent keeps its default. The
 * directory is located by file ID or by path, whichever of those two tags appears last in the
 * list.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.common.tlv.TlvParser;
import com.ixmeto.rtd.enabler.common.tlv.TlvElement;

import java.io.Serializable;
import java.util.List;

public class ParameterEF implements Serializable{

	
	private static final long serialVersionUID = 1L;
	public static final byte DES_8K_8C = 1;
	public static final byte TDES_16K_8C = 2;
	public static final byte SM_MAC_TDES_16K_8C = 3;
	public static final byte MUTUAL_AUTHENTICATION_ALGORITHM_SUPPORT = (byte) 0xC1;
	public static final byte SOFTWARE_ANTI_TEAR_REQ = 1;
	public static final byte ANTI_TEAR_MECHANISM  = (byte) 0xC5;
	public static final byte VERIFY_COMMAND_PARAMETER = (byte) 0xC2;
	public static final byte ITSO_DF_FILE_ID = (byte) 0xC6;
	public static final byte ITSO_DF_PATH = (byte) 0xC7;
	public static final byte STORAGE_EF_SHORT_FILE_ID = (byte) 0xC3;
	public static final byte DIRECTORY_SIZE = (byte) 0xC4;
	
	
	
	private short authAlgType = 0;
	private short authP1 = 0;
	private short extAuthP2 = 0;
	private short intAuthP2 = 0;
	private short verifyP1 = 0;
	private short verifyP2 = 0;
	private short storageEFShortFID = 1;
	/**
	 * Default used when no DIRECTORY_SIZE element is present.
	 */
	private short dirSize = 96;
	private short antiTearMech = 0;
	// Tag of the element that defined the ITSO DF (file ID or path)
	private byte selectMethod = 0x00;
	private byte[] itsoDFFID = null;
	private byte[] itsoDFPath = null;
	private byte[] fullParamEF;
	
	public ParameterEF(byte[] parameterEF, List<TlvElement> paramsElement){
		for (TlvElement item : paramsElement) {
			switch (item.getTag()) {
			case MUTUAL_AUTHENTICATION_ALGORITHM_SUPPORT:
				// The length is checked before indexes 0 to 3 of the data are read.
				item.assertLength(4);
					// These casts sign-extend, so a data byte of 0x80 is stored as -128, unlike
					// dirSize, which is masked.
					this.authAlgType = (short) item.getData()[0];
					this.authP1 = (short) item.getData()[1];
					this.extAuthP2 = (short) item.getData()[2];
					this.intAuthP2 = (short) item.getData()[3];
				break;
			case VERIFY_COMMAND_PARAMETER:
				item.assertLength(2);
					this.verifyP1 = (short) item.getData()[0];
					this.verifyP2 = (short) item.getData()[1];
				break;
			case STORAGE_EF_SHORT_FILE_ID:
				this.storageEFShortFID = item.asByte();
				break;
			case DIRECTORY_SIZE:
				// Masking keeps sizes above 127 positive, for example 0xC0 becomes 192 instead of
				// -64.
				this.dirSize = (short) (item.asByte() & 0xFF);
				break;
			case ANTI_TEAR_MECHANISM:
				this.antiTearMech = item.asByte();
				break;
			case ITSO_DF_FILE_ID:
				this.selectMethod = item.getTag();
				this.itsoDFFID = item.getData();
				break;
				
			case ITSO_DF_PATH:
				this.selectMethod = item.getTag();
				this.itsoDFPath = item.getData();
				break;
				
			default:
				break;
			}
		}
		// The caller's array is kept as given, and only getFullParamEF copies it on the way out.
		this.fullParamEF = parameterEF;
		

	}
	
	/**
	 * With neither tag present, the select method stays 0x00 and the path branch is taken, which
	 * returns null when no path was given.
	 */
	public byte[] getITSODF(){
		if(isSelectByFID()){
			return getITSODFFID();
		}
		else{
			return getITSODFPath();
		}
	}
	/**
	 * Returns "0x" plus two lowercase hex digits per byte of the selected array, so {0x3F, 0x00}
	 * gives "0x3f00", or null when that array was never set.
	 */
	public String getITSODFString(){
		String path = "0x";
		// As in getITSODF, an absent select tag falls into the path branch.
		if(!isSelectByFID()){
			if(itsoDFPath==null){
				return null;
			}
			for (int i = 0; i < itsoDFPath.length; i++) {
				path += String.format("%02x", itsoDFPath[i]);
			}
		}
		else{
			if(itsoDFFID==null){
				return null;
			}
			byte[] bytes = itsoDFFID;
			for (int i = 0; i < bytes.length; i++) {
				path += String.format("%02x", bytes[i]);
			}
			
		}
		
		return path.trim();
	}
	@Override
	public String toString() {
		return new StringBuilder()
				.append("ParameterEF [authAlg=")
				.append(authAlgType).append(", authP1=")
				.append(authP1).append(", extAuthP2=")
				.append(extAuthP2).append(", intAuthP2=")
				.append(intAuthP2).append(", verifyP1=")
				.append(verifyP1).append(", verifyP2=")
				.append(verifyP2).append(", storageEFShortFID=")
				.append(storageEFShortFID).append(", dirSize=")
				.append(dirSize).append(", antiTearMech=")
				.append(antiTearMech).append(", selectMethod=")
				
				.append(isSelectByFID() ? "by FID, " : isSelectByPath() ? "by Path, " : "Unknown, ")
				.append(itsoDFFID != null ? "itsoDFFID=0x" + ByteUtils.byteArrayToString(itsoDFFID) + ", " : "")
				.append(itsoDFPath != null ? "itsoDFPath=0x" + ByteUtils.byteArrayToString(itsoDFPath) + ", " : "")
				.append(fullParamEF == null ? "" : "fullParamEF=0x" + ByteUtils.byteArrayToString(fullParamEF))
				.append("]").toString();
	}

	public ParameterEF(byte[] parameterEF, int offset) {
		// Parsing starts at the given offset, but the whole array, including any bytes before the
		// offset, is kept as fullParamEF.
		this(parameterEF,new TlvParser().parse(parameterEF, offset));
	}
	
	public short getAntiTearMech() {
		return antiTearMech;
	}
	public short getAuthAlgType() {
		return authAlgType;
	}
	public short getAuthP1() {
		return authP1;
	}
	public short getDirSize() {
		return dirSize;
	}
	public short getExtAuthP2() {
		return extAuthP2;
	}
	public byte[] getFullParamEF() {
		// Returns a copy, so callers cannot alter the stored bytes.
		return fullParamEF.clone();
	}
	public byte[] getITSODFFID() {
		return itsoDFFID == null ? null : itsoDFFID.clone();
	}
	public byte[] getITSODFPath() {
		return itsoDFPath == null ? null : itsoDFPath.clone();
	}
	public short getIntAuthP2() {
		return intAuthP2;
	}
	public short getSelectMethod() {
		// The stored tag byte is handed to ByteUtils.b2s, giving 0 when neither directory tag was
		// seen.
		return ByteUtils.b2s(selectMethod);
	}
	public short getStorageEFShortFID() {
		return storageEFShortFID;
	}
	public short getVerifyP1() {
		return verifyP1;
	}
	
	public short getVerifyP2() {
		return verifyP2;
	}
	public boolean isSelectByFID() {
		// True only when the last directory element seen was a file ID.
		return ITSO_DF_FILE_ID == selectMethod;
	}
	public boolean isSelectByPath() {
		return ITSO_DF_PATH == selectMethod;
	}
}
