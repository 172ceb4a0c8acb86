/*
 * Decodes a file control information response from a TLV-encoded buffer into an optional ITSO
 * shell and an optional ParameterEF. The byte-array constructor parses the buffer with TlvParser
 * and passes the element list to the list constructor. That constructor goes into each 0x6F
 * element, then into each of its 0xA5 blocks, where tags 0xC0 and 0xE0 fill the two fields.
 */
package com.ixmeto.rtd.enabler.types.itso;

import com.ixmeto.rtd.enabler.common.tlv.TlvElement;
import com.ixmeto.rtd.enabler.common.tlv.TlvParser;

import java.io.Serializable;
import java.util.List;

public class FileControlInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public FileControlInfo(byte[] buffer, int offset) {
        this(new TlvParser().parse(buffer, offset));
    }

    /**
     * Top-level elements with any other tag are skipped, so if there is no 0x6F element both
     * getters return null.
     */
    public FileControlInfo(List<TlvElement> elements) {
        for (TlvElement element : elements) {
            if (element.getTag() == 0x6F) {
                parseFileBlocks(element.asBlocks());
            }
        }
    }

    private void parseFileBlocks(List<TlvElement> blocks) {
        for (TlvElement block : blocks) {
            if (block.getTag() == (byte) 0xA5) {
                List<TlvElement> nodes = block.asBlocks();
                for (TlvElement node : nodes) {
                    // A later 0xC0 or 0xE0 node replaces an earlier one, so the last one wins;
                    // nodes with other tags are ignored.
                    switch (node.getTag()) {
                    case (byte) 0xC0:
                        shell = new ITSOShell(node.getData(), 0);
                        break;
                    case (byte) 0xE0:
                        parameterEF = new ParameterEF(node.getData(), node.asBlocks());
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    public ITSOShell getITSOShell() {
        return shell;
    }

    public ParameterEF getParameterEF() {
        return parameterEF;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FileControlInfo [");
        // Parts that were never found are left out of the text instead of being printed as null.
        if (shell != null) {
            builder.append("shell=").append(shell).append(", ");
        }
        if (parameterEF != null) {
            builder.append("paramEF=").append(parameterEF);
        }
        builder.append("]");
        return builder.toString();
    }

    private ITSOShell shell;
    private ParameterEF parameterEF;
}
