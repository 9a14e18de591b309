/*
 * Stand-in for Google Maps' Marker (see com.google.android.gms.maps.SupportMapFragment); getIcon is
 * there for the tests.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
