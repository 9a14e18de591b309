package com.ixrizo.tunpharma.model;

import io.realm.RealmObject;

/**
 * One on-duty ("garde") entry of the day: the id of the pharmacy that is on duty.
 */
public class Garde extends RealmObject {

    private String id;
    private String pharmacyId;

    public String getId() {
        return id;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }
}
