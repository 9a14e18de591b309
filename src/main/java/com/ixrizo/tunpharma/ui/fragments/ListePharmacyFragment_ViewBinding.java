/*
 * Assigns the eight @BindView fields of ListePharmacyFragment from a root view and clears them
 * again. The constructor fetches each view by id and checks it against the expected class with
 * findRequiredViewAsType, which throws if the id is missing or the view has another type. unbind
 * nulls every field and the target. The fields are package-private so that this class, in the same
 * package, can assign them directly.
 */
package com.ixrizo.tunpharma.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class ListePharmacyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private ListePharmacyFragment target;

  @UiThread
  public ListePharmacyFragment_ViewBinding(ListePharmacyFragment target, View source) {
    this.target = target;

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
    // The local copy keeps the fragment reachable for clearing its fields after this.target has
    // been set to null.
    ListePharmacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views from a layout that is no
    // longer in use.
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
