package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.IDetectCardCallback;
import com.ixmeto.rtd.enabler.common.OtherUtils;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * An abstract model of the RTD API which is able to interact with many
 * different card types.
 *
 */
abstract class RefundView {
    /**
     * Guarded by the class lock in getInstance and setInstance. Instance methods lock on the
     * object instead.
     */
    private static RefundView instance;

    private final AtomicReference<IDetectCardCallback> detectCallback = new AtomicReference<
        IDetectCardCallback>();
    private final AtomicReference<ChangeJourneyIntent> detectedCard = new AtomicReference<
        ChangeJourneyIntent>();
    /**
     * Removals happen while other threads iterate, so every iteration works on a copy. copyReaders
     * takes the list's own lock because getReadersMatching does not lock this object.
     */
    private final List<ChangeJourneyIntent> readers = Collections
        .synchronizedList(new ArrayList<ChangeJourneyIntent>());
    private final Logger logger = Logger.getLogger(RefundView.class.getName());

    /**
     * Creates a new RefundView
     */
    protected RefundView() { /* NOOP */ }

    /**
     * Gets the current instance of the card factory
     *
     * @return the card factory being used by this application
     */
    protected static synchronized RefundView getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Card factory not initialised");
        }
        return instance;
    }

    /**
     * Sets the card factory instance. Also cleans up the previous instance.
     *
     * @param factory the factory instance
     */
    static synchronized void setInstance(final RefundView factory) {

        if (instance != null) {
            // Clear runs before the field is replaced. removeReader reads the callback of the
            // instance being cleared, so the old instance's callback still gets onCardRemoved.
            instance.clear();
        }
        instance = factory;
    }

    /**
     * Adds a reader to the list of readers and notifies the detect callback,
     * if one is set.
     *
     * @param reader the reader object
     */
    protected final synchronized void addReader(final ChangeJourneyIntent reader) {
        readers.add(reader);
        logger.info(new StringBuilder().append("added ").append(reader)
            .append(" (reader \"").append(reader.getReaderId())
            .append("\") to ").append(this).toString());
        final IDetectCardCallback callback = detectCallback.get();
        if (callback != null && reader instanceof ITSOCard) {
            // Only ITSO cards are reported to the callback. The reader is already in the list
            // before the callback fires.
            callback.onCardDetected(((ITSOCard) reader).getCardInformation());
        }
    }

    /**
     * Set the callback for card detection.
     *
     * @param callback object
     * @see #getDetectedCard()
     */
    final synchronized void setDetectCallback(
        final IDetectCardCallback callback) {
        detectCallback.set(callback);
    }

    /**
     * Cleans up the RefundView.
     */
    synchronized void clear() {
        // Iterates over a copy because removeReader modifies readers.
        for (final ChangeJourneyIntent reader : new ArrayList<ChangeJourneyIntent>(
            readers)) {
            removeReader(reader);
        }
        readers.clear();
        detectedCard.set(null);
        // The callback is cleared last, so the removals above still notify it.
        detectCallback.set(null);
    }

    /**
     * Notifies the user of an error
     *
     * @param throwable caused during card detection
     */
    final synchronized void notifyError(final RTDEException throwable) {
        logger.severe("Error while connecting with card");
        logger.severe(OtherUtils.getStackTrace(throwable));
        final IDetectCardCallback callback = detectCallback.get();
        if (callback != null) {
            callback.onCardDetectionError(throwable
                .getOutcome().getCode());
        }
    }

    /**
     * Sets the detected card. This will overwrite any previously detected
     * card.
     *
     * @param reader the reader representing the newly detected card
     */
    protected final synchronized void setDetectedCard(
        final ChangeJourneyIntent reader) {
        detectedCard.set(reader);
        logger.fine(new StringBuilder("Detected card set to ").append(reader)
            .toString());
    }

    /**
     * Returns a new ArrayList containing the contents of the internal readers
     * list, copied while holding the list's lock.
     * @return A non-null but possibly empty ArrayList of the contents of the readers
     *         list
     */
    private List<ChangeJourneyIntent> copyReaders() {
    	List<ChangeJourneyIntent> result;
        synchronized (readers) {
          result = new ArrayList<ChangeJourneyIntent>(readers);
        }
        return result;
    }

    /**
     * Remove a card/reader from our set and notifies the detect callback of
     * removed ITSO cards.
     *
     * @param reader the reader to remove from the list
     */
    final synchronized void removeReader(final ChangeJourneyIntent reader) {
        // Clears the detected card only if it is this reader. A newer detected card is left alone.
        detectedCard.compareAndSet(reader, null);
        final boolean removed;

        removed = readers.remove(reader);

        if (removed) {
            logger.info(new StringBuilder("removed ").append(reader)
                .append(" (reader \"").append(reader.getReaderId())
                .append("\") from ").append(this).toString());
            // Reads the callback from this object, so no class lock is taken while the object
            // lock is held.
            final IDetectCardCallback callback = detectCallback
                .get();
            if (reader instanceof ITSOCard) {
                if (callback != null) {
                    callback.onCardRemoved(((ITSOCard) reader)
                        .getCardInformation());
                }
            }
        }
    }

    /**
     * Returns a <code>List</code> of Readers that match the supplied Reader IDs
     * and are currently connected.
     *
     * @param include   if <code>true</code> then this method returns all items in
     *                  readerIds. If <code>false</code> then
     *                  this method returns only those which are not in that
     *                  list.
     * @param readerIds a list of readers (IDs) to find, or exclude
     * @return a <code>List</code> of ChangeJourneyIntent objects currently
     * connected.
     */
    protected final List<ChangeJourneyIntent> getReadersMatching(
        final boolean include, final String... readerIds) {
        final List<ChangeJourneyIntent> out = new ArrayList<ChangeJourneyIntent>();
        // With no IDs, include=true returns nothing and include=false returns every connected
        // reader.
        final List<String> idList = Arrays.asList(readerIds);
        for (final ChangeJourneyIntent reader : copyReaders()) {
            // isConnected can close the reader and remove it from readers. Iterating the copy
            // keeps that from disturbing the loop.
            if (!reader.isConnected()) {
                continue;
            }
            if (include && idList.contains(reader.getReaderId())) {
              out.add(reader);
            } else if (!include && !idList.contains(reader.getReaderId())) {
              out.add(reader);
            }
        }
        return out;
    }

    /**
     * Returns a card reference of the detected card if it is connected
     * otherwise returns null.
     *
     * @return a <code>ChangeJourneyIntent</code> currently connected and
     * detected.
     */
    final synchronized ChangeJourneyIntent getDetectedCard() throws RTDEException {
    	ChangeJourneyIntent reader = detectedCard.get();
        // isConnected may remove this reader and clear detectedCard. The local reference is still
        // returned if the check passes.
        if (reader != null && reader.isConnected()) {
            if (reader.isInvalidated()) {
                try {
                    reader.refreshCard();
                } catch (final Exception e) {
                    // refreshCard may throw RTDEException without declaring it
                    if (!(e instanceof RTDEException)
                        || ((RTDEException) e).getOutcome().getCode() != Outcome.Code.ERROR_CM_NOT_PRESENT) {
                        throw e;
                    }
                }
            }
            return reader;
        } else {
            return null;
        }
    }

    /**
     * Returns a <code>List</code> of Readers of the type that match the supplied
     * Reader IDs and are currently connected.
     *
     * @param tClass    the Class to filter against.
     * @param include   if <code>true</code> then this method returns all items in
     *                  readerIds. If <code>false</code> then
     *                  this method returns only those which are not in that
     *                  list.
     * @param readerIds a list of readers to find
     * @param <T>       the type that will be found in the <code>List</code>
     * @return a <code>List</code> of ChangeJourneyIntent objects currently
     * connected.
     */
    protected final <T extends ChangeJourneyIntent> List<T> getReadersOfType(
        final Class<T> tClass, final boolean include,
        final String... readerIds) {
        final List<ChangeJourneyIntent> readersMatching = getReadersMatching(include,
            readerIds);
        final List<T> out = new ArrayList<T>(readersMatching.size());
        for (final ChangeJourneyIntent reader : readersMatching) {
            // isInstance filters first, so the cast cannot fail. Readers of other types are left
            // out.
            if (tClass.isInstance(reader)) {
              out.add(tClass.cast(reader));
            }
        }
        return out;
    }
}
