package com.ixrizo.tunpharma.tools.shared;

public class Const {

    //PREF
    public static final String PREF_NAME = "TunPharma";
    /**
     * Preference key that SessionManager reads and writes for the last date.
     */
    public static final String LAST_DATE = "lastDate";

    // Constantes utilisées pour la localisation
    // Le minimum pour le changement la mise a jours de postition
    public static final float UPDATE_SMALL_DISTANCE_IN_METERS = 10;
    // Toutes les 5 sec
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    // une fois toutes les 2,5 sec au maximum
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2 ;

    /**
     * Activity request codes; the value tells which request an incoming result belongs to.
     */
    public final static int REQUEST_CHECK_SETTINGS = 1;
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 4;

    //base url of the image pharmacties;
    public static final String BASE_IMAGE_URL = "http://www.drugstore-finder.example/front/img/";
}
