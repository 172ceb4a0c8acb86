package com.ixmeto.rtd.enabler;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;

import java.util.logging.Logger;

/**
 * Detection through the foreground dispatch: tags found while the activity is in front come to it
 * as intents, which {@link #onNewIntent} hands to the tag handler.
 */
final class LegacyDetector extends DetectionManager {

	private static final Logger log = Logger.getLogger(LegacyDetector.class.getName());

	private static final String[][] TECH_LISTS = new String[][] {
			{ IsoDep.class.getName() },
			{ MifareClassic.class.getName() },
			{ MifareUltralight.class.getName() } };

	@Override
	public final void enableDetection(Activity act) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(act.getApplicationContext());
		if (adapter != null) {
			Intent intent = new Intent(act, act.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(act, 0, intent, PendingIntent.FLAG_MUTABLE);
			adapter.enableForegroundDispatch(act, pendingIntent, null, TECH_LISTS);
			log.info("NFC Detection Enabled");
		} else {
			log.warning("No nfc adapter, failed to enable detection");
		}
	}

	@Override
	public final void disableDetection(Activity act) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(act.getApplicationContext());
		if (adapter != null) {
			adapter.disableForegroundDispatch(act);
			log.info("NFC Detection Disabled");
		} else {
			log.warning("No nfc adapter, failed to disable detection");
		}
	}

	/**
	 * Passes a dispatched tag intent on to the tag handler, with the same reader name as reader mode
	 * uses.
	 */
	static void onNewIntent(Intent intent) {
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag != null) {
			intent.putExtra(RefundReducer.READER_NAME_KEY, "AndroidExternalReader");
			RefundReducer.handleTagIntent(intent);
		}
	}
}
