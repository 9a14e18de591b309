/*
 * Finds the root layout, name text and type text of a pharmacy row and stores them in the holder's
 * fields; unbind nulls them again.
 */
package com.ixrizo.tunpharma.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrizo.tunpharma.R;

public class PharmacyAdapter$PharmacyViewHolder_ViewBinding implements Unbinder {
    private PharmacyAdapter.PharmacyViewHolder target;

    @UiThread
    public PharmacyAdapter$PharmacyViewHolder_ViewBinding(PharmacyAdapter.PharmacyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or has another type, naming the field in the
        // message.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.namePharmacy = Utils.findRequiredViewAsType(source, R.id.namePharmacy, "field 'namePharmacy'", TextView.class);
        target.typePharmacyTxt = Utils.findRequiredViewAsType(source, R.id.typePharmacyTxt, "field 'typePharmacyTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PharmacyAdapter.PharmacyViewHolder target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.namePharmacy = null;
        target.typePharmacyTxt = null;
    }
}
