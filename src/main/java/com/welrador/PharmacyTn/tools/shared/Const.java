/*
 * Constants shared across the app: location update timing and distance, request codes, the image
 * base URL and the preference file and key names.
 */
package com.welrador.PharmacyTn.tools.shared;

public class Const {

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 4;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    /**
     * Half the normal interval: 5000 / 2 = 2500 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    public static final int REQUEST_CHECK_SETTINGS = 1;
    public static final float UPDATE_SMALL_DISTANCE_IN_METERS = 10;

    public static final String BASE_IMAGE_URL = "http://www.app-host.example/front/img/";
    public static final String PREF_NAME= "TunPharma";

    public static final String LAST_DATE= "lastDate";

}
