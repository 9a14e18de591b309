/*
 * Finds the three views of a blog row by id and stores them in the holder's fields; unbind sets
 * those fields back to null.
 */
package com.ixrizo.tunpharma.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class BlogAdapter$BlogViewHolder_ViewBinding implements Unbinder {
    private BlogAdapter.BlogViewHolder target;

    @UiThread
    public BlogAdapter$BlogViewHolder_ViewBinding(BlogAdapter.BlogViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // and the quoted field name appears in the message.
        target.imageBlog = Utils.findRequiredViewAsType(source, R.id.imageBlog, "field 'imageBlog'", ImageView.class);
        target.titleBlog = Utils.findRequiredViewAsType(source, R.id.titleBlog, "field 'titleBlog'", TextView.class);
        target.timeBlog = Utils.findRequiredViewAsType(source, R.id.timeBlog, "field 'timeBlog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogAdapter.BlogViewHolder target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBlog = null;
        target.titleBlog = null;
        target.timeBlog = null;
    }
}
