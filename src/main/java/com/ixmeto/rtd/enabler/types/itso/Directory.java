package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Directory implements Serializable{
	private static final long serialVersionUID = 1L;
	protected List<DirEntry> dirEntries = new ArrayList<DirEntry>();
	
	private byte[] sct = null;
	private byte[] originalSct = null; // The way sct was written to Shell (Original)
	private short dirSeqNum = 0;
	private InstanceID instanceID = null;
	private byte[] seal = null;

	private Header header;

	protected Directory() {
		super();
	}
	
	/**
	 * Decode the packed sector map of the Application Data directory file.
	 * 
	 * sectorMapBitSize is the number of sectors of the shell. Each entry is packed
	 * in the smallest number of bits k for which 2^k is at least sectorMapBitSize,
	 * and the decoded table holds (sectorMapBitSize - 3) entries.
	 * 
	 * @return sct after Sector decoding
	 */
	private static byte[] decodeSectorMap(short sectorMapBitSize, byte[] origSct) {
		// Worked example: 16 sectors gives k = 4 (2^4 = 16), so two entries per source byte and 13
		// entries decoded. 20 sectors would need k = 5 and give 17 entries.
		int bitSize = sectorMapBitSize - 3;
		byte[] sct = new byte[bitSize];
		byte sourceIndex = 0;
		int r = 8; //remaining bits of the current source byte
		int k = 0; //bit size
		int limit = 0;
		byte current = 0;
		
		while(limit < sectorMapBitSize){
			k++;
			limit = 1 << k;
		}
		for(int i=0;i<sct.length;i++){				
			// The entry fits inside the current byte. Shifting left by (8 - r) and casting to byte
			// drops the bits already consumed, then shifting right by (8 - k) keeps the top k
			// bits. sourceIndex does not advance here.
			if(r-k>0){					
				current = origSct[sourceIndex];					
				sct[i] = (byte)((0xff & current) << (8-r));					
				sct[i] = (byte)((0xff & sct[i]) >>> (8-k));					
				r = r - k;				
			}				
			else{					
				current = (byte) (origSct[sourceIndex++]&0xff);					
				sct[i] = current;					
				switch(r){					
				case 1: sct[i] &= 0x01; break;					
				case 2: sct[i] &= 0x03; break;					
				case 3: sct[i] &= 0x07; break;					
				case 4: sct[i] &= 0x0f; break;					
				case 5: sct[i] &= 0x1f; break;					
				case 6: sct[i] &= 0x3f; break;					
				case 7: sct[i] &= 0x7f; break;					
				}				
				sct[i] = (byte) (sct[i] << (k-r)); 				
				r = 8 - (k-r);				
				sct[i] += (byte) (((0xff) & origSct[sourceIndex]) >>> r);					
			}				
		}				
		return sct;
	}

	public InstanceID getInstanceID() {
		return instanceID;
	}

	public Header getHeader() {
		return header;
	}

	/**
	 * @param shell 	reference to the shell
	 * @param data  	byte array containing directory info
	 * @param dataOffset	offset to the data array to begin the decoding
	 * @param isTicketEdge	selects how the log directory entries are constructed
	 */
	
	public Directory(ITSOShell shell, byte[] data, int dataOffset,
			boolean isTicketEdge) {
		super();
		short sectorMapLength = shell.getSCTLength();
		short numOfDirEntries = shell.getNumDirEntries();
		// The header must be decoded first, because getNumLogEntries reads its bitmap to split the
		// entries into IPE slots first and log slots last.
		header = new Header(data, dataOffset);
		byte[] rawBytes = null;
		byte sector;
		dataOffset += 2; // First 2 bytes are header
		byte[] dataIn = new byte[5]; // Each directory entry is 5 bytes wide
		int i=0;

		for (i = 0; i < numOfDirEntries - getNumLogEntries(); i++) {
			// IPEs
			boolean dataAbsent = true;
			for (int j = 0; j < 5; j++) {
				dataIn[j] = data[dataOffset++];
				if (dataIn[j] != 0x00){
					dataAbsent = false;
				}
			}
			if (!dataAbsent){
				dirEntries.add(new IPEDirEntry(dataIn, 0,i)); 
			} else {
				dirEntries.add(null);
			}
		}
		
		for(; i < numOfDirEntries; i++){
			// Cyclic logs
			boolean dataAbsent = true;
			for(int j = 0; j < 5; j++){
				dataIn[j] = data[dataOffset++];
				if(dataIn[j] != 0x00){
					dataAbsent = false;
				}
			}
			if(!dataAbsent){
				if(isTicketEdge){
					dirEntries.add(new LogDirEntry(dataIn, 0, i, 14));
				}
				else{
					dirEntries.add(new LogDirEntry(dataIn, 0, i, i+1));
				}
			} 
			else{
				dirEntries.add(null);
			}
		}

		// The sector map follows the entries, then come a 1-byte sequence number, a 5-byte
		// instance ID and an 8-byte seal. With 4 entries and offset 0, the map starts at byte 22.
		rawBytes = new byte[sectorMapLength];
		for (i = 0; i < sectorMapLength; i++) {
			rawBytes[i] = data[dataOffset++];
		}
		
		// A copy is kept before decoding so the undecoded bytes stay available.
		originalSct = rawBytes.clone();//store the original sct (use getOriginalSCT())
		// The decode width comes from the shell's sector count, not from sectorMapLength.
		sct = decodeSectorMap(shell.getNumSectors(), rawBytes); // sct is reference array and other methods operate on this array
		
		dirSeqNum = ByteUtils.b2s(data[dataOffset++]); // read 1 byte
		instanceID = new InstanceID(dataOffset, data);
		
		// dataOffset is passed by value, so the 5 instance ID bytes are skipped here by hand.
		dataOffset = dataOffset + 5;
		seal = Arrays.copyOfRange(data, dataOffset, dataOffset + 8);
		
		// Only IPE slots are checked. The walk starts at sct[i], and sector n is looked up at
		// sct[n - 1]. The final value decides the state: numSectors - 1 is VALID, numSectors - 2
		// is BLOCKED, and anything else is UNUSED.
		for (i = 0; i < numOfDirEntries - getNumLogEntries(); i++) {
			if (getDirEntry(i) != null) {
				IPEDirEntry dirEntry = (IPEDirEntry) getDirEntry(i);
				if (i < sct.length) {
					// Follow the sector chain until it ends or points to itself
					sector = sct[i];
					int steps = 0;
					// The walk stops at 0, at either end marker, past the table, on a
					// self-reference or after sct.length steps, so a cyclic map cannot loop
					// forever. Bytes above 127 read as negative and also stop it.
					while (sector > 0 && sector < shell.getNumSectors() - 2
							&& sector <= sct.length
							&& sector != sct[sector - 1]
							&& steps++ < sct.length) {
						sector = sct[sector - 1];
					}
					if (sector == shell.getNumSectors() - 1) {
						dirEntry.productState = IPEDirEntry.ProductState.VALID;
					} else if (sector == shell.getNumSectors() - 2) {
						dirEntry.productState = IPEDirEntry.ProductState.BLOCKED;
					} else {
						dirEntry.productState = IPEDirEntry.ProductState.UNUSED;
					}
				} else {
					dirEntry.productState = IPEDirEntry.ProductState.UNUSED;
				}
			}
		}
	}
	
	/**
	 * @return a list of dirEntries (null excluded)
	 */
	public List<DirEntry> getDirEntries() {
		// Works on a copy, so the stored list keeps its null slots and callers cannot change it.
		List<DirEntry> entries = new ArrayList<DirEntry>(dirEntries);
		for (Iterator<DirEntry> iterator = entries.iterator(); iterator.hasNext();) {
			if (iterator.next() == null){
				iterator.remove();
			}
			
		}
		return entries;
	}

	/**
	 * Get DirEntry for App Data
	 * @param index index of the directory entry
	 * @return the entry, or null if the slot is empty
	 */
	public DirEntry getDirEntry(int index) {
		// The index counts empty slots too, so it matches the entry number rather than the
		// position in getDirEntries().
		return dirEntries.get(index);
	}

	public short getDirSeqNum() {
		return dirSeqNum;
	}

	public byte getKID() {
		return instanceID.getKID();
	}

	public byte getIns() {
		return instanceID.getIterationNum();
	}

	public String getIsamID() {
		return instanceID.getISAMID();
	}

	public byte[] getSct() {
		return sct != null ? sct.clone() : null;
	}
	
	public byte[] getOriginalSCT(){		
		return originalSct != null ? originalSct.clone() : null;	
	}

	public byte[] getSeal() {
		return seal != null ? seal.clone() : null;
	}
	
	/**
	 * Retrieve number of log directory entries
	 * 
	 * @return 	0 if no log file supported,
	 * 			1 if one log file supported
	 * 			2 if two log files supported
	 */
	public byte getNumLogEntries() {
		// Bit 1 is tested before bit 2, so if both are set the result is 1.
		if (ByteUtils.isBitSet(header.getBitMap(), 1)){
			return 1;
		} else if (ByteUtils.isBitSet(header.getBitMap(), 2)) {
			return 2;
		}
		return 0;
	}
	
	/**
	 * Is the current Directory newer than the given Directory
	 * 
	 * @param directory Directory to compare against
	 * @return true if this directory's sequence number has wrapped to 0 or is not lower (255 is older than 0)
	 */
	public boolean isNewerThan(Directory directory){
		
		if(dirSeqNum == 0xFF && directory.dirSeqNum == 0)
			return false;
		if((directory.dirSeqNum == 0xFF && dirSeqNum == 0) || directory.dirSeqNum <= dirSeqNum)
			return true;
		else
			return false;
	}
	/**
	 * @param shell the shell whose block status is set from the Bitmap in the directory header
	 */
	public void setShellBlocked(ITSOShell shell) {
		// Overwrites the shell's blocked field from bit 0 of this directory's header.
		shell.blocked = this.isShellBlocked();
	}
	
	/**
	 * @return true if bit 0 of the header bitmap is set
	 */
	public boolean isShellBlocked(){
		return ByteUtils.isBitSet(this.header.getBitMap(), 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Directory [header=");
		builder.append(header);
		builder.append(", ");
		if (dirEntries != null) {
			builder.append("dirEntries=");
			builder.append(getDirEntries());
			builder.append(", ");
		}
		if (sct != null) {
			builder.append("sct=[");
			// Entries are numbered from 1, matching the sector numbers used in the chain walk.
			for (int i = 0; i<sct.length-1;i++) {
				builder.append(i+1).append(":").append(sct[i]).append(", ");
			}
			builder.append(sct.length).append(":").append(sct[sct.length-1]).append("], ");
		}
		builder.append("dirSeqNum=");
		builder.append(dirSeqNum);
		builder.append(", ");
		if (instanceID != null) {
			builder.append("instanceID=");
			builder.append(instanceID);
			builder.append(", ");
		}
		if (seal != null) {
			builder.append("seal=0x");
			builder.append(ByteUtils.byteArrayToString(seal));
			builder.append(", ");
		}
		builder.append("isShellBlocked=").append(isShellBlocked());
		builder.append("]");
		return builder.toString();
	}
}
