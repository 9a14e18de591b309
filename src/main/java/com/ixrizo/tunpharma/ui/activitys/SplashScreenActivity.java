/*
 * Shows a full-screen splash while three asynchronous downloads refresh the local Realm store,
 * then opens MainActivity. Blog posts and pharmacies are upserted, while the garde list for
 * today's date replaces what was stored. The pharmacies request sends the last saved sync date,
 * and that date moves forward only after a successful write. A Handler opens MainActivity after 5
 * seconds, or sooner if the pharmacy download fails. onDestroy cancels that pending runnable, and
 * nothing waits for the downloads, so their callbacks can still arrive after the activity has
 * finished.
 */
package com.ixrizo.tunpharma.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.model.Garde;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.rest.ApiClient;
import com.ixrizo.tunpharma.rest.ApiInterface;
import com.ixrizo.tunpharma.tools.SessionManager;
import com.ixrizo.tunpharma.tools.Utils;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends BaseActivity {

    /**
     * The handler and runnable are kept as fields so onDestroy can remove exactly the runnable
     * that was posted.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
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


        // One Realm instance is shared by all three callbacks below, which run after onCreate has
        // returned.
        realm = RealmController.with(this).getRealm();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<Blog>> callBlog = apiService.getListBlog();
        // enqueue does not block, so the three requests run in parallel with the splash timer.
        callBlog.enqueue(new Callback<List<Blog>>() {
            @Override
            public void onResponse(@NonNull Call<List<Blog>> call, @NonNull Response<List<Blog>> response) {
                // body is null on an error status: nothing is written
                if (response.body() == null) return;
                for (Blog blog : response.body()) {
                    // Each blog is written in its own transaction, and copyToRealmOrUpdate
                    // replaces a stored row with the same primary key instead of adding a
                    // duplicate.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(blog);
                    realm.commitTransaction();
                }
            }

            // Blog failures are ignored and the blogs already stored stay as they are.
            @Override
            public void onFailure(@NonNull Call<List<Blog>> call, @NonNull Throwable t) {

            }
        });


        Call<List<Pharmacy>> callPharmacy = apiService.getListPharmacy(SessionManager.getInstance().getLastDate(this));
        callPharmacy.enqueue(new Callback<List<Pharmacy>>() {
            @Override
            public void onResponse(@NonNull Call<List<Pharmacy>> call, @NonNull Response<List<Pharmacy>> response) {
                Log.e("Size", "" + response.body());
                // body is null on an error status: the stored pharmacies and the last date stay
                if (response.body() == null) return;
                realm.beginTransaction();
                // The whole list is serialized back to JSON with Gson and upserted in a single
                // transaction.
                realm.createOrUpdateAllFromJson(Pharmacy.class, new Gson().toJson(response.body()));
                realm.commitTransaction();
                SessionManager.getInstance().setLastDate(SplashScreenActivity.this, Utils.getCurrentDate());
            }

            @Override
            public void onFailure(@NonNull Call<List<Pharmacy>> call, @NonNull Throwable t) {
                // A failed pharmacy download skips the remaining wait, unless the timer has already
                // opened MainActivity. Finishing leads to onDestroy, which removes the pending
                // delayed runnable.
                if (isFinishing()) return;
                startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                finish();
            }
        });

        Log.e("CurrentDate", Utils.getCurrentDate());
        // Garde rows are requested for today's date only.
        Call<List<Garde>> callGarde = apiService.getListGarde(Utils.getCurrentDate());
        callGarde.enqueue(new Callback<List<Garde>>() {
            @Override
            public void onResponse(@NonNull Call<List<Garde>> call, @NonNull Response<List<Garde>> response) {
                // Stored garde rows are cleared first, so only the latest list remains. The plain
                // copyToRealm below then inserts fresh rows. An error status (null body) keeps them.
                if (response.body() == null) return;
                RealmController.getInstance().deleteGarde();
                Log.e("SizeGarde", "" + response.body().size());
                for (Garde garde : response.body()) {
                    Log.e("SizeGarde", "" + garde.getId());
                    realm.beginTransaction();
                    // Each garde row gets its own transaction.
                    realm.copyToRealm(garde);
                    realm.commitTransaction();
                }
            }

            // Garde failures are ignored, and yesterday's rows are kept because deleteGarde runs
            // only on a non-null response.
            @Override
            public void onFailure(@NonNull Call<List<Garde>> call, @NonNull Throwable t) {

            }
        });

        // Opens MainActivity after 5000 ms whether or not the downloads have finished.
        mHandler.postDelayed(mRunnable, 5000);
    }

    @Override
    protected void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Ecran de démarage");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Without this, a splash closed early by the back key or by the pharmacy failure path
        // would still open MainActivity when the timer fires.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
