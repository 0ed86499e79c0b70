/* Stand-in for Google Maps' GoogleMap (the map renderer needs Google Play services): keeps the markers it is given, draws nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Nothing is drawn, so there is no camera to move. */
    public void moveCamera(CameraUpdate update) {
    }

    /**
     * Returns the live list in the order the markers were added. The library's GoogleMap offers no
     * list of its markers.
     */
    public List<Marker> getMarkers() {
        return markers;
    }
}
