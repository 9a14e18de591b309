/*
 * Shows a contact and about screen whose buttons each hand off to another app: a phone call, an
 * email composer, a social page, a share dialog for a fixed link, or a browser. Clicks reach the
 * annotated methods through the view binding set up in onCreateView. Calling is the only action
 * with state: call checks the CALL_PHONE runtime permission and asks for it when missing. On a
 * grant, onRequestPermissionsResult re-enters that check, so the user always answers a yes/no
 * confirmation before the dial intent starts.
 */
package com.welrador.PharmacyTn.ui.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.tools.Utils;
import com.ixrizo.tunpharma.tools.helper.ConfirmationDialogFragment;

public class InfoFragment extends Fragment {
    /**
     * Passed to both the direct permission request and the explanation dialog;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;

    /**
     * on create
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * on create view
     *
     * @return views
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        // Binds the click handlers below to their buttons; the fragment has no bound view fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * on resume
     */
    @Override
    public void onResume() {
        // Records a screen view through the application object each time the screen becomes
        // visible, including on return from another app.
        TunPharmaApplication.getInstance().trackScreenView("Rubrique Info");
        super.onResume();
    }

    @OnClick(R.id.call)
    void call() {
        // Never dials directly; the call is placed only after the permission check and the
        // confirmation dialog.
        requestPermission();
    }

    @OnClick(R.id.mail)
    void mail() {
        // The message/rfc822 type steers the chooser toward email apps, and EXTRA_EMAIL must be a
        // String array even for a single address.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@sample-app.example"});
        email.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(email, "Envoie email..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Aucune application de mail installé !", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.like)
    void like() {
        // Starts whatever intent Utils builds from the hosting activity.
        startActivity(Utils.getOpenFacebookIntent(getActivity()));
    }

    @OnClick(R.id.share)
    void share() {
        String urlToShare = "https://play.google.com/store/apps/details?id=com.welrador.PharmacyTn";
        // The link goes out through the Facebook share dialog built in shareInFacebook.
        shareInFacebook(urlToShare);
    }

    @OnClick(R.id.tunPharma)
    void tunPharmaWebSite(){
        // Opens the site in whichever app handles http links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-app.example"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.welraDor)
    void welraDorWebSite(){
        // Same handling as tunPharmaWebSite, for a different address.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-studio.example/"));
        startActivity(browserIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one request code is handled; results for any other code go straight to the
        // superclass call below.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: {
                // Only CALL_PHONE is requested under this code, so anything other than exactly one
                // permission and one result is treated as an error. An interrupted request answers
                // with empty arrays and is dropped.
                if (grantResults.length == 0) break;
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting call permission.");
                }

                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), R.string.call_permission_not_granted, Toast.LENGTH_SHORT).show();
                } else {
                    // A grant leads on to the call confirmation; a denial is not asked again.
                    requestPermission();
                }
                break;
            }
        }

        // Runs for every request code, after any handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * on requestPermission
     */
    private void requestPermission() {
        // Check Permissions Now
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            // Already granted: go straight to the confirmation. A fresh grant also ends up here
            // when onRequestPermissionsResult calls back into this method.
            confirmationCall();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CALL_PHONE)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            ConfirmationDialogFragment
                    .newInstance(R.string.call_permission_confirmation,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION,
                            R.string.call_permission_not_granted)
                    .show(getFragmentManager(), "dialog");
        } else {
            // No explanation needed, we can request the permission.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PERMISSION);

            // REQUEST_CALL_PERMISSION is an
            // app-defined int constant. The callback method gets the
            // result of the request.
        }
    }

    /**
     * share on facebook
     * @param urlToShare string
     */
    private void shareInFacebook(String urlToShare) {
        // The content carries only the URL; no quote or hashtag is set.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(urlToShare))
                .build();

        ShareDialog.show(this, content);
    }

    /**
     * confirm call
     */
    private void confirmationCall(){
        // create AlertDialog
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity())
                .setTitle("Sample App")
                .setMessage(R.string.confirm_call_message)
                .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive answer places the call.
                        launchCall();
                    }
                })
                .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                    // The empty handler still gives the button its label; the dialog dismisses
                    // itself when either button is pressed.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // The dialog is created rather than shown from the builder, so the show listener can be
        // attached before it appears.
        final AlertDialog alertDialog = builder.create();
        // getButton returns null until the dialog has been shown, so the button colours are set in
        // the show listener and not right after create.
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_default_like));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_default_like));
            }
        });
        alertDialog.show();
    }

    /**
     * launch call
     */
    private void launchCall() {
        // ACTION_CALL dials without opening the dialer first, which is why it depends on the
        // CALL_PHONE grant checked in requestPermission; it is reached only from the confirmation
        // dialog.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:0100000000"));
        startActivity(intent);
    }
}
