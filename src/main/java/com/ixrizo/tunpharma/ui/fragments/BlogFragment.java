/*
 * Shows blog entries stored in Realm and refreshes them from a REST service when the user swipes
 * down. onCreateView binds the views, fills BlogAdapter with every stored Blog and registers this
 * fragment as the refresh listener, so cached entries appear before any network call. onRefresh
 * shows the spinner and calls getListBlog, which enqueues the Retrofit call asynchronously. On a
 * response each returned Blog is upserted into Realm and the adapter is handed the full stored
 * list again. On failure a toast is shown if the fragment is still attached. Both paths stop the
 * spinner.
 */
package com.ixrizo.tunpharma.ui.fragments;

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

import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.rest.ApiClient;
import com.ixrizo.tunpharma.rest.ApiInterface;
import com.ixrizo.tunpharma.ui.adapters.BlogAdapter;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView and reused by the response callback, so onRefresh must not run
     * before the view exists.
     */
    BlogAdapter blogAdapter;

    @BindView(R.id.blogList)
    RecyclerView blogList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blog, container, false);
        ButterKnife.bind(this, rootView);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        blogList.setLayoutManager(linearLayoutManager);
        // Starts from what Realm already holds, so the list is filled without waiting for the
        // network.
        blogAdapter = new BlogAdapter(getActivity(), RealmController.with(BlogFragment.this).getAllBlog(), true);
        blogList.setAdapter(blogAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;

    }

    @Override
    public void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Liste des blogs");
        super.onResume();
    }

    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(true);
        getListBlog();

    }

    private void getListBlog() {

        // Taken before enqueue and captured as final, so the response callback writes through the
        // same Realm instance.
        final Realm realm = RealmController.with(BlogFragment.this).getRealm();

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<List<Blog>> call = apiService.getListBlog();
        call.enqueue(new Callback<List<Blog>>() {
            @Override
            public void onResponse(@NonNull Call<List<Blog>> call, @NonNull Response<List<Blog>> response) {

                // body is null on unsuccessful HTTP responses
                if (response.body() != null) {
                    for (Blog blog : response.body()) {
                        // Each Blog gets its own transaction, so a response of 20 entries makes 20
                        // begin/commit pairs; copyToRealmOrUpdate replaces a stored entry with the
                        // same primary key instead of adding a duplicate.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(blog);
                        realm.commitTransaction();
                    }
                }

                // Reloads every stored Blog, not only the response, so entries saved by earlier
                // fetches stay listed; this also runs when the body was null.
                blogAdapter.updateData(RealmController.getInstance().getAllBlog());
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<List<Blog>> call, @NonNull Throwable t) {
                // getActivity() is null once the user has left the screen; no toast then
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Une erreur se produit veuillez réessayer", Toast.LENGTH_SHORT).show();
                // Stopping the spinner here as well keeps it from spinning forever after a network
                // error.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
