package com.ixrizo.tunpharma.model;

import com.ixrizo.tunpharma.tools.shared.Const;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A pharmacy as pharmacie.php sends it. journuit is "J" for a day pharmacy, "N" for a night one;
 * an empty or "0" coordinate means no position.
 */
public class Pharmacy extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String tel;
    private String adresse;
    private String journuit;
    private String hmatin;
    private String hsoir;
    private String hapresmidi;
    private String image;
    private String latitude;
    private String longitude;
    private String gouvernorat;
    private String region;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAdresse() {
        return adresse;
    }

    public String getJournuit() {
        return journuit;
    }

    public String getHmatin() {
        return hmatin;
    }

    public String getHsoir() {
        return hsoir;
    }

    public String getHapresmidi() {
        return hapresmidi;
    }

    // image holds the file name only; the pictures lie under BASE_IMAGE_URL
    public String getImage() {
        return Const.BASE_IMAGE_URL + image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getGouvernorat() {
        return gouvernorat;
    }

    public String getRegion() {
        return region;
    }
}
