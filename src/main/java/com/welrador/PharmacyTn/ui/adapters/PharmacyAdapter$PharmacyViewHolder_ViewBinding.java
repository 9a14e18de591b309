/*
 * Connects a PharmacyViewHolder to its item layout. The constructor finds the row container, name
 * and type views by id inside the item view and writes them into the holder, and unbind sets those
 * fields back to null.
 */
package com.welrador.PharmacyTn.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

public class PharmacyAdapter$PharmacyViewHolder_ViewBinding implements Unbinder {
  private PharmacyAdapter.PharmacyViewHolder target;

  @UiThread
  public PharmacyAdapter$PharmacyViewHolder_ViewBinding(PharmacyAdapter.PharmacyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type stops the binding, and the
    // quoted field name identifies the failing field in the error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.namePharmacy = Utils.findRequiredViewAsType(source, R.id.namePharmacy, "field 'namePharmacy'", TextView.class);
    target.typePharmacyTxt = Utils.findRequiredViewAsType(source, R.id.typePharmacyTxt, "field 'typePharmacyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyAdapter.PharmacyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the null check and throws
    // instead of running twice.
    this.target = null;

    target.rootView = null;
    target.namePharmacy = null;
    target.typePharmacyTxt = null;
  }
}
