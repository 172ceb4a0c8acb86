/*
 * Maps a PendingRequests root with the same shape as a download status: card type, card id,
 * request id, and five inline lists of stored use, STR, load, delete and pass expiry responses.
 * For each kind, one getter picks the first entry or null when none is present, and another
 * returns an unmodifiable view of all entries. The lists are read without a null check, so
 * deserialization must leave each one non-null, even if empty.
 */
package com.ixmeto.rtd.enabler.types.response;

import com.ixmeto.rtd.enabler.CardType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="PendingRequests")
public class PendingRequests implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    @Element private CardType cardType;
    @Element private String cardId;
    @Element private String requestId;

    /**
     * Inline means no container element. Entries of all five kinds appear as direct children of
     * the root, in whatever order the XML gives them.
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
    
    public String getId()
    {
    	// An empty or null requestId falls back to cardId. For example, requestId "R7" wins over
    	// any cardId, while requestId null with cardId "C1" gives "C1".
    	return (requestId != null && !requestId.equals("")) ? requestId : cardId;
    }
    
    public CardType getCardType()
    {
        return cardType;
    }
    
    public STRResponse getSTRResponse() {
        // Returns null rather than throwing when there are no STR entries. The other single-entry
        // getters behave the same way.
        if (strResps.size() > 0) return strResps.get(0);
        return null;
    }

    public List<STRResponse> getSTRResponses() {
        // Callers get a read-only view backed by the live list, not a copy.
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
