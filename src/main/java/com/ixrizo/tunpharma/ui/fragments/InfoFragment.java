/*
 * Info screen whose six buttons are wired through ButterKnife @OnClick to dial a number, send an
 * email, open a social page, share the app's store link, and open two websites. The call button
 * goes through a permission flow: requestPermission checks CALL_PHONE. If it is granted,
 * confirmationCall shows a yes/no dialog whose "Oui" runs launchCall. If it is not granted, the
 * request is made either through a rationale dialog or directly with REQUEST_CALL_PERMISSION.
 * onRequestPermissionsResult then re-enters requestPermission on a grant. onResume reports the
 * screen name to the application's tracker.
 */
package com.ixrizo.tunpharma.ui.fragments;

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
import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.tools.Utils;
import com.ixrizo.tunpharma.tools.helper.ConfirmationDialogFragment;

public class InfoFragment extends Fragment {

    /**
     * Links the request made in requestPermission to the matching branch of
     * onRequestPermissionsResult; it is also handed to the rationale dialog.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Rubrique Info");
        super.onResume();
    }

    @OnClick(R.id.call)
    void call() {
        // Every tap re-checks the permission, so a permission revoked in system settings since the
        // last tap is noticed.
        requestPermission();
    }

    @OnClick(R.id.mail)
    void mail() {
        // ACTION_SEND with type message/rfc822 restricts the chooser to apps that declare they
        // handle email; if none can be started, the catch below shows a toast.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
        email.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(email, "Envoie email..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Aucune application de mail installé !", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.like)
    void like() {
        startActivity(Utils.getOpenFacebookIntent(getActivity()));
    }

    @OnClick(R.id.share)
    void share() {
        String urlToShare = "https://play.google.com/store/apps/details?id=com.ixrizo.tunpharma";

        // Only the store link is shared, through the Facebook share dialog.
        shareInFacebook(urlToShare);

    }

    @OnClick(R.id.tunPharma)
    void tunPharmaWebSite() {
        // ACTION_VIEW on an http URI opens the page in whichever app handles web links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site-one.example"));
        startActivity(browserIntent);

    }

    @OnClick(R.id.welraDor)
    void welraDorWebSite() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site-two.example/"));
        startActivity(browserIntent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_CALL_PERMISSION is handled; other codes fall through to default and then
        // reach super like every other result.
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Exactly one permission is ever requested with this code. An interrupted request
                // answers with empty arrays and is dropped; any other array length is treated as an
                // error and throws.
                if (grantResults.length == 0) break;
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting call permission.");
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    // A denial only shows this toast; it reuses the message resource that the
                    // rationale dialog is given for its own denial case.
                    Toast.makeText(getActivity(),
                            R.string.call_permission_not_granted,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // A grant goes straight to the confirmation dialog. A denial is not asked again
                    // until the next tap.
                    requestPermission();
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every request code, so the base Fragment still receives all
        // results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Requests the {@link android.Manifest.permission#CALL_PHONE} permission. If an additional
     * rationale should be displayed, a dialog with the request is shown, otherwise the permission
     * is requested directly.
     */
    private void requestPermission() {
        int permissionStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {

            confirmationCall();
        } else {
            //request permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                // The rationale path shows the dialog under the tag "dialog" and passes it the
                // permission array, the request code and the message to use if the permission is
                // refused.
                ConfirmationDialogFragment
                        .newInstance(R.string.call_permission_confirmation,
                                new String[]{Manifest.permission.CALL_PHONE},
                                REQUEST_CALL_PERMISSION, R.string.call_permission_not_granted)
                        .show(getFragmentManager(), "dialog");
            } else {
                // Calls the Fragment's own requestPermissions rather than ActivityCompat's, so the
                // answer comes back to this fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }
        }

    }

    private void shareInFacebook(String urlToShare) {
        // The shared content carries only the URL, with no title or description set here.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(urlToShare))
                .build();
        ShareDialog.show(this, content);
    }

    /**
     * launchCall is reached only from the "Oui" button. "Non" has an empty listener, so it only
     * closes the dialog through the default dismiss.
     */
    private void confirmationCall() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("TunPharma")
                .setMessage(R.string.confirm_call_message)
                .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchCall();
                    }
                }).setNegativeButton("Non", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        final AlertDialog alertDialog = builder.create();
        // AlertDialog buttons exist only after the dialog is shown; getButton returns null before
        // that, so the colours are applied in the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_default_like));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_default_like));
            }
        });

        alertDialog.show();
    }

    private void launchCall() {
        // ACTION_CALL places the call directly without opening the dialer. This is why launchCall
        // is only reachable after the CALL_PHONE check in requestPermission has passed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:0021600000000"));
        startActivity(intent);
    }

}
