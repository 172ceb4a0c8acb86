/*
 * Turns each transaction call into a RequestMessage XML post: submitTo validates the request,
 * numbers it from the shared requestIds counter and posts it to the retail URL, or to the query
 * URL for status queries. performPendingRequests instead posts the presented card's start message
 * with download queries to the download URL and judges the reply with downloadOutcome. Since every
 * task shares one queue, a download and a retail request never overlap and run in call order. post
 * owns retries and calls onComplete itself on every failure.
 */
package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.ITransactionControllerCallback;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.request.ActivateStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.AddSTRRequest;
import com.ixmeto.rtd.enabler.types.request.AddStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.CancelRequest;
import com.ixmeto.rtd.enabler.types.request.DeductSTRRequest;
import com.ixmeto.rtd.enabler.types.request.DeductStoredUseRequest;
import com.ixmeto.rtd.enabler.types.request.DeleteProductRequest;
import com.ixmeto.rtd.enabler.types.request.LoadProductRequest;
import com.ixmeto.rtd.enabler.types.request.QueryRequest;
import com.ixmeto.rtd.enabler.types.request.Request;
import com.ixmeto.rtd.enabler.types.request.RequestMessage;
import com.ixmeto.rtd.enabler.types.request.UpdatePassExpiryDateRequest;
import com.ixmeto.rtd.enabler.types.response.DownloadStatusResponse;
import com.ixmeto.rtd.enabler.types.response.LoadProductResponse;
import com.ixmeto.rtd.enabler.types.response.ResponseMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.simpleframework.xml.core.Persister;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;

/**
 * Sends requests to the retail server as RequestMessage XML and downloads a card's pending
 * requests while it is presented. Work runs on one background thread; callbacks come from it
 * (ProxiedTransactionController moves them to the main thread).
 */
public abstract class TransactionController implements ITransactionController {

	private static final Logger logger = Logger.getLogger(TransactionController.class.getName());
	/**
	 * Static, so message IDs are shared by every controller in the process: the first message gets
	 * 1, the next 2, whether retail post, query or download.
	 */
	private static final AtomicInteger requestIds = new AtomicInteger(1);

	/**
	 * One thread, so a slow post with its retries holds up every task queued behind it.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	protected TransactionController() {
	}

	/** @return the controller the ConfigManager was initialised with */
	public static ITransactionController getInstance() {
		return ConfigManager.getInstance().getTransactionController();
	}

	@Override
	public void addStrValue(AddSTRRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		// Each modify call takes the same path through submitTo to the retail URL; the request
		// type alone shapes the XML.
		submit(aReq, aCallback);
	}

