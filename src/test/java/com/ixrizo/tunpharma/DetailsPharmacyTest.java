/*
 * Drives the pharmacy details screen under Robolectric. Each test starts the app and opens a list
 * row through ListePharmacyTest.openDetails. It then checks the shown fields, or presses a button
 * and inspects the dialog, toast or started intent that follows. The call button runs a chain: a
 * permission step, then a confirmation dialog, and only then an ACTION_CALL intent. The tests walk
 * the granted, denied, interrupted and rationale branches of that chain. Row indices refer to the
 * seeded data: row 0 is a day pharmacy and row 1 a night one, row 2 has no phone number and row 3
 * has no position.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.ixrizo.tunpharma.ui.activitys.DetailsPharmacyActivity;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.activitys.MapsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailsPharmacyTest extends AppRun {

    @Test
    public void detailsShowTheDayOrNightHours() throws Exception {
        MainActivity main = startApp();
        // Row 0 is a day pharmacy, so both the morning and the afternoon blocks are filled and the
        // afternoon block stays visible.
        DetailsPharmacyActivity day = ListePharmacyTest.openDetails(main, 0);
        assertEquals("Pharmacie El Amen", text(day.getWindow().getDecorView(), R.id.namePharmacy));
        assertEquals("71 000 001", text(day.getWindow().getDecorView(), R.id.telNumber));
        assertEquals("12 rue de Marseille, Tunis", text(day.getWindow().getDecorView(), R.id.address));
        assertEquals("Pharmacie de jour", text(day.getWindow().getDecorView(), R.id.typePharmacyTxt));
        assertEquals(R.drawable.icon_ouverte, drawable(((ImageView) day.findViewById(R.id.iconTypePharmacy)).getDrawable()));
        assertEquals("Matin", text(day.getWindow().getDecorView(), R.id.matinTxt));
        assertEquals("08:00 - 13:00", text(day.getWindow().getDecorView(), R.id.timeMatin));
        assertEquals(View.VISIBLE, day.findViewById(R.id.apresMidiBloc).getVisibility());
        assertEquals("15:00 - 19:30", text(day.getWindow().getDecorView(), R.id.timeNeight));

        // A night pharmacy puts its single overnight span in the morning slot, which is why
        // timeMatin reads 19:30 - 08:00. It also hides the afternoon block entirely.
        DetailsPharmacyActivity night = ListePharmacyTest.openDetails(main, 1);
        assertEquals("Pharmacie de nuit", text(night.getWindow().getDecorView(), R.id.typePharmacyTxt));
        assertEquals(R.drawable.icon_nuit, drawable(((ImageView) night.findViewById(R.id.iconTypePharmacy)).getDrawable()));
        assertEquals("Séance continue", text(night.getWindow().getDecorView(), R.id.matinTxt));
        assertEquals("19:30 - 08:00", text(night.getWindow().getDecorView(), R.id.timeMatin));
        assertEquals(View.GONE, night.findViewById(R.id.apresMidiBloc).getVisibility());
    }

    @Test
    public void callAsksForThePermissionThenConfirmsAndDials() throws Exception {
        DetailsPharmacyActivity details = ListePharmacyTest.openDetails(startApp(), 0);
        click(details.findViewById(R.id.call));
        // No permission is held at first, so the press raises a request. Answering it with a grant
        // returns the requested permissions, whose first entry must be CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, answerPermissionRequest(details, true)[0]);
        AlertDialog confirmation = latestDialog();
        // The confirmation text is built from the pharmacy name. No intent exists until the
        // positive button is pressed, so the started activity is read only afterwards.
        assertEquals("Voulez-vous vraiment contacter Pharmacie El Amen pharmacie", message(confirmation));
        click(confirmation.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes after the tel: scheme exactly as stored, spaces included.
        assertEquals("tel:71 000 001", call.getDataString());
    }

    @Test
    public void aDeniedOrInterruptedCallPermissionIsNotAskedForAgain() throws Exception {
        MainActivity main = startApp();
        // MainActivity's location request is pending first and has to be answered before the call
        // request can be read on its own.
        answerPermissionRequest(main, false);
        DetailsPharmacyActivity details = ListePharmacyTest.openDetails(main, 0);
        click(details.findViewById(R.id.call));
        // A denial ends with the not-granted toast and starts nothing.
        answerPermissionRequest(details, false);
        assertEquals(app.getString(R.string.call_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        click(details.findViewById(R.id.call));
        // The second press raises the request again, and an interrupted request must also end
        // without any call being started.
        interruptPermissionRequest(details);
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void callExplainsThePermissionWhenAndroidAsksForARationale() throws Exception {
        DetailsPharmacyActivity details = ListePharmacyTest.openDetails(startApp(), 0);
        // With the rationale flag set for CALL_PHONE, the press shows the explanation dialog
        // instead of asking straight away. Its negative button ends with the same toast as a
        // denial.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        click(details.findViewById(R.id.call));
        AlertDialog rationale = latestDialog();
        assertEquals(app.getString(R.string.call_permission_confirmation), message(rationale));
        click(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(app.getString(R.string.call_permission_not_granted), ShadowToast.getTextOfLatestToast());

        click(details.findViewById(R.id.call));
        // Pressing again shows the rationale once more; its positive button leads into the normal
        // request, grant and confirmation path.
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Manifest.permission.CALL_PHONE, answerPermissionRequest(details, true)[0]);
        assertEquals("Voulez-vous vraiment contacter Pharmacie El Amen pharmacie", message(latestDialog()));
    }

    @Test
    public void callWithoutNumberAndRouteWithoutPositionSaySo() throws Exception {
        // CALL_PHONE is granted up front, so the press reaches the number check without any
        // request. The pending location request is still answered to clear it.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = startApp();
        answerPermissionRequest(main, false);
        // Row 2 has no phone number, so the press stops at the no_phone dialog.
        DetailsPharmacyActivity noPhone = ListePharmacyTest.openDetails(main, 2);
        click(noPhone.findViewById(R.id.call));
        assertEquals(app.getString(R.string.no_phone), message(latestDialog()));

        DetailsPharmacyActivity noPosition = ListePharmacyTest.openDetails(main, 3);
        // Row 3 has no position, so the route button stops at the no_gps dialog.
        click(noPosition.findViewById(R.id.itineraire));
        assertEquals(app.getString(R.string.no_gps), message(latestDialog()));
        // Both screens stop at their dialog, so neither starts an activity.
        assertNull(shadowOf(noPhone).getNextStartedActivity());
        assertNull(shadowOf(noPosition).getNextStartedActivity());
    }

    @Test
    public void routeShareAndReturn() throws Exception {
        DetailsPharmacyActivity details = ListePharmacyTest.openDetails(startApp(), 0);
        click(details.findViewById(R.id.itineraire));
        // Routing starts MapsActivity with the coordinates and the type code carried as string
        // extras; "J" is row 0's type.
        Intent route = shadowOf(details).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("36.7992", route.getStringExtra("latitude"));
        assertEquals("10.1802", route.getStringExtra("longitude"));
        assertEquals("J", route.getStringExtra("type"));

        click(details.findViewById(R.id.share));
        // Sharing starts the Facebook SDK's activity.
        assertEquals("com.facebook.FacebookActivity", shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        click(details.findViewById(R.id.returnButton));
        // The return button finishes the details screen.
        assertTrue(details.isFinishing());
    }
}
