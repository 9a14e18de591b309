package com.welrador.PharmacyTn.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

/**
 * Wires the return button's click to returnClick and removes it on unbind.
 */
public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  private View view2131689639;

  @UiThread
  public MapsActivity_ViewBinding(MapsActivity target) {
    // Searches the window's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no returnButton.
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
    MapsActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131689639.setOnClickListener(null);
    view2131689639 = null;
  }
}
