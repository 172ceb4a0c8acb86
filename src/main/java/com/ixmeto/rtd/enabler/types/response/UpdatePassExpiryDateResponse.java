/*
 * Adds an identifier and the pass's current expiry date to the common response fields of
 * BaseResponse.
 */
package com.ixmeto.rtd.enabler.types.response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="UpdatePassExpiryDateResponse")
public class UpdatePassExpiryDateResponse extends BaseResponse 
{
	private static final long serialVersionUID = 1L;
    
    @Element private String identifier;
    @Element private String expiryDateCurrent;
    
    /**
     * Parses the yyyy-MM-dd string on every call using the default time zone. clear() first resets
     * the fresh Calendar, and setTime then loads midnight of the parsed day. Text that does not
     * match the pattern throws ParseException to the caller.
     */
    public Calendar getExpiryDateCurrent() throws ParseException
    {
        String expiryDate = expiryDateCurrent;

            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Calendar expiryCal = Calendar.getInstance();
            expiryCal.clear();
            expiryCal.setTime(formatter.parse(expiryDate));

            return expiryCal;
    }
    
    public String getIdentifier()
    {
        return identifier;
    }
}
