/*
 * Connects BlogFragment's blogList and swipeRefreshLayout fields to the views with those ids under
 * the given source view. On unbind it sets them back to null, so the fragment holds no views after
 * teardown.
 */
package com.ixrizo.tunpharma.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class BlogFragment_ViewBinding implements Unbinder {
  private BlogFragment target;

  @UiThread
  public BlogFragment_ViewBinding(BlogFragment target, View source) {
    this.target = target;

    target.blogList = Utils.findRequiredViewAsType(source, R.id.blogList, "field 'blogList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blogList = null;
    target.swipeRefreshLayout = null;
  }
}
