/*
 * Sends a throwable to the Android error log with its stack trace; String.valueOf turns a missing
 * message into the text null.
 */
package shared.core.common.util;

import android.util.Log;

/**
 * Logs errors that the app recovers from.
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable.getMessage()), throwable);
    }
}
