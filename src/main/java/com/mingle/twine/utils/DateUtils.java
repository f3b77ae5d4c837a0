/*
 * Date helpers on top of DateHelper. They turn a timestamp string into a relative "ago" text or a
 * month-day-time label, parse second-precision UTC timestamps, count whole days since a stored
 * time, and split a seconds count into hours, minutes and seconds for a formatter. The methods are
 * independent static calls with no shared state. In formatTimeAgo and parseUtcDate, parse errors
 * are caught and end the call early instead of propagating.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.mingle.dateinasia.R;

import shared.core.common.util.ErrorLogger;
import shared.core.common.util.date.DateHelper;
import shared.core.common.util.date.UtcDateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import static android.text.format.DateUtils.DAY_IN_MILLIS;
import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;

@SuppressWarnings({"WeakerAccess", "UnnecessaryLocalVariable", "unused"})
public class DateUtils extends DateHelper {

    // A future date gives a negative difference, so hours and minutes are zero or negative and the
    // call falls through to the just-now text; for example -90 minutes gives hours -1 and minutes
    // -30.
    public static String formatTimeAgo(Context context, String conversation_item_date, String formatFrom) {
        Date date;

        try {
            if (conversation_item_date.contains(""))
            {
                UtcDateFormat utcDateFormat = new UtcDateFormat();
                date = utcDateFormat.parse(conversation_item_date);
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat(formatFrom, Locale.getDefault());
                formatter.setTimeZone(TimeZone.getTimeZone(Time.getCurrentTimezone()));
                date = formatter.parse(conversation_item_date);
            }

        } catch (Exception e) {
            // Any parse failure ends the call here, before the current time is read.
            e.printStackTrace();
            return "";
        }

        //Current Date
        Calendar currentCalendar = Calendar.getInstance();

        Date currentTime = new Date();
        currentTime.setTime(currentCalendar.getTime().getTime());
        long diff = currentTime.getTime() - date.getTime();
        // Both values truncate, so a difference of 2 h 5 min 40 s gives hours 2 and minutes 5.
        long hours = diff / HOUR_IN_MILLIS;
        long minutes = (diff - hours * HOUR_IN_MILLIS) / MINUTE_IN_MILLIS;
        String humanTime;

        // Exactly 24 hours or more switches to an absolute label, so the relative branches only
        // see differences under a day.
        if (diff >= DAY_IN_MILLIS) {
            humanTime = (String) DateFormat.format("MMM dd, hh:mm a", date);
        } else if (hours > 0) {
            humanTime = hours + "" + minutes + "" + context.getString(R.string.global_ago);
        } else if (minutes > 0) {
            humanTime = minutes + "" + context.getString(R.string.global_ago);
        } else {
            humanTime = context.getString(R.string.global_just_now);
        }

        return humanTime;
    }

    public static Date parseUtcDate(String input) {

        TimeZone utc = TimeZone.getTimeZone("UTC");
        // The pattern matches a literal Z rather than parsing an offset, so UTC comes only from
        // the zone set on the formatter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        // Quoted "Z" to indicate UTC, no timezone offset
        sdf.setTimeZone(utc);
        try {
            return sdf.parse(input);
        } catch (Exception e) {
            // After logging, the method returns null, so callers must check for it.
            ErrorLogger.log(e);
        }

        return null;
    }

    public static int daysSince(String from) {
        long now = DateHelper.currentDate().getTime();
        long millisEllapsed = now - DateHelper.toMillis(from, "");
        // Integer division truncates: 47 hours elapsed gives 1 day, and a time 25 hours in the
        // future gives -1.
        return (int) (millisEllapsed / DAY_IN_MILLIS);
    }

    // Splits a duration given in seconds into hours, minutes and seconds.
    public static String formatDuration(StringBuilder builder, long duration) {
        // A passed builder is cleared and reused; without one, a new builder sized for eight
        // characters is made.
        if (builder == null) {
            builder = new StringBuilder(8);
        } else {
            builder.setLength(0);
        }

        long hours = 0;
        long minutes = 0;
        long seconds = 0;

        // Whole hours come off first, then minutes, and the rest is seconds: 3725 gives 1 h with
        // 125 left, then 2 min and 5 s.
        if (duration >= 3600L) {
            hours = duration / 3600L;
            duration = duration - hours * 3600L;
        }

        if (duration >= 60L) {
            minutes = duration / 60L;
            duration = duration - minutes * 60L;
        }

        seconds = duration;

        return new Formatter(builder, Locale.getDefault())
                .format("", hours, minutes, seconds).toString();
    }
}
