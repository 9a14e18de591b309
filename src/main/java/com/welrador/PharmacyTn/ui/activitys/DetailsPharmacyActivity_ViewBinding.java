/*
 * Connects DetailsPharmacyActivity's annotated fields and click methods to views in its layout.
 * The constructor looks up every required view by id, assigns it to the activity's field and fails
 * if a view is missing or has the wrong type. It keeps the four clickable views so that unbind can
 * detach their listeners. unbind clears all the fields and may run only once.
 */
package com.welrador.PharmacyTn.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

public class DetailsPharmacyActivity_ViewBinding implements Unbinder {
  private DetailsPharmacyActivity target;

  private View callView;

  private View shareView;

  private View itineraireView;

  private View returnButtonView;

  @UiThread
  public DetailsPharmacyActivity_ViewBinding(DetailsPharmacyActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsPharmacyActivity_ViewBinding(final DetailsPharmacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field when the id is absent from the layout or the view is
    // not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagePharmacy = Utils.findRequiredViewAsType(source, R.id.imagePharmacy, "field 'imagePharmacy'", ImageView.class);
    target.namePharmacy = Utils.findRequiredViewAsType(source, R.id.namePharmacy, "field 'namePharmacy'", TextView.class);
    target.telNumber = Utils.findRequiredViewAsType(source, R.id.telNumber, "field 'telNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.typePharmacyTxt = Utils.findRequiredViewAsType(source, R.id.typePharmacyTxt, "field 'typePharmacyTxt'", TextView.class);
    target.iconTypePharmacy = Utils.findRequiredViewAsType(source, R.id.iconTypePharmacy, "field 'iconTypePharmacy'", ImageView.class);
    target.matinTxt = Utils.findRequiredViewAsType(source, R.id.matinTxt, "field 'matinTxt'", TextView.class);
    target.timeMatin = Utils.findRequiredViewAsType(source, R.id.timeMatin, "field 'timeMatin'", TextView.class);
    target.neightTxt = Utils.findRequiredViewAsType(source, R.id.neightTxt, "field 'neightTxt'", TextView.class);
    target.timeNeight = Utils.findRequiredViewAsType(source, R.id.timeNeight, "field 'timeNeight'", TextView.class);
    target.apresMidiBloc = Utils.findRequiredViewAsType(source, R.id.apresMidiBloc, "field 'apresMidiBloc'", LinearLayout.class);
    // Method bindings only need a View, so no type check is made here.
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    callView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // fully handled, so a fast double tap runs call once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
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
    view = Utils.findRequiredView(source, R.id.itineraire, "method 'itineraire'");
    itineraireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itineraire();
      }
    });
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
    DetailsPharmacyActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.toolbar = null;
    target.imagePharmacy = null;
    target.namePharmacy = null;
    target.telNumber = null;
    target.address = null;
    target.typePharmacyTxt = null;
    target.iconTypePharmacy = null;
    target.matinTxt = null;
    target.timeMatin = null;
    target.neightTxt = null;
    target.timeNeight = null;
    target.apresMidiBloc = null;

    // Removing each listener stops the views from holding the listener objects, and through them
    // the activity, after unbind.
    callView.setOnClickListener(null);
    callView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    itineraireView.setOnClickListener(null);
    itineraireView = null;
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
  }
}
