/*
 * Binds DetailsBlogActivity's toolbar and web view fields to views in its layout, and routes taps
 * on the return button to returnClick; unbind reverses both. A lookup throws if the layout lacks a
 * required view, and the click listener drops rapid repeat taps.
 */
package com.ixrizo.tunpharma.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class DetailsBlogActivity_ViewBinding implements Unbinder {
  private DetailsBlogActivity target;

  private View returnButtonView;

  @UiThread
  public DetailsBlogActivity_ViewBinding(DetailsBlogActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsBlogActivity_ViewBinding(final DetailsBlogActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailsBlogWebView = Utils.findRequiredViewAsType(source, R.id.detailsBlogWebView, "field 'detailsBlogWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'returnClick'");
    returnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsBlogActivity target = this.target;
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailsBlogWebView = null;

    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