	@Override
	public void deductStrValue(DeductSTRRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void deleteProduct(DeleteProductRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void loadProduct(LoadProductRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void updatePassExpiryDate(UpdatePassExpiryDateRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void activateStoredUse(ActivateStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void addStoredUse(AddStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void deductStoredUse(DeductStoredUseRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
		submit(aReq, aCallback);
	}

	@Override
	public void performPendingRequests(ITransactionControllerCallback callback) {
		// With neither identifier, the card query below gets a null card ID and no request query
		// is added.
		performPendingRequests(null, null, CardType.ITSO, callback);
	}

	@Override
	public void performPendingRequests(String aAID, ITransactionControllerCallback aCallback) {
		// An AID alone names the card; no single request is asked for.
		performPendingRequests(null, aAID, CardType.ITSO, aCallback);
	}

	@Override
	public void performPendingRequests(String aAID, CardType aCardType, ITransactionControllerCallback aCallback) {
		performPendingRequests(null, aAID, aCardType, aCallback);
	}

	/**
	 * Needs a connection and a presented card. The card's start message and the download query
	 * for the card go to the download server; its reply completes the transaction. Given both,
	 * tagSN names the one request to download (the app passes its ticket's smartcard reference).
	 */
	@Override
	public void performPendingRequests(final String tagSN, final String aAID, final CardType aCardType,
			final ITransactionControllerCallback aCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ChangeJourneyIntent card;
				try {
					// Looked up when the task runs on the worker thread, so a card detected after
					// this call was queued still counts.
					card = RefundView.getInstance().getDetectedCard();
				} catch (RTDEException e) {
					aCallback.onComplete(e.getOutcome());
					return;
				}
				// A failed lookup passes on its own outcome, while a null card gets CARD_DETECTION
				// with ERROR_CM_NOT_PRESENT.
				if (card == null) {
					aCallback.onComplete(new Outcome(Outcome.State.CARD_DETECTION, Outcome.Code.ERROR_CM_NOT_PRESENT));
					return;
				}
				// Reported before any server work, so the caller hears of the card even if the
				// download then fails.
				aCallback.onCardDetected();
				// Example: tagSN "T1" with aAID "A1" gives cardId "A1" and requestId "T1"; aAID
				// null gives cardId "T1" and no requestId.
				String cardId = aAID != null ? aAID : tagSN;
				String requestId = aAID != null ? tagSN : null;
				QueryRequest query = new QueryRequest(QueryMode.DOWNLOAD_CM, cardId);
				// Only the card query is validated; the request query added below is not.
				Outcome invalid = query.validate();
				if (invalid != null) {
					aCallback.onComplete(invalid);
					return;
				}
				// One query for all the card's downloads, or two when a request ID narrows the
				// reply to that request.
				Request[] queries = requestId == null ? new Request[] { query }
						: new Request[] { query, new QueryRequest(QueryMode.DOWNLOAD_REQUEST, requestId) };
				// The card's start message comes first, on its own line, ahead of the XML.
				String body = card.generateStartMessage(0) + "\n" + RequestMessage.generateXML(
						requestIds.getAndIncrement(), ConfigManager.getInstance().getOriginator(), queries);
				// Uses the download attempt count, not the network one; each defaults to 1 when
				// unset or not a number.
				String reply = post(ConfigManager.getInstance().getDownloadUrl(), body,
						ConfigManager.getInstance().getDownloadAttempts(), aCallback);
				// A null reply means post has already completed the callback with its error.
				if (reply != null) {
					aCallback.onComplete(downloadOutcome(reply, requestId));
				}
			}
		});
	}

	@Override
	public void queryStatus(String aRequestID, QueryMode aMode, ITransactionControllerCallback aCallback) {
		// query=true sends it to the query URL; on HTTP 200 the raw reply goes to
		// onRequestAccepted and the outcome is plain SUCCESS, whatever the reply says.
		submitTo(new QueryRequest(aMode, aRequestID), true, aCallback);
	}

	@Override
	public void cancelRequest(String aRequestID, ITransactionControllerCallback aCallback) {
		submit(new CancelRequest(aRequestID), aCallback);
	}

	private void submit(Request request, ITransactionControllerCallback callback) {
		submitTo(request, false, callback);
	}

	private void submitTo(final Request request, final boolean query, final ITransactionControllerCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// A failing request never reaches the network and takes no message ID, since the
				// ID is drawn only after this check.
				Outcome invalid = request.validate();
				if (invalid != null) {
					callback.onComplete(invalid);
					return;
				}
				ConfigManager config = ConfigManager.getInstance();
				String xml = RequestMessage.generateXML(requestIds.getAndIncrement(), config.getOriginator(), request);
				if (post(query ? config.getQueryUrl() : config.getRetailUrl(), xml,
						config.getNetworkConnectionAttempts(), callback) != null) {
					// SUCCESS here means only that the server answered the post with HTTP 200.
					callback.onComplete(new Outcome(Outcome.State.COMPLETE, Outcome.Code.SUCCESS));
				}
			}
		});
	}

