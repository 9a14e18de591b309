/*
 * Shows one pharmacy read from Realm by the "id" intent extra and offers call, share, route and
 * back actions. onCreate fills every view at once, and the journuit flag decides whether the day
 * or the night layout of hours is shown. Calling runs requestPermission, then confirmationCall,
 * then launchCall; a permission answer comes back through onRequestPermissionsResult, which runs
 * requestPermission again after a grant. Before onCreate runs, RealmController must already exist,
 * because it is reached through getInstance.
 */
package com.welrador.PharmacyTn.ui.activitys;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welrador.PharmacyTn.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.tools.helper.ConfirmationDialogFragment;
import com.ixrizo.tunpharma.ui.activitys.BaseActivity;
import com.ixrizo.tunpharma.ui.activitys.MapsActivity;

public class DetailsPharmacyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imagePharmacy)
    ImageView imagePharmacy;
    @BindView(R.id.namePharmacy)
    TextView namePharmacy;
    @BindView(R.id.telNumber)
    TextView telNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.typePharmacyTxt)
    TextView typePharmacyTxt;
    @BindView(R.id.iconTypePharmacy)
    ImageView iconTypePharmacy;
    @BindView(R.id.matinTxt)
    TextView matinTxt;
    @BindView(R.id.timeMatin)
    TextView timeMatin;
    @BindView(R.id.neightTxt)
    TextView neightTxt;
    @BindView(R.id.timeNeight)
    TextView timeNeight;
    @BindView(R.id.apresMidiBloc)
    LinearLayout apresMidiBloc;

    private String id;
    private Pharmacy pharmacy;
    /**
     * Sent with both the rationale dialog and the direct request, and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_pharmacy);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Without the extra, id stays null; the lines below dereference pharmacy, so a row with
        // the requested id must exist.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getExtras().getString("id");
        }

        pharmacy = RealmController.getInstance().getPharmacy(id);

        namePharmacy.setText(pharmacy.getName());
        telNumber.setText(pharmacy.getTel());
        address.setText(pharmacy.getAdresse());
        // The flag "J" selects the day layout and any other value the night one: for "J" the open
        // icon, the day label, the morning label with hmatin and a visible afternoon block;
        // otherwise the night icon, the continuous-session label with hsoir, and the afternoon
        // block hidden.
        iconTypePharmacy.setImageResource((pharmacy.getJournuit().equals("J") ? R.drawable.icon_ouverte : R.drawable.icon_nuit));
        typePharmacyTxt.setText(pharmacy.getJournuit().equals("J") ? getString(R.string.pharmacy_jour) : getString(R.string.pharmacy_nuit));
        matinTxt.setText(pharmacy.getJournuit().equals("J") ? getString(R.string.matin) : getString(R.string.seance_continue));
        timeMatin.setText(pharmacy.getJournuit().equals("J") ? pharmacy.getHmatin() : pharmacy.getHsoir());

        apresMidiBloc.setVisibility(pharmacy.getJournuit().equals("J") ? View.VISIBLE : View.GONE);
        // Set in both cases, but only seen when the afternoon block is visible, that is for "J".
        timeNeight.setText(pharmacy.getHapresmidi());

        // Glide loads the image asynchronously into the view, tied to this activity's lifecycle.
        Glide.with(this).load(pharmacy.getImage()).into(imagePharmacy);
    }

    @Override
    protected void onResume() {
        TunPharmaApplication.getInstance().trackScreenView("Détails pharmacie");
        super.onResume();
    }

    @OnClick(R.id.call)
    void call() {
        requestPermission();
    }

    @OnClick(R.id.share)
    void share() {

        // The link, description and image are fixed; only the title changes with the pharmacy
        // name.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("http://www.app-host.example"))
                .setContentDescription("Localisez la pharmacie la plus proche avec l’application TunPharma")
                .setContentTitle("Pharmacie " + pharmacy.getName())
                .setImageUrl(Uri.parse("http://app-host.example/images/imgo.jpeg")).build();

        ShareDialog.show(this, content);


    }

    @OnClick(R.id.itineraire)
    void itineraire() {
        // Coordinates are strings compared as text, so an empty string or "0" in either one shows
        // the no_gps dialog, while "0.0" passes.
        if(!pharmacy.getLatitude().equals("") && !pharmacy.getLatitude().equals("0") && !pharmacy.getLongitude().equals("") && !pharmacy.getLongitude().equals("0")) {
            Intent intent = new Intent(this, MapsActivity.class);
            // Coordinates and the day/night flag go to MapsActivity as string extras.
            intent.putExtra("latitude", pharmacy.getLatitude());
            intent.putExtra("longitude", pharmacy.getLongitude());
            intent.putExtra("type", pharmacy.getJournuit());
            startActivity(intent);
        }else{
            NoAccess(getString(R.string.no_gps));
        }
    }

    @OnClick(R.id.returnButton)
    void returnClick() {
        finish();
    }

    private void requestPermission() {
        // With the permission already granted, an empty phone number shows the no_phone dialog
        // instead of a confirmation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            if (!pharmacy.getTel().equals("")) {
                confirmationCall();
            } else {
                NoAccess(getString(R.string.no_phone));

            }
        } else {

            // When the system says to explain first, a ConfirmationDialogFragment is given the
            // permission and REQUEST_CALL_PERMISSION in place of the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ConfirmationDialogFragment.newInstance(R.string.call_permission_confirmation,
                        new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION,
                        R.string.call_permission_not_granted)
                        .show(getSupportFragmentManager(), "dialog");
            } else {
                // The user's answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
            }
        }
    }

    private void confirmationCall() {
        // Asks before dialing: "Oui" goes on to launchCall and "Non" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("TunPharma")
                .setMessage("Voulez-vous vraiment contacter " + pharmacy.getName() + " pharmacie")
                .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        launchCall();
                    }
                }).setNegativeButton("Non", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        final AlertDialog alertDialog = builder.create();
        // Colours are set in onShow because AlertDialog.getButton returns null until the dialog
        // has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(DetailsPharmacyActivity.this, R.color.color_default_like));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(DetailsPharmacyActivity.this, R.color.color_default_like));
            }
        });
        alertDialog.show();
    }

    private void NoAccess(String message) {
        // Plain notice with a single button that only closes it; it is used for the missing-phone
        // and missing-coordinates cases.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("TunPharma")
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(DetailsPharmacyActivity.this, R.color.color_default_like));
            }
        });
        alertDialog.show();
    }

    private void launchCall() {
        // ACTION_CALL dials at once with no dialer screen, so it needs CALL_PHONE; if that has
        // been withdrawn, the check below skips the call silently.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + pharmacy.getTel()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                .PERMISSION_GRANTED) {
            startActivity(intent);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The toolbar's home arrow closes the screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void shareInFacebook(String urlToShare) {
        // First tries the Facebook app's share handler; if starting it throws, for example because
        // no such activity is installed, it opens the web sharer URL in a browser.
        try {
            Intent mIntentFacebook = new Intent();
            mIntentFacebook.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
            mIntentFacebook.setAction(Intent.ACTION_SEND);
            mIntentFacebook.setType("text/plain");
            mIntentFacebook.putExtra(Intent.EXTRA_TEXT, urlToShare);
            startActivity(mIntentFacebook);
        } catch (Exception e) {
            e.printStackTrace();
            String mStringURL = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            Intent mIntentFacebookBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(mStringURL));
            startActivity(mIntentFacebookBrowser);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // The request covers exactly one permission, so any other array length throws. An
                // interrupted request answers with empty arrays and is dropped.
                if (grantResults.length == 0) break;
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting call permission.");
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(DetailsPharmacyActivity.this, R.string.call_permission_not_granted, Toast
                            .LENGTH_SHORT).show();
                } else {
                    // Runs the check again: a grant leads on to the call confirmation. A denial is
                    // not asked again until the next tap.
                    requestPermission();
                }
                break;
        }
        // Reached for every request code, including codes this switch does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
