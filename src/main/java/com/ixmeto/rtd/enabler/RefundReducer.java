/*
 * Turns a discovered-tag Intent into a registered ITSO card reader. handleTagIntent first closes
 * the readers that match the Intent's reader name. It then picks the first tag technology it
 * recognises, connects to it, and wraps it in the matching ITSOCard class. IsoDep cards are tried
 * as CMD2 and then CMD7, and MIFARE Classic cards are chosen by size. RTDEExceptions, including
 * those converted from IOExceptions, are reported through notifyError rather than thrown.
 * initialise must run first, because it installs the RefundView instance that handleTagIntent
 * relies on and can start auto detection, which clear stops again.
 */
package com.ixmeto.rtd.enabler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.TagTechnology;

import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.APDUHelper;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD1;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD2;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD3;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD4;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCardCMD7;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Detects NFC tags and registers ITSO card readers for them with {@link RefundView}
 */
final class RefundReducer extends RefundView {

  private static final Logger log =
          Logger.getLogger(RefundReducer.class.getName());

  /**
   * Intent extra key for the reader name, which ChangeJourneyAction sets.
   */
  public static final String READER_NAME_KEY =
          RefundReducer.class.getName() + ".readername";

  /**
   * Static so the static handleTagIntent can reach it, and null means no hook runs.
   */
  private static IsoDepDetectionHook preDetectionHook = null;

  private final DetectionManager detector =
          DetectionManager.getInstance();
  /**
   * Kept so that clear stops auto detection only when initialise started it.
   */
  private boolean autoDetect;

  private final Application application;

  private RefundReducer(Application application, boolean autoDetect) {
    this.application = application;
    this.autoDetect = autoDetect;
  }