	/**
	 * Posts the XML, retrying failed connections up to the given number of attempts. A 200 reply
	 * is accepted and returned for the caller to complete with; another status, or no connection,
	 * completes with its error and gives null.
	 */
	private String post(String url, String xml, int attempts, ITransactionControllerCallback callback) {
		ConfigManager config = ConfigManager.getInstance();
		// Checked once, before the first attempt; without a connection no attempt is made,
		// whatever the attempt count.
		if (!config.hasConnection()) {
			callback.onComplete(new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_NO_CONNECTION));
			return null;
		}
		// Example with attempts 3: exceptions on tries 1 and 2 call onErrorRetrying and a third
		// ends with onComplete; attempts 0 or 1 give a single try. Retries follow at once, with no
		// pause.
		for (int attempt = 1; ; attempt++) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				// The client certificate is presented only over HTTPS and only once
				// setCertificateAlias has built a key manager; null trust managers leave the
				// platform's default trust in place.
				if (connection instanceof HttpsURLConnection && config.getKeyManager() != null) {
					SSLContext context = SSLContext.getInstance("TLS");
					context.init(new KeyManager[] { (X509KeyManager) config.getKeyManager() }, null, null);
					((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
				}
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "text/xml");
				// Closing the stream here sends the whole body before the response code is read.
				try (OutputStream out = connection.getOutputStream()) {
					out.write(xml.getBytes(StandardCharsets.UTF_8));
				}
				int status = connection.getResponseCode();
				// Any status but 200, other 2xx codes included, fails at once with ERROR_SERVER
				// and is not retried.
				if (status != 200) {
					connection.disconnect();
					callback.onComplete(new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_SERVER,
							"HTTP " + status));
					return null;
				}
				// onRequestAccepted fires before the caller judges the reply, so a download can be
				// accepted and still end in an error outcome.
				String reply = read(connection.getInputStream());
				callback.onRequestAccepted(reply);
				return reply;
			} catch (IOException | java.security.GeneralSecurityException e) {
				if (connection != null) {
					connection.disconnect();
				}
				logger.warning("Request to " + url + " failed (attempt " + attempt + "): " + e);
				Outcome outcome = new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_NO_CONNECTION, e.toString());
				if (attempt >= attempts) {
					callback.onComplete(outcome);
					return null;
				}
				callback.onErrorRetrying(outcome);
			}
		}
	}

	/**
	 * Reads the download's reply (a ResponseMessage of DownloadStatusResponses): SUCCESS only when
	 * the LoadProductResponse of the asked request (of any, when none was named) says the product
	 * was loaded onto the card; otherwise ERROR_SERVER with what the reply gave.
	 */
	private static Outcome downloadOutcome(String reply, String requestId) {
		ResponseMessage message;
		try {
			// Simple XML maps the reply onto ResponseMessage; a parse failure becomes ERROR_SERVER
			// with the exception text.
			message = new Persister().read(ResponseMessage.class, reply);
		} catch (Exception e) {
			return new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_SERVER, "Unreadable reply: " + e);
		}
		if (message.getDownloadStatusResponses() != null) {
			for (DownloadStatusResponse status : message.getDownloadStatusResponses()) {
				for (LoadProductResponse load : status.getLoadProductResponses()) {
					// With a requestId, entries for other requests are skipped; with none, the
					// first entry met decides.
					if (requestId != null && !requestId.equals(load.getRequestId())) {
						continue;
					}
					// The first matching entry decides: SUCCESS needs both COMPLETED and a last
					// download of SUCCESS, while e.g. COMPLETED with a failed download gives
					// CARD_WRITE with ERROR_SERVER, both values and the failure reason.
					if (load.getOutcome() == ResponseMessage.RequestOutcome.COMPLETED
							&& load.getLastDownloadOutcome() == ResponseMessage.LastDownloadOutcome.SUCCESS) {
						return new Outcome(Outcome.State.COMPLETE, Outcome.Code.SUCCESS);
					}
					return new Outcome(Outcome.State.CARD_WRITE, Outcome.Code.ERROR_SERVER,
							load.getOutcome() + ", " + load.getLastDownloadOutcome() + ", " + load.getLastDownloadFailureReason());
				}
			}
		}
		// Reached when no entry matched; with no requestId the text reads "No product loaded for
		// null".
		return new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_SERVER, "No product loaded for " + requestId);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Bytes are gathered in 4096-byte chunks and decoded once at the end, so a UTF-8 character
		// split across chunks still decodes whole.
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}
}
