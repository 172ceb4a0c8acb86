package nfc;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for an ITSO smartcard held to the phone (a device this machine lacks): a Robolectric
 * shadow of the NFC IsoDep tag technology that answers the card commands the smartcard library
 * sends to a CMD2 (microprocessor) card: SELECT of the ITSO application (its file control
 * information: the shell with the card's ISRN and the parameter file naming the ITSO folder 3F00),
 * SELECT of the folder and of a sector, READ BINARY (an empty directory) and GET CHALLENGE.
 * The tag is connected only while a card is held. A test puts a card on the reader with
 * {@link #hold} and lists this class in its shadows.
 */
@Implements(IsoDep.class)
public class StandInSmartcard extends ShadowIsoDep {

    private static volatile byte[] shell;

    /** Holds the card with this ISRN ("633597 8189 0000 1001") to the reader; null takes it away. */
    public static void hold(String isrn) {
        if (isrn == null) {
            shell = null;
            return;
        }
        String digits = isrn.replace(" ", "");
        byte[] s = new byte[24];
        s[0] = 0x18; // shell length 6 words, no MCRN
        s[1] = 0x03; // format revision 3
        for (int i = 0; i < 9; i++) {
            s[2 + i] = (byte) (((digits.charAt(2 * i) - '0') << 4) | (digits.charAt(2 * i + 1) - '0'));
        }
        s[11] = 1; // FVC
        s[13] = 1; // KVC
        s[14] = 0x20; // expiry (days after the ITSO base date)
        s[16] = 32; // sector size
        s[17] = 4; // sectors (the last two hold the directory copies)
        s[19] = 1; // sector map length
        shell = s;
    }

    /** Connected only while a card is held to the reader (the phone asks the tag whether it is still there). */
    @Implementation
    @Override
    protected boolean isConnected() {
        return shell != null && super.isConnected();
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) throws java.io.IOException {
        byte[] s = shell;
        if (s == null) throw new TagLostException("No card at the reader");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ins = apdu.length > 1 ? apdu[1] & 0xFF : 0;
        if (ins == 0xA4 && apdu.length > 5 && apdu[2] == 0x04 && apdu[4] > 0) {
            // File control information: 6F { A5 { C0 shell, E0 { C6 3F00 } } }
            out.write(new byte[]{0x6F, (byte) (s.length + 10), (byte) 0xA5, (byte) (s.length + 8), (byte) 0xC0, (byte) s.length}, 0, 6);
            out.write(s, 0, s.length);
            out.write(new byte[]{(byte) 0xE0, 4, (byte) 0xC6, 2, 0x3F, 0x00}, 0, 6);
        } else if (ins == 0xB0) {
            out.write(new byte[32], 0, 32); // an empty directory
        } else if (ins == 0x84) {
            for (int i = 0; i < 8; i++) out.write(0x11 * (i + 1));
        } else if (ins != 0xA4) {
            return new byte[]{0x6D, 0x00}; // instruction not supported
        }
        out.write(0x90);
        out.write(0x00);
        return out.toByteArray();
    }
}
