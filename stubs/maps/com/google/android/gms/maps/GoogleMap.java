/*
 * Stand-in for Google Maps' GoogleMap (see SupportMapFragment): keeps the markers, the camera
 * position and the info window listener; getMarkers and getOnInfoWindowClickListener are there for
 * the tests to read them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return onInfoWindowClickListener;
    }
}
