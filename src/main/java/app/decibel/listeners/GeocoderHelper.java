/*
 * Wraps Geocoder's listener-based reverse lookup, so coordinates go in and any matching addresses
 * arrive later through the supplied listener.
 */
package app.decibel.listeners;

import android.location.Geocoder;

public abstract class GeocoderHelper {
    public static void lookupAddress(Geocoder geocoder, double lat, double lng, int maxResults, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(lat, lng, maxResults, listener);
    }
}
