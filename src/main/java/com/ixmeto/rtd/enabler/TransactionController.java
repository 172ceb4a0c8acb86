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
	private static final AtomicInteger requestIds = new AtomicInteger(1);

	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	protected TransactionController() {
	}

	/** @return the controller the ConfigManager was initialised with */
	public static ITransactionController getInstance() {
		return ConfigManager.getInstance().getTransactionController();
	}

	@Override
	public void addStrValue(AddSTRRequest aReq, DownloadMode aMode, ITransactionControllerCallback aCallback) {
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
		performPendingRequests(null, null, CardType.ITSO, callback);
	}

	@Override
	public void performPendingRequests(String aAID, ITransactionControllerCallback aCallback) {
		performPendingRequests(null, aAID, CardType.ITSO, aCallback);
	}

	@Override
	public void performPendingRequests(String aAID, CardType aCardType, ITransactionControllerCallback aCallback) {
		performPendingRequests(null, aAID, aCardType, aCallback);
	}

	/**
	 * Needs a connection and a presented card. The card's start message and the download query
	 * for the card go to the download server; its reply completes the transaction.
	 */
	@Override
	public void performPendingRequests(final String tagSN, final String aAID, final CardType aCardType,
			final ITransactionControllerCallback aCallback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ChangeJourneyIntent card;
				try {
					card = RefundView.getInstance().getDetectedCard();
				} catch (RTDEException e) {
					aCallback.onComplete(e.getOutcome());
					return;
				}
				if (card == null) {
					aCallback.onComplete(new Outcome(Outcome.State.CARD_DETECTION, Outcome.Code.ERROR_CM_NOT_PRESENT));
					return;
				}
				aCallback.onCardDetected();
				String cardId = aAID != null ? aAID : tagSN;
				QueryRequest query = new QueryRequest(QueryMode.DOWNLOAD_CM, cardId);
				Outcome invalid = query.validate();
				if (invalid != null) {
					aCallback.onComplete(invalid);
					return;
				}
				String body = card.generateStartMessage(0) + "\n" + RequestMessage.generateXML(
						requestIds.getAndIncrement(), ConfigManager.getInstance().getOriginator(), query);
				post(ConfigManager.getInstance().getDownloadUrl(), body,
						ConfigManager.getInstance().getDownloadAttempts(), aCallback);
			}
		});
	}

	@Override
	public void queryStatus(String aRequestID, QueryMode aMode, ITransactionControllerCallback aCallback) {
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
				Outcome invalid = request.validate();
				if (invalid != null) {
					callback.onComplete(invalid);
					return;
				}
				ConfigManager config = ConfigManager.getInstance();
				String xml = RequestMessage.generateXML(requestIds.getAndIncrement(), config.getOriginator(), request);
				post(query ? config.getQueryUrl() : config.getRetailUrl(), xml,
						config.getNetworkConnectionAttempts(), callback);
			}
		});
	}

	/**
	 * Posts the XML, retrying failed connections up to the given number of attempts. A 200 reply
	 * is accepted and completes with SUCCESS; another status completes with ERROR_SERVER.
	 */
	private void post(String url, String xml, int attempts, ITransactionControllerCallback callback) {
		ConfigManager config = ConfigManager.getInstance();
		if (!config.hasConnection()) {
			callback.onComplete(new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_NO_CONNECTION));
			return;
		}
		for (int attempt = 1; ; attempt++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (connection instanceof HttpsURLConnection && config.getKeyManager() != null) {
					SSLContext context = SSLContext.getInstance("TLS");
					context.init(new KeyManager[] { (X509KeyManager) config.getKeyManager() }, null, null);
					((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
				}
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "text/xml");
				OutputStream out = connection.getOutputStream();
				out.write(xml.getBytes(StandardCharsets.UTF_8));
				out.close();
				int status = connection.getResponseCode();
				if (status != 200) {
					callback.onComplete(new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_SERVER,
							"HTTP " + status));
					return;
				}
				callback.onRequestAccepted(read(connection.getInputStream()));
				callback.onComplete(new Outcome(Outcome.State.COMPLETE, Outcome.Code.SUCCESS));
				return;
			} catch (IOException | java.security.GeneralSecurityException e) {
				logger.warning("Request to " + url + " failed (attempt " + attempt + "): " + e);
				Outcome outcome = new Outcome(Outcome.State.SERVER_REQUEST, Outcome.Code.ERROR_NO_CONNECTION, e.toString());
				if (attempt >= attempts) {
					callback.onComplete(outcome);
					return;
				}
				callback.onErrorRetrying(outcome);
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}
}
