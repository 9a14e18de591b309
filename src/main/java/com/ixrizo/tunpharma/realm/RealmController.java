/*
 * Keeps one process-wide Realm handle and answers queries over Blog, Pharmacy and Garde records,
 * plus one write that deletes all Garde rows. The static with overloads create the single instance
 * on their first call, and later calls return it whatever argument they get. getInstance returns
 * that instance, or null if no with overload has run yet. Every query and the delete run on the
 * one Realm opened by the constructor, on the thread that first called with, since a Realm
 * instance is tied to the thread that opened it.
 */
package com.ixrizo.tunpharma.realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;

import io.realm.Realm;
import io.realm.RealmResults;

public class RealmController {
    private static RealmController instance;
    private final Realm realm;

    /**
     * The Application argument is not used: the handle is always Realm's default instance.
     */
    public RealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Fragment fragment) {
        if (instance == null) {
            instance = new RealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public static RealmController with(Application application) {
        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Returns null until one of the with overloads has run; DetailsPharmacyActivity calls this
     * directly and depends on that having happened.
     */
    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        realm.refresh();
    }

    //find all objects in the Blog.class
    public RealmResults<Blog> getAllBlog() {
        return realm.where(Blog.class).findAll();
    }

    //query a single item with the given id
    public Blog getBlog(String id) {
        // findFirst returns null when no Blog has this ID, so callers must handle a missing row.
        return realm.where(Blog.class).equalTo("ID", id).findFirst();
    }

    //find all objects in the Pharmacy.class
    public RealmResults<Pharmacy> getAllPharmacy() {
        return realm.where(Pharmacy.class).findAll();
    }

    //query a single item with the given id
    public Pharmacy getPharmacy(String id) {
        return realm.where(Pharmacy.class).equalTo("id", id).findFirst();
    }

    public RealmResults<Pharmacy> getListGouvernorat(){
        // distinct yields one Pharmacy row per distinct gouvernorat value, so each row stands for
        // its gouvernorat in the list.
        return realm.where(Pharmacy.class).distinct("gouvernorat");
    }

    public RealmResults<Pharmacy> getListRegion(){
        return realm.where(Pharmacy.class).distinct("region");
    }

    public RealmResults<Pharmacy> getListRegionByGouvernorat(String gouvernorat){
        // contains is a substring match, so an argument of "Sfax" also matches any gouvernorat
        // value that merely contains "Sfax".
        return realm.where(Pharmacy.class).contains("gouvernorat",gouvernorat).distinct("region");
    }

    public RealmResults<Garde> getListGarde(){
        return realm.where(Garde.class).findAll();
    }

    public RealmResults<Pharmacy> getListPharmacyGarde(String[] idsGarde,String[] ids){
        // The two in conditions are ANDed, so only ids found in both arrays match: ids {1,2,3}
        // with idsGarde {2,4} yields pharmacy 2 only.
        return realm.where(Pharmacy.class).in("id",ids).in("id",idsGarde).findAll();
    }

    public void deleteGarde(){
        // Realm allows writes only inside a transaction, so the delete sits between begin and
        // commit.
        realm.beginTransaction();
        realm.delete(Garde.class);
        realm.commitTransaction();
    }
}
