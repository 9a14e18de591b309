/*
 * Drives the blog tab end to end against the test back end. It covers the list shown after start,
 * a pull-to-refresh that picks up a blog added to the data file, and a refresh that fails because
 * the back end is stopped. It also leaves the activity during such a refresh, and opens and closes
 * one blog's details.
 */
package com.ixrizo.tunpharma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ixrizo.tunpharma.ui.activitys.DetailsBlogActivity;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.fragments.BlogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BlogTest extends AppRun {

    @Test
    public void blogTabListsTheBlogsAndPullingDownShowsANewOne() throws Exception {
        MainActivity main = startApp();
        final RecyclerView list = main.findViewById(R.id.blogList);
        // These counts and texts match the sample data file; another -Dbackend.data file fails
        // them.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bien conserver ses médicaments", text(list.getChildAt(0), R.id.titleBlog));
        assertEquals("2018-01-12", text(list.getChildAt(0), R.id.timeBlog));

        // The new blog is put at the head of the file's blogs array, yet the list is expected to
        // show it at index 3 after the refresh.
        editData("\"blogs\": [", "\"blogs\": [{\"ID\": \"4\", \"title\": \"Nouveau\", \"time\": \"2018-04-01\", \"image\": \"\", \"content\": \"<p>Nouveau</p>\"},");
        final SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // Calls the refresh listener directly instead of simulating a swipe; the spinner must
        // already show when it returns.
        fragment(main, BlogFragment.class).onRefresh();
        assertTrue(swipe.isRefreshing());
        idleUntil(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Nouveau", text(list.getChildAt(3), R.id.titleBlog));
    }

    @Test
    public void pullingDownWithTheBackEndStoppedShowsAnErrorAndStopsTheSpinner() throws Exception {
        MainActivity main = startApp();
        // Also sets the shared back end to null, so the next test's setup starts a new one on the
        // same port, which ApiClient still uses.
        stopBackEnd();
        final SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        fragment(main, BlogFragment.class).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals("Une erreur se produit veuillez réessayer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingDuringARefreshThatFailsDoesNotCrash() throws Exception {
        MainActivity main = startApp();
        stopBackEnd();
        fragment(main, BlogFragment.class).onRefresh();
        // The activity is destroyed before the failed call is answered; idleUntilAnswered then
        // delivers the failure after the views are gone.
        mainController.pause().stop().destroy();
        idleUntilAnswered();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void aRowOpensTheBlogsContentAndReturnClosesIt() throws Exception {
        MainActivity main = startApp();
        View row = ((RecyclerView) main.findViewById(R.id.blogList)).getChildAt(1);
        click(row);
        // The row click only records the started intent; the details activity is built from that
        // intent here.
        DetailsBlogActivity details = start(DetailsBlogActivity.class, shadowOf(main).getNextStartedActivity());
        WebView content = details.findViewById(R.id.detailsBlogWebView);
        assertEquals("<h1>La pharmacie de garde</h1><p>Chaque jour, des pharmacies restent ouvertes la nuit et le dimanche.</p>",
                shadowOf(content).getLastLoadDataWithBaseURL().data);

        click(details.findViewById(R.id.returnButton));
        // finish() only marks the activity as finishing; it is not destroyed here.
        assertTrue(details.isFinishing());
    }
}
