/*
 * Binds only a click handler: taps on MapsActivity's returnButton view call returnClick through a
 * debouncing listener. unbind removes that listener, drops both references, and throws if it is
 * called a second time.
 */
package com.ixrizo.tunpharma.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  private View returnButtonView;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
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
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
