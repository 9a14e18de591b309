/*
 * Connects the six clickable views of InfoFragment's layout to its click methods, and disconnects
 * them again. The constructor looks up each view by id in source, keeps it in a field, and gives
 * it a listener that calls the matching fragment method. unbind drops the fragment reference and
 * removes every listener. findRequiredView throws when an id is missing from the layout, using its
 * description string in the error message.
 */
package com.ixrizo.tunpharma.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/cleared marker: it is non-null after construction and null after unbind.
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

    // One local variable is reused for each lookup; the fields below keep every view so unbind can
    // reach it later.
    View view;
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    callView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not run the
    // fragment method twice in a row.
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture target, so they are removed before the view references are dropped;
    // otherwise the views would keep the fragment reachable.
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
