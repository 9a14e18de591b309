/*
 * Displays one stored article full screen. onCreate binds the views and installs the toolbar
 * without its title. It then loads the article from Realm and renders its HTML in a WebView.
 * onResume reports the screen and the return button finishes the activity.
 */
package com.ixrizo.tunpharma.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Blog;
import com.ixrizo.tunpharma.realm.RealmController;

/**
 * Shows the content of one stored blog, chosen by the "id" extra.
 */
public class DetailsBlogActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detailsBlogWebView)
    WebView detailsBlogWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_blog);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Blog blog = RealmController.getInstance().getBlog(getIntent().getStringExtra("id"));
        // With a null base URL and the text/html MIME type, the content string itself is rendered
        // as the page's markup, decoded as UTF-8.
        detailsBlogWebView.loadDataWithBaseURL(null, blog.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    protected void onResume() {
        // Reported on every resume, so coming back from another screen counts as a new view.
        TunPharmaApplication.getInstance().trackScreenView("Détails blog");
        super.onResume();
    }

    @OnClick(R.id.returnButton)
    void returnClick() {
        finish();
    }
}
