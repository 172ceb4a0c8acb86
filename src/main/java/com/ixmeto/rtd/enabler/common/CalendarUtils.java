package com.ixmeto.rtd.enabler.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * <p>
 * 		This class contains methods for dealing with {@link Calendar}s.
 * </p>
 */
public class CalendarUtils {
	/* Base calendar, according to ITSO specifications, is 1 January 1997 at 00:00:00. */
	private static final Calendar baseCalendar;
	static
	{
		baseCalendar = Calendar.getInstance();
		baseCalendar.clear();
		baseCalendar.set(1997, Calendar.JANUARY, 1, 0, 0, 0);
		baseCalendar.set(Calendar.MILLISECOND, 0);
	}
	
	/**
	 * <p>
	 * 		Creates an {@link Calendar} based on the ITSO base date and offseting it with the given
	 * 		amount of days.
	 * </p>
	 * 
	 * @param offset
	 * 			Amount of days to offset.
	 * @return
	 * 			{@link Calendar}.
	 */
	public static Calendar createITSODate(int offset) {
		Calendar calendar;
		
		calendar = createITSOBaseDate();
		
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		
		return calendar;
	}


	/**
	 * <p>
	 * 		Creates an {@link Calendar} from the ITSO date represented in a byte array (3 bytes, representing
	 * 		the minute offset from the beginning of the ITSO base date).
	 * </p>
	 * 
	 * @param data
	 * 			Source byte array to parse.
	 * @param offset
	 * 			Offset inside the byte array from which to start parsing data.
	 * @return
	 * 			{@link Calendar}.
	 */
	public static Calendar byteArrayToDTS(final byte[] data, final int offset) {
		Calendar cal;
		int minuteOffset;
		
		minuteOffset = (0x00FF & data[offset]) << 16;
		minuteOffset |= (0x0000FF & data[offset + 1]) << 8;
		minuteOffset |= 0x0000FF & data[offset + 2];

		cal = addMinutesIgnoreDST(createITSOBaseDate(), minuteOffset);
		
		return cal;
	}


	/**
	 * <p>
	 * 		Method to add the given amount of minutes to the {@link Calendar}, the resulting {@link Calendar}
	 * 		will ignore Daily Saving Time (DST).
	 * </p>
	 * 
	 * @param calendar
	 * 			{@link Calendar} to increase.
	 * @param minutes
	 * 			Amount of minutes to add.
	 * @return
	 * 			{@link Calendar}.
	 */
	public static Calendar addMinutesIgnoreDST(final Calendar calendar, final int minutes) {
		int dst = 0;
		
		/* Make sure that DST is removed from calendar. */
		calendar.add(Calendar.MINUTE, minutes);
		dst = !calendar.getTimeZone().inDaylightTime(calendar.getTime()) ? 0 : 1;
		
		if (dst != 0) {
			dst = calendar.getTimeZone().getDSTSavings();
		}
		
		calendar.add(Calendar.MILLISECOND, -dst);
		
		return calendar;
	}


	/**
	 * <p>
	 * 		Performs a format operation on the given calendar.
	 * </p>
	 * @param date
	 * 			Date to be formatted.
	 * @param format
	 * 			Required format.
	 * 
	 * @return
	 * 		Calendar as string.
	 */
	public static String getFormattedDate(Calendar date, String format) {  
		if (date == null) {
			return null;
		}
		return String.format(Locale.ENGLISH, format, date);
	}



	/**
	 * <p>
	 * 		Method to get RTDS formatted string from the {@link Calendar}, without another format provided.
	 * </p>
	 * 
	 * @param calendar
	 * 			{@link Calendar} to get string from.
	 * @return
	 * 			RTDS formatted string.
	 */
	public static String getRTDSFormattedDate(Calendar calendar) {
		if (calendar != null) {
			/* Returns the format string. */
			return String.format(Locale.ENGLISH, "", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1 , calendar.get(Calendar.DAY_OF_MONTH));
		}
		
		return null;
	}
	
	
	/**
	 * <p>
	 * 		Method to get RTDS formatted string from the {@link Calendar}, without another format provided.
	 * </p>
	 * 
	 * @param calendar
	 * 			{@link Calendar} to get string from.
	 * @return
	 * 			RTDS formatted string.
	 */
	public static String getRTDSFormattedDateWithTime(Calendar calendar) {
		String time;
		
		if (calendar == null) {
			return null;
		}
		
		time = String.format(Locale.ENGLISH, "", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
		
		return getRTDSFormattedDate(calendar) + "" + time;
	}


	/**
	 * <p>
	 * 		Method to parse String date provided from RTDS server, date only.
	 * </p>
	 * 
	 * @param date
	 * 			String date from RTDS server.
	 * @return
	 * 			Date string converted to {@link Calendar}; a parse failure is rethrown.
	 */
	public static Calendar parseRTDDate(String date) {
		DateFormat formatter = new SimpleDateFormat(RTD_DATE_FORMAT);
		Calendar calendar;
		
		calendar = Calendar.getInstance();
		/* Clean calendar object before setting new date. */
		calendar.clear();
		
		try {
			calendar.setTime(formatter.parse(date));
		} catch (ParseException e) {
			throw rethrow(e);
		}
		
		return calendar;
	}


	/**
	 * <p>
	 * 		Method to parse String date with time provided from RTDS server.
	 * </p>
	 * 
	 * @param dateTime
	 * 			String date from RTDS server.
	 * @return
	 * 			Date string converted to {@link Calendar}; a parse failure is rethrown.
	 */
	public static Calendar parseRTDDateWithTime(String dateTime) throws ParseException {
		DateFormat formatter = new SimpleDateFormat(RTD_DATE_TIME_FORMAT);
		Calendar calendar;
		
		calendar = Calendar.getInstance();
		/* Clean calendar object before setting new date. */
		calendar.clear();
		
		try {
			calendar.setTime(formatter.parse(dateTime));
		} catch (ParseException e) {
			throw rethrow(e);
		}
		
		return calendar;
	}


	/**
	 * <p>
	 * 		Creates a {@link Calendar} representing the ITSO base date.
	 * </p>
	 * 
	 * @return
	 * 			Create a new instance of the ITSO base date.
	 */
	public static Calendar createITSOBaseDate() {
		return (Calendar) ((Calendar) baseCalendar).clone();
	}
	
	
	/**
	 * <p>
	 * 		Checks whether the given {@link Calendar} represents the ITSO base date.
	 * </p>
	 * 
	 * @param cal
	 * 			{@link Calendar} to test.
	 * @return
	 * 			True if the {@link Calendar} represents the ITSO base date, false otherwise.
	 */
	public static boolean isITSOBaseDate(final Calendar cal) {
		/* Test if the calendar represents the ITSO base date. */
		return 0 == baseCalendar.compareTo(cal);
	}
	
	/**
	 * Enforce utility class characteristics.
	 */
	private CalendarUtils() {
		// Nothing to do.
	}

	/* Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	
	/* RTD dates are represented with a date format. */
	private static final String RTD_DATE_FORMAT = "yyyy-MM-dd";
	/* RTD dates with time are represented with a date-time format. */
	private static final String RTD_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
}
