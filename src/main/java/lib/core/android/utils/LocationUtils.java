/*
 * Asks the system LocationManager; the answer is false only when both providers are off.
 */
package lib.core.android.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /** Whether the GPS or the network location provider is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
