/*
 * Stand-in for Google Maps' BitmapDescriptor (see com.google.android.gms.maps.SupportMapFragment):
 * the drawable resource of a marker's icon, which getResourceId gives to the tests.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
