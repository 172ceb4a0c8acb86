/*
 * Wraps an IPE of a type with no dedicated parser by keeping its raw sectors, reading the header
 * from the first sector, and taking the instance ID and seal from a combined byte array. The
 * sectors stay available as one hex string, as a list, or as a per-sector dump.
 */
package com.ixmeto.rtd.enabler.types.itso.ipe;

import com.ixmeto.rtd.enabler.common.ByteUtils;
import com.ixmeto.rtd.enabler.types.itso.IPEDirEntry;
import com.ixmeto.rtd.enabler.types.itso.IPEInstanceID;

import java.util.ArrayList;
import java.util.List;

public class UnsupportedIPE extends IPE {
   private static final long serialVersionUID = 1L;

   private final List<byte[]> sectors;

   public UnsupportedIPE(IPEDirEntry thisIPEDirEnt, List<byte[]> sectors) {
      super(thisIPEDirEnt, sectors.get(0), 0);
      this.sectors = sectors;
      // The shift multiplies the header length by four; in the returned array the instance ID
      // starts at offset 0 and the seal at offset 8.
      byte[] ipe = ByteUtils.concat(getHeader().getLength() << 2, 16, sectors);
      // 8 bytes instance ID followed by 8 bytes seal
      instanceID = new IPEInstanceID(0, ipe);
      seal = new byte[8];
      System.arraycopy(ipe, 8, seal, 0, 8);
   }

   public String getData() {
      return ByteUtils.byteArrayToString(ByteUtils.concat(0, sectors));
   }

   public List<byte[]> getSectors() {
      // A new list is returned, so callers cannot change which sectors are held, though the arrays
      // inside are shared.
      return new ArrayList<byte[]>(sectors);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Unsupported Type ").append(getDirEntry().getTYP()).append(" IPE [dirEntry=").append(getDirEntry())
         .append(", sectors=[");
      for (byte[] sector : sectors) {
         sb.append(ByteUtils.byteArrayToString(sector)).append(",");
      }
      // Drops the comma after the last sector. There is always one, since the constructor reads
      // the first sector.
      sb.setLength(sb.length() - 1);
      sb.append("]]");
      return sb.toString();
   }
}
