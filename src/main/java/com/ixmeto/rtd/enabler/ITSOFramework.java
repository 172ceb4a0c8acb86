package com.ixmeto.rtd.enabler;

import com.ixmeto.rtd.enabler.callback.IDetectCardCallback;
import com.ixmeto.rtd.enabler.callback.IITSOFrameworkCallback;
import com.ixmeto.rtd.enabler.types.Outcome;
import com.ixmeto.rtd.enabler.types.RTDEException;
import com.ixmeto.rtd.enabler.types.card.CardInformation;
import com.ixmeto.rtd.enabler.types.card.itso.ITSOCard;
import com.ixmeto.rtd.enabler.types.itso.DirEntry;
import com.ixmeto.rtd.enabler.types.itso.Product;
import com.ixmeto.rtd.enabler.types.itso.ipe.IPE;

import java.util.ArrayList;
import java.util.List;

/**
 * Card detection and product reading over the readers that the card factory (RefundView) holds.
 */
public abstract class ITSOFramework implements IITSOFramework {

	protected ITSOFramework() {
	}

	/** @return the framework the ConfigManager was initialised with */
	public static IITSOFramework getInstance() {
		return ConfigManager.getInstance().getITSOFramework();
	}

	@Override
	public void detectCard(IDetectCardCallback aCallback, boolean aShouldRespond, String... cardTypes) {
		final RefundView factory = RefundView.getInstance();
		final IDetectCardCallback callback = aCallback;
		// A card held to the reader after detection started becomes the detected card (the one a
		// transaction works on), as one already present does below.
		factory.setDetectCallback(callback == null ? null : new IDetectCardCallback() {
			@Override
			public void onCardDetected(CardInformation info) {
				List<ITSOCard> cards = factory.getReadersOfType(ITSOCard.class, false);
				if (!cards.isEmpty()) {
					factory.setDetectedCard(cards.get(cards.size() - 1));
				}
				callback.onCardDetected(info);
			}

			@Override
			public void onCardRemoved(CardInformation info) {
				callback.onCardRemoved(info);
			}

			@Override
			public void onCardDetectionError(Outcome.Code code) {
				callback.onCardDetectionError(code);
			}
		});
		if (aShouldRespond && aCallback != null) {
			// Readers already present are reported at once; a card taken away since is dropped
			// (isConnected closes it), not reported.
			for (ITSOCard card : factory.getReadersOfType(ITSOCard.class, false)) {
				if (!card.isConnected()) {
					continue;
				}
				factory.setDetectedCard(card);
				aCallback.onCardDetected(card.getCardInformation());
			}
		}
	}

	@Override
	public void getProducts(IITSOFrameworkCallback aCallback, DirEntry... aDirEntries) {
		ITSOCard card = detectedCard(aCallback);
		if (card == null) {
			return;
		}
		List<Product> products = new ArrayList<Product>();
		for (DirEntry entry : aDirEntries) {
			products.add(card.readProduct(entry.getIndex()));
		}
		aCallback.onProductsRead(products);
	}

	/** Reads every product and keeps the IPEs whose TYP is among the product codes (none given: all). */
	@Override
	public void searchProducts(IITSOFrameworkCallback aCallback, int[] aProductCodes, int[] aCategoryCodes, int[] aExtraCodes) {
		ITSOCard card = detectedCard(aCallback);
		if (card == null) {
			return;
		}
		List<Product> products = new ArrayList<Product>();
		for (DirEntry entry : card.getDirFile().getDirEntries()) {
			Product product = card.readProduct(entry.getIndex());
			if (product instanceof IPE && matches(aProductCodes, entry.getTYP())) {
				products.add(product);
			}
		}
		aCallback.onProductsRead(products);
	}

	private static boolean matches(int[] codes, int code) {
		if (codes == null || codes.length == 0) {
			return true;
		}
		for (int c : codes) {
			if (c == code) {
				return true;
			}
		}
		return false;
	}

	private ITSOCard detectedCard(IITSOFrameworkCallback aCallback) {
		ChangeJourneyIntent reader;
		try {
			reader = RefundView.getInstance().getDetectedCard();
		} catch (RTDEException e) {
			aCallback.onError(e.getOutcome());
			return null;
		}
		if (!(reader instanceof ITSOCard)) {
			aCallback.onError(new Outcome(Outcome.State.CARD_READ, Outcome.Code.ERROR_CM_NOT_PRESENT));
			return null;
		}
		return (ITSOCard) reader;
	}
}
