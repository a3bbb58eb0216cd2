/*
 * Stand-in for androidx.core:core-location-altitude (AltitudeConverterCompat), which no registry
 * here serves: the member the app calls. From API 34 it hands on to the platform's
 * android.location.altitude.AltitudeConverter, which adds the Mean Sea Level altitude and its
 * accuracy to the location from the platform's geoid model; below API 34 there is no geoid model
 * to convert with, and it says so with an IOException, as the library does when its model fails.
 */
package androidx.core.location.altitude;

import android.content.Context;
import android.location.Location;
import android.location.altitude.AltitudeConverter;
import android.os.Build;

import java.io.IOException;

public final class AltitudeConverterCompat {

    private AltitudeConverterCompat() {
    }

    /** Adds a Mean Sea Level altitude to the location (a worker-thread call: it may read a file). */
    public static void addMslAltitudeToLocation(Context context, Location location) throws IOException {
        // Below API 34 this stub always throws, unlike the library, which converts with its own
        // bundled geoid model.
        if (Build.VERSION.SDK_INT < 34) {
            throw new IOException("No geoid model for Mean Sea Level altitudes below API 34");
        }
        new AltitudeConverter().addMslAltitudeToLocation(context, location);
    }
}
