/*
 * Shows one pharmacy, loaded from Realm by the "id" extra, and offers call, share, directions and
 * back actions. onCreate fills the header and opening-hours views once, and the layout changes on
 * whether the pharmacy's day/night flag is "J". A call tap goes through requestPermission, which
 * either opens the call confirmation, shows a rationale dialog or asks for CALL_PHONE. A granted
 * result re-enters requestPermission. A missing phone number or missing coordinates lead to a
 * one-button message from NoAccess.
 */
package com.ixrizo.tunpharma.ui.activitys;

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
import com.ixrizo.tunpharma.R;
import com.ixrizo.tunpharma.TunPharmaApplication;
import com.ixrizo.tunpharma.model.Pharmacy;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.tools.helper.ConfirmationDialogFragment;

public class DetailsPharmacyActivity extends BaseActivity {

    /**
     * Links the CALL_PHONE prompt and the rationale fragment to the case handled in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL_PERMISSION = 1;
    /**
     * Loaded once in onCreate; every click handler and dialog reads this same object.
     */
    private Pharmacy pharmacy;
    private String id;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // les element du top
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
    /*les element du Horaire*/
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_pharmacy);
        // Binding must follow setContentView, because the fields are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (getIntent().hasExtra("id")) {
            id = getIntent().getExtras().getString("id");
        }
        // Looks the pharmacy up through the shared RealmController; the views below are filled
        // here and not refreshed afterwards.
        pharmacy = RealmController.getInstance().getPharmacy(id);
        namePharmacy.setText(pharmacy.getName());
        telNumber.setText(pharmacy.getTel());
        address.setText(pharmacy.getAdresse());
        // These lines all branch on the flag being exactly "J". With "J" they show the day icon
        // and label, the morning label with Hmatin, and keep the afternoon block visible. With any
        // other value they show the night icon and label, the continuous-session label with Hsoir,
        // and hide the afternoon block.
        iconTypePharmacy.setImageResource(pharmacy.getJournuit().equals("J") ? R.drawable.icon_ouverte : R.drawable.icon_nuit);
        typePharmacyTxt.setText(pharmacy.getJournuit().equals("J") ? getString(R.string.pharmacy_jour) : getString(R.string.pharmacy_nuit));
        matinTxt.setText(pharmacy.getJournuit().equals("J") ? getString(R.string.matin) : getString(R.string.seance_continue));
        timeMatin.setText(pharmacy.getJournuit().equals("J") ? pharmacy.getHmatin() : pharmacy.getHsoir());
        apresMidiBloc.setVisibility(pharmacy.getJournuit().equals("J") ? View.VISIBLE : View.GONE);
        // Unlike the lines above, this does not branch on the flag: it always shows Hapresmidi.
        timeNeight.setText(pharmacy.getHapresmidi());
        // Glide loads the image asynchronously and sets it on the view when ready, tied to this
        // activity's lifecycle.
        Glide.with(this).load(pharmacy.getImage()).into(imagePharmacy);

    }

    @Override
    protected void onResume() {
        // Reports the screen each time the activity returns to the foreground, not only when it is
        // created.
        TunPharmaApplication.getInstance().trackScreenView("Détails pharmacie");
        super.onResume();
    }

    @OnClick(R.id.call)
    void call() {
        requestPermission();
    }

    @OnClick(R.id.share)
    void share() {
        // Builds a link share whose title carries the pharmacy name and hands it to ShareDialog,
        // which shows the share UI over this activity.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("http://www.drugstore-finder.example"))
                .setContentDescription("Localisez la pharmacie la plus proche avec l’application TunPharma")
                .setContentTitle("Pharmacie " + pharmacy.getName())
                .setImageUrl(Uri.parse("http://drugstore-finder.example/images/imgo.jpeg"))
                .build();

        ShareDialog.show(this, content);
    }

    @OnClick(R.id.itineraire)
    void itineraire() {
        // The coordinates are strings compared literally. "" or "0" in either one blocks
        // directions, so latitude "0" with longitude "10.1" shows the no_gps message.
        if (pharmacy.getLatitude().equals("") || pharmacy.getLatitude().equals("0") || pharmacy.getLongitude().equals("") || pharmacy.getLongitude().equals("0"))
            NoAccess(getString(R.string.no_gps));
        else {
            // MapsActivity receives the raw coordinate strings and the day/night flag under the
            // keys latitude, longitude and type.
            Intent intent = new Intent(this, MapsActivity.class);
            intent.putExtra("latitude", pharmacy.getLatitude());
            intent.putExtra("longitude", pharmacy.getLongitude());
            intent.putExtra("type", pharmacy.getJournuit());
            startActivity(intent);
        }
    }

    @OnClick(R.id.returnButton)
    void returnClick() {
        finish();
    }

    /**
     * There are three outcomes. If CALL_PHONE is already granted, a non-empty number goes to
     * confirmationCall and an empty one to the no_phone message. If a rationale is due,
     * ConfirmationDialogFragment gets the permission, the request code and the denial message.
     * Otherwise the system prompt opens, and its answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            if (!pharmacy.getTel().equals(""))
                confirmationCall();
            else NoAccess(getString(R.string.no_phone));

        } else if (ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            ConfirmationDialogFragment
                    .newInstance(R.string.call_permission_confirmation,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            REQUEST_CALL_PERMISSION,
                            R.string.call_permission_not_granted)
                    .show(getSupportFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PERMISSION);
        }
    }

    /**
     * Asks for confirmation before dialing. Only the positive button reaches launchCall; the
     * negative button just lets the dialog close.
     */
    private void confirmationCall() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("TunPharma")
                .setMessage("Voulez-vous vraiment contacter " + pharmacy.getName() + " pharmacie")
                .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        launchCall();
                    }
                })
                .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        final AlertDialog alertDialog = builder.create();
        // Colors are set in the show listener because the dialog's buttons exist only once it is
        // shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(DetailsPharmacyActivity.this, R.color.color_default_like));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(DetailsPharmacyActivity.this, R.color.color_default_like));


            }
        });
        alertDialog.show();

    }

    /**
     * Shows a message with a single Ok button that only dismisses it, colored the same way as the
     * call confirmation.
     */
    private void NoAccess(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("TunPharma")
                .setMessage(msg)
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

    /**
     * ACTION_CALL dials at once instead of opening the dialer, so CALL_PHONE is checked again
     * here. If the permission was revoked since the first check, the tap does nothing.
     */
    private void launchCall() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + pharmacy.getTel()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            startActivity(intent);
    }

    /**
     * The home item closes the screen like the return button. Other items go to the superclass,
     * and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default: {
                retValue = super.onOptionsItemSelected(item);
                break;
            }

        }
        return retValue;

    }

    /**
     * Sends the URL as plain text to the native app's share component, addressed by class name. If
     * starting it throws, for example because that app is absent, the stack trace is printed and
     * the web sharer page opens in a browser with the URL appended.
     */
    private void shareInFacebook(String urlToShare) {
        try {
            Intent mIntentFacebook = new Intent();
            mIntentFacebook.setClassName("com.facebook.katana",
                    "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
            mIntentFacebook.setAction(Intent.ACTION_SEND);
            mIntentFacebook.setType("text/plain");
            mIntentFacebook.putExtra(Intent.EXTRA_TEXT, urlToShare);

            startActivity(mIntentFacebook);
        } catch (Exception e) {
            e.printStackTrace();
            //on ouvre dans le browser
            String mStringURL = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;

            Intent mIntentFacebookBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(mStringURL));
            startActivity(mIntentFacebookBrowser);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // Exactly one permission and one result are expected, matching the
                // single-permission request. An interrupted request answers with empty arrays and
                // is dropped; any other shape throws.
                if (permissions.length == 1 &&
                        grantResults.length == 1) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, R.string.call_permission_not_granted, Toast.LENGTH_SHORT).show();
                    } else {
                        // Re-runs the check, which goes on to the call confirmation. A denial is
                        // not asked again until the next tap.
                        requestPermission();
                    }
                } else if (grantResults.length > 0) {
                    throw new RuntimeException("Error on requesting call permission.");
                }
                break;
        }
        // Runs for every request code after the case above, so the superclass still receives the
        // result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
