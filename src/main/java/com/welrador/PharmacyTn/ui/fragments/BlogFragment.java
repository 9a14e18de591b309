/*
 * Shows blog entries from the local Realm store in a vertical list and refreshes that store from
 * the REST API when the user pulls to refresh. onCreateView binds the views and fills the adapter
 * from the blogs RealmController already holds. onRefresh shows the spinner and starts an
 * asynchronous call whose response is written into Realm entry by entry, after which the adapter
 * is reloaded from the store. The list therefore always displays the local copy, and the network
 * only adds to or updates it.
 */
package com.welrador.PharmacyTn.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.rest.ApiClient;
import com.welrador.PharmacyTn.rest.ApiInterface;
import com.welrador.PharmacyTn.ui.adapters.BlogAdapter;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.blogList)
    RecyclerView blogList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onCreateView and reused by the response callback, which hands it a fresh result
     * read from the store.
     */
    BlogAdapter blogAdapter;

    /**
     * on create
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * on create view
     *
     * @return views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_blog, container, false);
        // Binding must come first, because blogList and swipeRefreshLayout stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        blogList.setLayoutManager(linearLayoutManager);
        // The list starts from whatever the local store already holds, so it shows content before
        // any refresh and without a network.
        blogAdapter = new BlogAdapter(getActivity(), RealmController.with(this).getAllBlog(), true);
        blogList.setAdapter(blogAdapter);
        // The fragment itself handles the pull gesture through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    /**
     * on resume
     */
    @Override
    public void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Liste des blogs");
        super.onResume();
    }

    /**
     * on refresh
     */
    @Override
    public void onRefresh() {
        // Covers refreshes started from code as well as by the gesture; both callbacks below turn
        // the indicator off again.
        swipeRefreshLayout.setRefreshing(true);
        // load data
        getListBlog();
    }

    /**
     * getListBlog
     */
    private void getListBlog() {
        // The Realm instance is taken on the UI thread, and Retrofit on Android delivers callbacks
        // on the main thread, so the writes below run on the thread that owns this instance.
        final Realm realm = RealmController.with(this).getRealm();
        //Creating an object of our api interface
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        //Defining the call
        Call<List<Blog>> call = apiService.getListBlog();

        // enqueue runs the request off the UI thread and returns at once.
        call.enqueue(new Callback<List<Blog>>() {
            @Override
            public void onResponse(@NonNull Call<List<Blog>> call, @NonNull Response<List<Blog>> response) {
                List<Blog> blogs = response.body();
                // body is null on an unsuccessful response
                if (blogs != null) {
                    for (Blog blog : blogs) {
                        // save blog
                        realm.beginTransaction();
                        // Each blog gets its own transaction, so three entries open and commit
                        // three times; copyToRealmOrUpdate replaces a stored object with the same
                        // primary key instead of adding a duplicate.
                        realm.copyToRealmOrUpdate(blog);
                        realm.commitTransaction();
                    }
                }
                // reload data local blog
                blogAdapter.updateData(RealmController.getInstance().getAllBlog());
                // Reached on successful and unsuccessful responses alike, so the spinner stops
                // even when nothing was saved.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<List<Blog>> call, @NonNull Throwable t) {
                // On a network failure nothing is written, and the list keeps its current data.
                // getActivity() is null once the user has left the screen; no toast then
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Une erreur se produit veuillez réessayer", Toast.LENGTH_SHORT).show();
                // Clearing the indicator here too keeps the spinner from running on after a
                // network error.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
