/*
 * A SimpleDateFormat fixed to one pattern, locale and zone, so parsing does not depend on the
 * device's settings.
 */
package shared.core.common.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's time stamps: ISO 8601 in UTC, such as 2020-01-31T12:00:00Z.
 */
public class UtcDateFormat extends SimpleDateFormat {

    public UtcDateFormat() {
        // The Z is a quoted literal, so only text that ends in Z parses, not an offset such as
        // +07:00; Locale.US keeps the digits and symbols fixed.
        super("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // With the zone set to UTC, the time in the text is read as UTC rather than as device
        // time.
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
