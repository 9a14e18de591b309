/*
 * Shows a full-screen splash for five seconds while three Retrofit requests refresh the local
 * Realm store with blog posts, pharmacies and on-duty Garde entries, then opens MainActivity and
 * finishes. The requests and the timer run independently and nothing waits for the downloads, so
 * MainActivity can open before they complete. All three callbacks write through one shared Realm
 * instance, and Retrofit on Android runs them on the main thread, where that instance was
 * obtained. A failed pharmacy request skips the wait, and onDestroy cancels the timer once the
 * activity ends.
 */
package com.welrador.PharmacyTn.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.rest.ApiClient;
import com.welrador.PharmacyTn.rest.ApiInterface;
import com.welrador.PharmacyTn.tools.SessionManager;
import com.ixrizo.tunpharma.tools.Utils;
import com.ixrizo.tunpharma.ui.activitys.BaseActivity;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity  {


    /**
     * mHandler and mRunnable are kept as fields so that onDestroy can remove the exact runnable
     * that postDelayed scheduled.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }
        };
        // One Realm instance from RealmController, shared by the three callbacks below.
        realm = RealmController.with(this).getRealm();
        final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<Blog>> callBlog = apiService.getListBlog();
        callBlog.enqueue(new Callback<List<Blog>>() {
            @Override
            public void onResponse(@NonNull Call<List<Blog>> call, @NonNull Response<List<Blog>> response) {
                // body is null on an error status: nothing is written
                if (response.body() == null) return;
                // Each post is written in its own transaction. copyToRealmOrUpdate replaces a
                // stored post that has the same primary key rather than adding a duplicate, so
                // repeated launches do not grow the table.
                for(Blog blog :response.body()) {
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(blog);
                    realm.commitTransaction();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Blog>> call, @NonNull Throwable t) {

            }
        });
        // The date saved after the last successful pharmacy sync is sent with this request, and it
        // is replaced only in onResponse below.
        Call<List<Pharmacy>> callPharmacy = apiService.getListPharmacy(SessionManager.getInstance().getLastDate(this));
        callPharmacy.enqueue(new Callback<List<Pharmacy>>() {
            @Override
            public void onResponse(@NonNull Call<List<Pharmacy>> call, @NonNull Response<List<Pharmacy>> response) {
                // body is null on an error status: the stored pharmacies and the date stay
                if (response.body() == null) return;
                realm.beginTransaction();
                // The list is turned back into JSON with Gson so that Realm can create or update
                // every row in a single transaction.
                realm.createOrUpdateAllFromJson(Pharmacy.class, new Gson().toJson(response.body()));
                realm.commitTransaction();
                // Today's date is stored only after the commit, so the next launch sends this
                // date.
                SessionManager.getInstance().setLastDate(SplashScreenActivity.this, Utils.getCurrentDate());
            }

            @Override
            public void onFailure(@NonNull Call<List<Pharmacy>> call, @NonNull Throwable t) {
                Log.e("nopharmacacy",t.getLocalizedMessage());
                // On failure, MainActivity opens at once instead of waiting for the timer, unless
                // the timer has already opened it.
                if (isFinishing()) return;
                // finish leads to onDestroy, which removes the pending timer runnable.
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }
        });
        Log.e("CurrentDate",Utils.getCurrentDate());
        // Today's date picks which on-duty list the server returns.
        Call<List<Garde>> callGarde = apiService.getListGarde(Utils.getCurrentDate());
        callGarde.enqueue(new Callback<List<Garde>>() {
            @Override
            public void onResponse(@NonNull Call<List<Garde>> call, @NonNull Response<List<Garde>> response) {
                // Old entries are cleared first, so only the latest list remains. An error status
                // (null body) keeps them.
                if (response.body() == null) return;
                RealmController.getInstance().deleteGarde();
                Log.e("SizeGarde",""+response.body().size());
                for(Garde garde :response.body()) {
                    Log.e("SizeGarde",""+garde.getId());
                    realm.beginTransaction();
                    // copyToRealm inserts rather than updates, and each entry is committed in its
                    // own transaction.
                    realm.copyToRealm(garde);
                    realm.commitTransaction();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Garde>> call, @NonNull Throwable t) {

            }
        });
        // The 5000 ms timer starts after all three requests are queued and fires whether or not
        // they have finished.
        mHandler.postDelayed(mRunnable, 5000);

    }

    @Override
    protected void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Ecran de démarage");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable keeps a splash that is already closing, for example after the
        // failure path, from starting MainActivity again.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }


}
