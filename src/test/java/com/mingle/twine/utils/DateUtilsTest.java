/*
 * Checks DateUtils.formatTimeAgo on UtcDateFormat texts set at fixed distances before now, and
 * checks the UTC parsing and whole-day helpers. Recent times give a number followed by the
 * global_ago string, two days back gives a "MMM dd, hh:mm a" date, and input that cannot be parsed
 * gives the fallback passed as the third argument.
 */
package com.mingle.twine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateFormat;

import com.mingle.dateinasia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

import shared.core.common.util.date.UtcDateFormat;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final long MINUTE = 60_000L;
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void formatTimeAgoByHowLongAgo() {
        String ago = app.getString(R.string.global_ago);
        assertEquals(app.getString(R.string.global_just_now), timeAgo(0));
        assertEquals("5" + ago, timeAgo(5 * MINUTE));
        // 125 minutes is 2 hours and 5 minutes; the expected text puts the digits 2 and 5 straight
        // before the ago string.
        assertEquals("2" + "5" + ago, timeAgo(125 * MINUTE));
        // Cut to whole seconds so that the time formatted as UTC text and read back equals this
        // Date.
        Date twoDaysAgo = new Date((System.currentTimeMillis() - 2 * 1440 * MINUTE) / 1000 * 1000);
        assertEquals(DateFormat.format("MMM dd, hh:mm a", twoDaysAgo),
                DateUtils.formatTimeAgo(app, new UtcDateFormat().format(twoDaysAgo), ""));
        // "yesterday" cannot be parsed, so the "" fallback is returned.
        assertEquals("", DateUtils.formatTimeAgo(app, "yesterday", ""));
    }

    @Test
    public void utcDatesAndWholeDays() {
        // One day after the epoch is 86,400,000 ms.
        assertEquals(86_400_000L, DateUtils.parseUtcDate("1970-01-02T00:00:00Z").getTime());
        assertNull(DateUtils.parseUtcDate("02/01/1970"));
        // The failed parse is logged with its ParseException under the ErrorLogger tag.
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").get(0).throwable instanceof java.text.ParseException);
        // Three days and one hour ago counts as 3 whole days; the extra hour keeps the result off
        // the 2-to-3 boundary.
        assertEquals(3, DateUtils.daysSince(new UtcDateFormat().format(new Date(System.currentTimeMillis() - 3 * 1440 * MINUTE - 60 * MINUTE))));
    }

    private String timeAgo(long millisAgo) {
        return DateUtils.formatTimeAgo(app, new UtcDateFormat().format(new Date(System.currentTimeMillis() - millisAgo)), "");
    }
}
