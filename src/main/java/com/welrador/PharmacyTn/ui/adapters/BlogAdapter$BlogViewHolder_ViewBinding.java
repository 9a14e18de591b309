/*
 * Connects a BlogViewHolder to its item layout. The constructor looks up the image, title and time
 * views by id inside the item view and stores them in the holder's fields, and unbind sets those
 * fields back to null.
 */
package com.welrador.PharmacyTn.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

public class BlogAdapter$BlogViewHolder_ViewBinding implements Unbinder {
  private BlogAdapter.BlogViewHolder target;

  @UiThread
  public BlogAdapter$BlogViewHolder_ViewBinding(BlogAdapter.BlogViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the binding, and the
    // quoted field name identifies the failing field in the error.
    target.imageBlog = Utils.findRequiredViewAsType(source, R.id.imageBlog, "field 'imageBlog'", ImageView.class);
    target.titleBlog = Utils.findRequiredViewAsType(source, R.id.titleBlog, "field 'titleBlog'", TextView.class);
    target.timeBlog = Utils.findRequiredViewAsType(source, R.id.timeBlog, "field 'timeBlog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogAdapter.BlogViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBlog = null;
    target.titleBlog = null;
    target.timeBlog = null;
  }
}
