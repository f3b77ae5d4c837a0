/*
 * Date helpers whose parse never throws: any failure is logged and turns into 0.
 */
package shared.core.common.util.date;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import shared.core.common.util.ErrorLogger;

public class DateHelper {

    public static Date currentDate() {
        return new Date();
    }

    /**
     * Reads a date in the given format, or in UtcDateFormat when the format is empty. A date that
     * can't be read is logged and gives 0.
     */
    public static long toMillis(String date, String format) {
        // A new formatter is made on each call because SimpleDateFormat keeps parsing state and
        // must not be shared between threads. With an empty format, 2020-01-31T12:00:00Z gives
        // 1580472000000.
        DateFormat dateFormat = TextUtils.isEmpty(format) ? new UtcDateFormat() : new SimpleDateFormat(format, Locale.US);
        try {
            // A null date ends in the catch as well, just like text that does not match the
            // format.
            return dateFormat.parse(date).getTime();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return 0L;
        }
    }
}
