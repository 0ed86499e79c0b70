/* Stand-in for Google Maps' SupportMapFragment (the map renderer needs Google Play services): a plain grey panel that hands over one GoogleMap. */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setBackgroundColor(Color.LTGRAY);
        return panel;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back at once, before returning, whereas the library delivers the map later on the
        // main thread.
        callback.onMapReady(map);
    }
}
