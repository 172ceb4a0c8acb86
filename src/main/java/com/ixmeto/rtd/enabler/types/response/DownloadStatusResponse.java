/*
 * Maps a DownloadStatusResponse root that holds a card's type and id, a request id, and inline
 * lists of responses for stored use, STR, product load, product delete and pass expiry updates.
 * Each list has two getters: one returns its first entry or null when the list is empty, and the
 * other returns a read-only view of the whole list. Every getter uses its list directly, so the
 * deserializer must have set each list to a non-null value.
 */
package com.ixmeto.rtd.enabler.types.response;

import com.ixmeto.rtd.enabler.CardType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="DownloadStatusResponse")
public class DownloadStatusResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	@Element private CardType cardType;
	@Element private String cardId;
	@Element private String requestId;

	/**
	 * Inline lists put their entries directly under the root with no wrapping element, so the five
	 * kinds sit side by side and are told apart by element name.
	 */
	@ElementList(inline = true)
	private List<StoredUseResponse> storedUseResps;
	@ElementList(inline = true)
	private List<STRResponse> strResps;
	@ElementList(inline = true)
	private List<LoadProductResponse> loadResps;
	@ElementList(inline = true)
	private List<DeleteProductResponse> deleteResps;
	@ElementList(inline = true)
	private List<UpdatePassExpiryDateResponse> passExpiryResps;

	/**
	 * Returns requestId when it is set and non-empty, and cardId otherwise. For example, a
	 * requestId of "" with cardId "C1" returns "C1".
	 */
	public String getId()
	{
		if (requestId != null && !requestId.equals(""))
			return requestId;

		return cardId;
	}

	public CardType getCardType()
	{
		return cardType;
	}

	public STRResponse getSTRResponse()
	{
		// Only the first entry is returned, and any later STR responses are reachable only through
		// getSTRResponses.
		if (strResps.size() > 0)
			return strResps.get(0);
		return null;
	}

	public List<STRResponse> getSTRResponses()
	{
		// The unmodifiable view shows later changes to strResps, but callers cannot add or remove
		// entries through it.
		return Collections.unmodifiableList(strResps);
	}

	public StoredUseResponse getStoredUseResponse()
	{
		if (storedUseResps.size() > 0)
			return storedUseResps.get(0);
		return null;
	}

	public List<StoredUseResponse> getStoredUseResponses()
	{
		return Collections.unmodifiableList(storedUseResps);
	}

	public LoadProductResponse getLoadProductResponse()
	{
		if (loadResps.size() > 0)
			return loadResps.get(0);
		return null;
	}

	public List<LoadProductResponse> getLoadProductResponses()
	{
		return Collections.unmodifiableList(loadResps);
	}

	public DeleteProductResponse getDeleteProductResponse()
	{
		if (deleteResps.size() > 0)
			return deleteResps.get(0);
		return null;
	}

	public List<DeleteProductResponse> getDeleteProductResponses()
	{
		return Collections.unmodifiableList(deleteResps);
	}

	public UpdatePassExpiryDateResponse getUpdatePassExpiryDateResponse()
	{
		if (passExpiryResps.size() > 0)
			return passExpiryResps.get(0);
		return null;
	}

	public List<UpdatePassExpiryDateResponse> getUpdatePassExpiryDateResponses()
	{
		return Collections.unmodifiableList(passExpiryResps);
	}
}
