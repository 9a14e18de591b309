/*
 * Checks that each main screen sends its name to Google Analytics. The app is started and a
 * pharmacy's details are opened. The test then polls the log until every expected screen name
 * appears among the dry-run hits.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrizo.tunpharma.ui.activitys.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends AppRun {

    /** The screen names of the hits that Analytics has handled (in dry run it logs them). */
    static Set<String> hits() {
        Set<String> names = new HashSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            int name = item.msg.indexOf(" cd=");
            // Takes the text between " cd=" and the next ", ", so a message "... cd=Liste des
            // blogs, ..." yields "Liste des blogs".
            if (item.msg.contains("Would have sent hit") && name >= 0) names.add(item.msg.substring(name + 4, item.msg.indexOf(", ", name)));
        }
        return names;
    }

    @Test
    public void eachScreenReportsItsNameWhenItResumes() throws Exception {
        MainActivity main = startApp();
        ListePharmacyTest.openDetails(main, 0);
        final List<String> screens = Arrays.asList("Ecran de démarage", "Carte des pharmacies", "Liste des pharmacies",
                "Liste des blogs", "Rubrique Info", "Détails pharmacie");
        // Up to 200 rounds. Each sleeps 50 ms of real time and moves the looper's clock 1 s ahead,
        // so work that Analytics schedules for later can run. The loop stops as soon as all the
        // names are present.
        for (int i = 0; i < 200 && !hits().containsAll(screens); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(hits().toString(), hits().containsAll(screens));
    }
}
