/*
 * Adds a three-byte ISAM sequence number to the fields that the base InstanceID parses. The number
 * is kept as the string that ByteUtils builds from those bytes.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.ByteUtils;

import java.util.Arrays;

public class IPEInstanceID extends InstanceID {
    private static final long serialVersionUID = 1L;

    public static final int PARSED_LENGTH = 8;

    public IPEInstanceID(int i, byte[] buffer) {
        super(i, buffer);
        // The sequence number follows the first five bytes, so the record spans eight bytes,
        // matching PARSED_LENGTH. For example, i = 10 reads buffer[15] to buffer[17]. If the
        // buffer ends early, Arrays.copyOfRange pads the missing bytes with zeros.
        i += 5;
        isamSeqNum = ByteUtils.byteArrayToString(Arrays
                .copyOfRange(buffer, i, i + 3));
    }

    public String getISAMSeqNum() {
        return isamSeqNum;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IPEInstanceID [");
        builder.append("Key ID=").append(getKID()).append(", ");
        builder.append("Iteration Number=").append(getIterationNum())
                .append(", ");
        builder.append("ISAM ID=0x").append(getISAMID()).append(", ");
        builder.append("ISAM Sequence Number=0x").append(isamSeqNum)
                .append("]");
        return builder.toString();
    }

    private String isamSeqNum;
}
