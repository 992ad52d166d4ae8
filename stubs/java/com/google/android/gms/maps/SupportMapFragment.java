/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment of play-services-maps 19.0.0 (which it
 * replaces on the class path; the map layouts name it). The library's fragment has its map drawn by
 * the Google Play services app, which is not there under Robolectric: it only shows that the app
 * won't run without Google Play services, and onMapReady never runs. This fragment shows the view of
 * a StandInMap and hands its GoogleMap (the SDK's own class) to getMapAsync's callback. Only the
 * members the app calls.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final StandInMap map = new StandInMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.view(inflater.getContext());
    }

    /** Calls back on the main thread once the map is ready, never within this call (as the library). */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.googleMap()));
    }

    /** The map behind the GoogleMap: what is drawn on it, and clicks on it. */
    public StandInMap standIn() {
        return map;
    }
}
