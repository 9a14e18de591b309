/*
 * Drives SplashScreenActivity against the local HTTP back end. A first start downloads pharmacies,
 * blogs and the day's roster into the Realm store, and records the download date in
 * SessionManager. It then opens MainActivity after five seconds. Later starts ask only for
 * pharmacies changed since that date, and an error answer keeps what is stored. With the back end
 * stopped, MainActivity opens at once.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.tools.SessionManager;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.activitys.SplashScreenActivity;

import io.realm.Realm;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;

public class SplashScreenTest extends AppRun {

    @Test
    public void firstStartStoresTheDownloadsAndOpensMainFiveSecondsLater() throws Exception {
        SplashScreenActivity splash = startSplash();
        idleUntil(this::downloaded);

        RealmController store = RealmController.getInstance();
        assertEquals(6, store.getAllPharmacy().size());
        assertEquals(3, store.getAllBlog().size());
        // the sample roster has two pharmacies on duty each day, out of 14 entries
        assertEquals(2, store.getListGarde().size());
        // The recorded last date is today's; the next start asks for changes from this date on.
        assertEquals(LocalDate.now().toString(), SessionManager.getInstance().getLastDate(app));

        // The delay is checked on both sides of five seconds. At 4900 ms the splash is still open,
        // and 100 ms later it has finished and started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartAsksOnlyForPharmaciesChangedSinceTheLastDateAndKeepsTheStoredOnes() throws Exception {
        startApp();
        // Both names change in the file, but only entries that carried the replaced date are
        // marked as changed today. The test shows pharmacy 6 is one of them and pharmacy 1 is not.
        editData("Pharmacie El Amen", "Pharmacie El Amen Centre");
        editData("Pharmacie Essalem", "Pharmacie Essalem Nord");
        editData("\"updated\": \"2018-03-15\"", "\"updated\": \"" + LocalDate.now() + "\"");

        // the app starts again: the store is read back from its file
        Realm.init(app);
        startSplash();
        final RealmController store = RealmController.getInstance();
        // Waits until the changed pharmacy arrives. Pharmacy 1 keeps its stored name and the count
        // stays at six, so the answer is merged into the store rather than replacing it.
        idleUntil(() -> store.getPharmacy("6").getName().equals("Pharmacie Essalem Nord"));

        assertEquals("Pharmacie Essalem Nord", store.getPharmacy("6").getName());
        assertEquals("Pharmacie El Amen", store.getPharmacy("1").getName());
        assertEquals(6, store.getAllPharmacy().size());
    }

    @Test
    public void anErrorStatusKeepsWhatIsStored() throws Exception {
        startApp();
        // An older last date makes the next start ask for changes. The data file is then made
        // unparseable, so every request gets status 500.
        SessionManager.getInstance().setLastDate(app, "2018-01-01");
        Files.write(data.toPath(), "{".getBytes(StandardCharsets.UTF_8));

        Realm.init(app);
        SplashScreenActivity splash = startSplash();
        idleUntilAnswered();

        RealmController store = RealmController.getInstance();
        assertEquals(6, store.getAllPharmacy().size());
        assertEquals(3, store.getAllBlog().size());
        assertEquals(2, store.getListGarde().size());
        // The failed download leaves the last date unchanged, and MainActivity still opens once
        // the five seconds are up.
        assertEquals("2018-01-01", SessionManager.getInstance().getLastDate(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPharmacyFailureAfterTheFiveSecondsOpensNoSecondMain() throws Exception {
        // stopBackEnd frees the port so that a bare ServerSocket can bind to it. That socket sends
        // no HTTP reply, and closing it at the end of the try block makes the pending requests
        // fail.
        stopBackEnd();
        SplashScreenActivity splash;
        // the back end takes the requests and answers none before the five seconds are up
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            splash = startSplash();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
        // Once that late failure is handled, no second MainActivity is started, so the one from
        // the delay stays the only one.
        idleUntilAnswered();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainOpensAtOnceWhenTheBackEndIsStopped() throws Exception {
        stopBackEnd();
        SplashScreenActivity splash = startSplash();
        // With nothing listening, the requests fail and the splash finishes without waiting for
        // the five seconds.
        idleUntil(splash::isFinishing);

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No date is recorded when the download fails.
        assertEquals("", SessionManager.getInstance().getLastDate(app));
    }
}
