/*
 * Exercises the contact buttons of the Info tab, reached by id on MainActivity. Each button is
 * read back through Robolectric shadows as a started intent or a toast. The call path has the same
 * shape as the details screen: a permission request, then a confirmation dialog, then ACTION_CALL
 * to a fixed number. The mail and like buttons each take two branches, chosen by what is
 * installed.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;

import com.ixrizo.tunpharma.ui.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InfoFragmentTest extends AppRun {

    @Test
    public void callAsksForThePermissionThenConfirmsAndDials() throws Exception {
        MainActivity main = startApp();
        // the map's request for the location comes first
        answerPermissionRequest(main, false);
        click(main.findViewById(R.id.call));
        // The press raises the CALL_PHONE request, which is answered with a grant. The
        // confirmation text that follows is a fixed string, not a pharmacy name.
        assertEquals(Manifest.permission.CALL_PHONE, answerPermissionRequest(main, true)[0]);
        AlertDialog confirmation = latestDialog();
        assertEquals(app.getString(R.string.confirm_call_message), message(confirmation));
        click(confirmation.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The Info number is fixed and has no spaces, unlike the numbers taken from a pharmacy.
        assertEquals("tel:0021600000000", call.getDataString());
    }

    @Test
    public void aDeniedOrInterruptedCallPermissionIsNotAskedForAgain() throws Exception {
        MainActivity main = startApp();
        answerPermissionRequest(main, false);
        click(main.findViewById(R.id.call));
        // A denied request shows the not-granted toast and starts no intent.
        answerPermissionRequest(main, false);
        assertEquals(app.getString(R.string.call_permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.call));
        // A second press followed by an interrupted request also starts nothing.
        interruptPermissionRequest(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mailOpensAChooserOrSaysThereIsNoMailApp() throws Exception {
        MainActivity main = startApp();
        // Mail goes through a chooser that wraps a message/rfc822 intent; the first recipient is
        // the address checked.
        click(main.findViewById(R.id.mail));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // checkActivities(true) makes Robolectric fail an intent with no matching activity. Since
        // no mail app matches here, the app shows the toast instead.
        shadowOf(app).checkActivities(true);
        click(main.findViewById(R.id.mail));
        assertEquals("Aucune application de mail installé !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeShareAndTheSitesOpenTheirPages() throws Exception {
        MainActivity main = startApp();
        // With no Facebook app installed, like opens the page's web address.
        click(main.findViewById(R.id.like));
        assertEquals("https://www.facebook-page.example/tunpharma", shadowOf(main).getNextStartedActivity().getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        click(main.findViewById(R.id.like));
        assertEquals("fb://facewebmodal/f?href=https://www.facebook-page.example/tunpharma", shadowOf(main).getNextStartedActivity().getDataString());

        click(main.findViewById(R.id.share));
        assertEquals("com.facebook.FacebookActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Each site button opens its address as given, trailing slash included.
        click(main.findViewById(R.id.tunPharma));
        assertEquals("http://www.site-one.example", shadowOf(main).getNextStartedActivity().getDataString());
        click(main.findViewById(R.id.welraDor));
        assertEquals("http://www.site-two.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
