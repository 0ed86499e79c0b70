/* Stand-in for Google Maps' CameraUpdate (the map renderer needs Google Play services): a camera move, which this stand-in does not draw. */
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
