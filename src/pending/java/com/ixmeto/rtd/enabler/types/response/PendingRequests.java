package com.ixmeto.rtd.enabler.types.response;

import com.ixmeto.rtd.enabler.CardType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import u20.d_2;
import u20.f_2;
import u20.n_2;

/**
 * Same fields and getters as DownloadStatusResponse, so a change to one usually belongs in the
 * other too.
 */
@n_2(name="PendingRequests")
public class PendingRequests implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    @d_2 private CardType cardType;
    @d_2 private String cardId;
    @d_2 private String requestId;

    @f_2(inline = true)
    private List<StoredUseResponse> storedUseResps;
    @f_2(inline = true)
    private List<STRResponse> strResps;
    @f_2(inline = true)
    private List<LoadProductResponse> loadResps;
    @f_2(inline = true)
    private List<DeleteProductResponse> deleteResps;
    @f_2(inline = true)
    private List<UpdatePassExpiryDateResponse> passExpiryResps;
    
    public String getId()
    {
    	// requestId is used when non-null and non-empty; otherwise cardId is returned, possibly
    	// null.
    	return (requestId != null && !requestId.equals("")) ? requestId : cardId;
    }
    
    public CardType getCardType()
    {
        return cardType;
    }
    
    /**
     * Returns just the first entry, or null when there are none. Extra entries are reachable only
     * through the list getter.
     */
    public STRResponse getSTRResponse() {
        if (strResps.size() > 0) return strResps.get(0);
        return null;
    }

    public List<STRResponse> getSTRResponses() {
        // Unmodifiable view over the same list, not a copy. Entries cannot be added through it,
        // but changes to the backing list are visible.
        return Collections.unmodifiableList(strResps);
    }

    public StoredUseResponse getStoredUseResponse() {
        if (storedUseResps.size() > 0) return storedUseResps.get(0);
        return null;
    }

    public List<StoredUseResponse> getStoredUseResponses() {
        return Collections.unmodifiableList(storedUseResps);
    }

    public LoadProductResponse getLoadProductResponse() {
        if (loadResps.size() > 0) return loadResps.get(0);
        return null;
    }

    public List<LoadProductResponse> getLoadProductResponses() {
        return Collections.unmodifiableList(loadResps);
    }

    public DeleteProductResponse getDeleteProductResponse() {
        if (deleteResps.size() > 0) return deleteResps.get(0);
        return null;
    }

    public List<DeleteProductResponse> getDeleteProductResponses() {
        return Collections.unmodifiableList(deleteResps);
    }

    public UpdatePassExpiryDateResponse getUpdatePassExpiryDateResponse() {
        if (passExpiryResps.size() > 0) return passExpiryResps.get(0);
        return null;
    }

    public List<UpdatePassExpiryDateResponse> getUpdatePassExpiryDateResponses() {
        return Collections.unmodifiableList(passExpiryResps);
    }
	
}
