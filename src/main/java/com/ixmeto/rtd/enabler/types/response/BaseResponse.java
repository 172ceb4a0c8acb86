/*
 * Holds the fields shared by the per-request responses. Simple XML fills them from child elements,
 * and getters expose them. The date and the two download-status values are kept as raw strings and
 * converted only when a getter is called, so a bad value is handled there rather than when the XML
 * is read.
 */
package com.ixmeto.rtd.enabler.types.response;

import com.ixmeto.rtd.enabler.common.CalendarUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

import org.simpleframework.xml.Element;

public abstract class BaseResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	@Element private ResponseMessage.RequestOutcome outcome;
	@Element private String requestId;
	@Element private String creatingIsamId;
	@Element private String creatingIsamSeqNum;
	@Element private String productId;
	@Element private String dts;
	@Element private String downloadOutcome;
	@Element private String reason;
	@Element private String requestOriginator;

	public ResponseMessage.RequestOutcome getOutcome()
	{
		return outcome;
	}

	public String getRequestId()
	{
		return requestId;
	}

	public String getCreatingIsamId()
	{
		return creatingIsamId;
	}

	public String getCreatingIsamSeqNum()
	{
		return creatingIsamSeqNum;
	}

	public String getProductId()
	{
		return productId;
	}

	/**
	 * Parses dts again on every call. A ParseException is printed and the method returns null, so
	 * callers must allow for a missing date.
	 */
	public Calendar getDateTime()
	{
		try
		{
			return CalendarUtils.parseRTDDateWithTime(dts);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * valueOf throws on a null reason or on any name the enum lacks. Every such exception is
	 * caught and mapped to UNKNOWN, and getLastDownloadOutcome below handles its string the same
	 * way.
	 */
	public ResponseMessage.DownloadFailureReason getLastDownloadFailureReason()
	{
		try
		{
			return ResponseMessage.DownloadFailureReason.valueOf(reason);
		}
		catch (Exception e)
		{
			return ResponseMessage.DownloadFailureReason.UNKNOWN;
		}
	}

	public ResponseMessage.LastDownloadOutcome getLastDownloadOutcome()
	{
		try
		{
			return ResponseMessage.LastDownloadOutcome.valueOf(downloadOutcome);
		}
		catch (Exception e)
		{
			return ResponseMessage.LastDownloadOutcome.UNKNOWN;
		}
	}

	public String getRequestOriginator()
	{
		return requestOriginator;
	}
}