  /**
   * Handles a discovered tag intent:
   * <p>
   * Closes the existing readers of the same type and adds a reader for the tag to {@link RefundView}
   */
  protected static synchronized void handleTagIntent(Intent intent) {

    // The method is synchronized, so concurrent tags cannot interleave the closing and adding of
    // readers.
    try {
      String readerType = intent.getExtras().getString(READER_NAME_KEY);

      List<ChangeJourneyIntent> sessions = RefundView.getInstance().getReadersMatching
              (true, new String[]{readerType});
      // The loop runs over a copy, so it is unaffected if closing a reader changes the returned
      // list.
      ArrayList<ChangeJourneyIntent> sessionsCopy = new ArrayList<>(sessions);
      // Close all current sessions for this reader type
      for (ChangeJourneyIntent readerSession : sessionsCopy) {
        readerSession.close();
      }

      Tag tag =
              intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
      TagTechnology tech = null;
      // The first recognised entry wins. For example, a tech list of NfcA then MifareClassic
      // matches nothing on NfcA and selects MifareClassic.
      for (String s : tag.getTechList()) {

        boolean isClassic = s.equals
                (MifareClassic.class.getName());
        if (isClassic) {
          tech = MifareClassic.get(tag);
        } else if (s.equals(IsoDep.class.getName())) {
          tech = IsoDep.get(tag);
        } else if (s.equals(MifareUltralight.class.getName())) {
          tech = MifareUltralight.get(tag);
        }
        // A get call may return null, in which case the loop moves on to the next entry.
        if (tech != null) {
          break;
        }
      }
      // No connection has been opened yet, so nothing needs closing before the error is reported.
      if (tech == null) {
        throw new RTDEException(
                new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                "Unsupported tag type");
      }
      try {
        tech.connect();
        // The test APDU is sent straight after connect, so a lost tag or link failure surfaces as
        // NOT_PRESENT or IO before any card class is tried.
        if (tech instanceof IsoDep) {
          ((IsoDep) tech).transceive(APDUHelper.TEST_COMMAND);

          if (preDetectionHook != null) {

            // The hook sees the connected IsoDep after the test command and before card-type
            // probing.
            preDetectionHook.performPreDetection((IsoDep) tech);
          }
          try {
            RefundView.getInstance().addReader(new ITSOCardCMD2(
                    new AndroidAPDUHelper((IsoDep) tech), readerType));
          } catch (RTDEException e) {
            // Not-present and IO errors mean the link itself failed, so falling back to CMD7 is
            // pointless; any other rejection does fall back.
            if (e.getOutcome().getCode() == Outcome.Code.ERROR_CM_NOT_PRESENT || e
                    .getOutcome().getCode() == Outcome.Code.ERROR_CM_IO) {
              throw e;
            }
            log.info("Card not CMD2: " + e);
            try {
              RefundView.getInstance().addReader(new ITSOCardCMD7(
                      new AndroidAPDUHelper((IsoDep) tech), readerType));
            } catch (RTDEException e1) {
              if (e1.getOutcome().getCode() == Outcome.Code.ERROR_CM_NOT_PRESENT ||
                      e1.getOutcome()
                              .getCode() == Outcome.Code.ERROR_CM_IO) {
                throw e1;
              }
              log.info("Card not CMD7: " + e1);
              // The card was rejected as both CMD2 and CMD7, so it is reported as unsupported.
              throw new RTDEException(
                      new Outcome(null,
                              Outcome.Code.ERROR_CM_UNSUPPORTED),
                      "Failed to determine card type");
            }
          }
        } else if (tech instanceof MifareClassic) {
          final MifareClassic mic = (MifareClassic) tech;
          // A 1K card maps to CMD1 and a 4K card to CMD3; any other size, such as 2K, is
          // unsupported.
          switch (mic.getSize()) {
            case MifareClassic.SIZE_1K:
              RefundView.getInstance().addReader(new ITSOCardCMD1(
                      new MifareClassicAdapter(mic),
                      readerType));
              break;
            case MifareClassic.SIZE_4K:
              RefundView.getInstance().addReader(new ITSOCardCMD3(
                      new MifareClassicAdapter(mic),
                      readerType));
              break;
            default:
              throw new RTDEException(
                      new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                      "Unsupported Mifare Classic of size " + mic
                              .getSize());
          }
        } else if (tech instanceof MifareUltralight) {
          RefundView.getInstance().addReader(new ITSOCardCMD4(
                  new UltralightCardHelper((MifareUltralight) tech),
                  readerType));
        } else {
          throw new RTDEException(
                  new Outcome(null, Outcome.Code.ERROR_CM_UNSUPPORTED),
                  "Failed to determine card type");
        }
      } catch (RTDEException e) {
        // Every failure after the technology is chosen closes the tag before the error propagates.
        // On success the tag stays open for the registered reader.
        closeQuietly(tech);
        throw e;
      } catch (TagLostException tle) {
        closeQuietly(tech);
        throw new RTDEException(
                new Outcome(null, Outcome.Code.ERROR_CM_NOT_PRESENT),
                "Card removed while trying to carry out low level connect", tle);
      } catch (IOException ioe) {
        closeQuietly(tech);
        throw new RTDEException(
                new Outcome(null, Outcome.Code.ERROR_CM_IO),
                "Exception while carrying out low level connect", ioe);
      }
    } catch (RTDEException e) {
      // Errors go to the view's listeners instead of back to the reader callback.
      RefundView.getInstance().notifyError(e);
    }
  }

  /**
   * Creates and registers the instance, optionally starting automatic
   * detection of NFC cards
   *
   * @param autoDetect If true, enables automatic detection. If false,
   *                   automatic detection is not started.
   */
  public static void initialise(Application application, boolean
          autoDetect) {
    RefundReducer view = new RefundReducer(application, autoDetect);
    // Installing the instance here lets handleTagIntent reach it through RefundView.getInstance.
    RefundView.setInstance(view);
    if (autoDetect) {
      view.detector.startAutoDetection(application);
    }
  }

  public final void enableDetection(Activity act) {
    // Delegates to the shared DetectionManager instance.
    detector.enableDetection(act);
  }

  public final void disableDetection(Activity act) {
    detector.disableDetection(act);
  }

  @Override
  public final void clear() {
    if (autoDetect) {
      detector.stopAutoDetection(application);
    }
    // Auto detection is stopped before the base state is cleared.
    super.clear();
  }

  static void setPreDetectionHook(IsoDepDetectionHook service) {
    // Applies to every tag handled afterwards, and passing null removes the hook.
    preDetectionHook = service;
  }

  private static void closeQuietly(TagTechnology tech) {
    // A failure to close is swallowed so that the exception already being thrown is the one
    // callers see.
    try {
      tech.close();
    } catch (IOException ignored) {
      // Nothing more can be done with the connection.
    }
  }
}
