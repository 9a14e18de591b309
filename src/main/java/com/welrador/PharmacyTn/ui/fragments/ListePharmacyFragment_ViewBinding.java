/*
 * Fills ListePharmacyFragment's view fields from the inflated layout and clears them on unbind.
 * Each field is assigned directly, so the fragment's fields cannot be private, and each lookup
 * checks the view's type as well as its presence.
 */
package com.welrador.PharmacyTn.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrador.PharmacyTn.R;

public class ListePharmacyFragment_ViewBinding implements Unbinder {
  private ListePharmacyFragment target;

  @UiThread
  public ListePharmacyFragment_ViewBinding(ListePharmacyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view is not of the given class. A
    // layout change that swaps a spinner for another widget therefore breaks here rather than
    // later.
    target.listPharmacy = Utils.findRequiredViewAsType(source, R.id.listPharmacyRecycler, "field 'listPharmacy'", RecyclerView.class);
    target.valGouvernorat = Utils.findRequiredViewAsType(source, R.id.valGouvernorat, "field 'valGouvernorat'", TextView.class);
    target.valRegion = Utils.findRequiredViewAsType(source, R.id.valRegion, "field 'valRegion'", TextView.class);
    target.valType = Utils.findRequiredViewAsType(source, R.id.valType, "field 'valType'", TextView.class);
    target.gouvernoratSpinner = Utils.findRequiredViewAsType(source, R.id.gouvernorat, "field 'gouvernoratSpinner'", AppCompatSpinner.class);
    target.regionSpinner = Utils.findRequiredViewAsType(source, R.id.region, "field 'regionSpinner'", AppCompatSpinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeSpinner'", AppCompatSpinner.class);
    target.noPharmacy = Utils.findRequiredViewAsType(source, R.id.noPharmacy, "field 'noPharmacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListePharmacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    // Nulling the fields releases the views, so the fragment no longer holds its old layout after
    // unbind.
    target.listPharmacy = null;
    target.valGouvernorat = null;
    target.valRegion = null;
    target.valType = null;
    target.gouvernoratSpinner = null;
    target.regionSpinner = null;
    target.typeSpinner = null;
    target.noPharmacy = null;
  }
}
