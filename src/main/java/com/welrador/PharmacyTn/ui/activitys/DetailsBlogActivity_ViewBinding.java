package com.welrador.PharmacyTn.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

/**
 * ButterKnife binding: finds views in the activity's layout, assigns them to its fields and wires
 * the return button. unbind reverses both.
 */
public class DetailsBlogActivity_ViewBinding implements Unbinder {
  private DetailsBlogActivity target;

  private View view2131689639;

  @UiThread
  public DetailsBlogActivity_ViewBinding(DetailsBlogActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsBlogActivity_ViewBinding(final DetailsBlogActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, naming the field or method in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailsBlogWebView = Utils.findRequiredViewAsType(source, R.id.detailsBlogWebView, "field 'detailsBlogWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.returnButton, "method 'returnClick'");
    view2131689639 = view;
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
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailsBlogWebView = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131689639.setOnClickListener(null);
    view2131689639 = null;
  }
}
