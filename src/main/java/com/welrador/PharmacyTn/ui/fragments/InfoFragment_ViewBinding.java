/*
 * Connects the six clickable views in the info layout to InfoFragment's handlers and detaches them
 * again in unbind. The constructor looks each view up by id in the inflated layout and installs a
 * debouncing click listener that forwards to the matching fragment method. The view references are
 * kept only so unbind can clear those listeners, and a second unbind throws.
 */
package com.welrador.PharmacyTn.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is also how unbind detects being called twice.
   */
  private InfoFragment target;

  private View callView;
  private View mailView;
  private View likeView;
  private View shareView;
  private View tunPharmaView;
  private View welraDorView;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing,
    // so every one of these ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    callView = view;
    // DebouncingOnClickListener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail, "method 'mail'");
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mail();
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'like'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tunPharma, "method 'tunPharmaWebSite'");
    tunPharmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tunPharmaWebSite();
      }
    });
    view = Utils.findRequiredView(source, R.id.welraDor, "method 'welraDorWebSite'");
    welraDorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.welraDorWebSite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous classes, which hold the fragment, from the views.
    callView.setOnClickListener(null);
    callView = null;
    mailView.setOnClickListener(null);
    mailView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    tunPharmaView.setOnClickListener(null);
    tunPharmaView = null;
    welraDorView.setOnClickListener(null);
    welraDorView = null;
  }
}
