/*
 * Switches Android NFC reader mode on and off for an activity. While it is on, only NFC-A tags are
 * reported, the platform's NDEF check is skipped and the presence-check delay is 1000 ms. A single
 * shared callback wraps each discovered tag in an Intent, labels it with a reader name and hands
 * it to RefundReducer.handleTagIntent, which does all the card-type work.
 */
package com.ixmeto.rtd.enabler;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import java.util.logging.Logger;

/**
 * Manages tag detection
 */
final class ChangeJourneyAction extends DetectionManager {

  private static final Logger log =
          Logger.getLogger(ChangeJourneyAction.class.getName());

  /**
   * The callback holds no state, so one static instance serves every ChangeJourneyAction.
   */
  private static final NfcAdapter.ReaderCallback readerCallback =
          new TagDiscoveryCallback();

  /**
   * Filled once in the constructor and reused for every enableReaderMode call.
   */
  private final Bundle options = new Bundle();

  ChangeJourneyAction() {
    // Presence check delay of 1000 ms
    options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 1000);
  }

  /**
   * Enables reader mode
   */
  @Override
  public final void enableDetection(Activity act) {
    NfcAdapter adapter =
            NfcAdapter.getDefaultAdapter(act.getApplicationContext());
    // getDefaultAdapter returns null on devices without NFC, so detection is skipped with a
    // warning instead of failing.
    if (adapter != null) {
      // FLAG_READER_SKIP_NDEF_CHECK stops the platform from reading NDEF data before it hands the
      // tag over, since the card is read through its raw technology.
      adapter.enableReaderMode(act, readerCallback,
              NfcAdapter.FLAG_READER_NFC_A | NfcAdapter
                      .FLAG_READER_SKIP_NDEF_CHECK, options);
      log.info("NFC Detection Enabled");
    } else {
      log.warning("No nfc adapter, failed to enable detection");
    }
  }

  @Override
  public final void disableDetection(Activity act) {
    NfcAdapter adapter =
            NfcAdapter.getDefaultAdapter(act.getApplicationContext());
    if (adapter != null) {
      adapter.disableReaderMode(act);
      log.info("NFC Detection Disabled");
    } else {
      log.warning("No nfc adapter, failed to enable detection");
    }
  }

  /**
   * Passes each discovered tag on as an intent to the tag handler
   */
  static final class TagDiscoveryCallback implements NfcAdapter.ReaderCallback {

    private TagDiscoveryCallback() {
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
      Intent intent = new Intent();
      // handleTagIntent uses this name to close earlier readers of the same type and to label the
      // new reader.
      intent.putExtra(RefundReducer.READER_NAME_KEY, "AndroidExternalReader");
      intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
      RefundReducer.handleTagIntent(intent);
    }
  }

}
