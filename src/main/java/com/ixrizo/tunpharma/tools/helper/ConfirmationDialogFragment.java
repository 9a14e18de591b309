/*
 * Builds a permission-rationale dialog whose whole configuration travels in the fragment's
 * arguments Bundle: newInstance packs the message resource, permission names, request code and
 * refusal message, and onCreateDialog reads them back. Keeping the data in arguments rather than
 * in fields lets the framework recreate the fragment with the same content, for example after
 * rotation. The permission answer reaches the hosting activity through ActivityCompat, so that
 * activity must match the request code given here.
 */
package com.ixrizo.tunpharma.tools.helper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Explains why a permission is needed before asking for it: OK asks for the permissions with the
 * given request code, Cancel shows the not-granted message.
 */
public class ConfirmationDialogFragment extends DialogFragment {

    /**
     * Keys shared by newInstance and onCreateDialog; a key changed in only one of them makes the
     * dialog read 0 for the ints or null for the permissions.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_NOT_GRANTED_MESSAGE = "not_granted_message";

    public static ConfirmationDialogFragment newInstance(@StringRes int message, String[] permissions,
                                                         int requestCode, @StringRes int notGrantedMessage) {
        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, message);
        args.putStringArray(ARG_PERMISSIONS, permissions);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_NOT_GRANTED_MESSAGE, notGrantedMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the button listeners can read it after this method returns; the fragment must
        // come from newInstance, or there are no arguments to read.
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asked through the activity, not the fragment, so the result arrives in
                        // the activity's onRequestPermissionsResult with this request code.
                        ActivityCompat.requestPermissions(getActivity(),
                                args.getStringArray(ARG_PERMISSIONS), args.getInt(ARG_REQUEST_CODE));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(), args.getInt(ARG_NOT_GRANTED_MESSAGE), Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
    }
}
