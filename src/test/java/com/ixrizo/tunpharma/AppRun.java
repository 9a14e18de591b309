package com.ixrizo.tunpharma;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import backend.BackEnd;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.ixrizo.tunpharma.realm.RealmController;
import com.ixrizo.tunpharma.rest.ApiClient;
import com.ixrizo.tunpharma.tools.SessionManager;
import com.ixrizo.tunpharma.ui.activitys.MainActivity;
import com.ixrizo.tunpharma.ui.activitys.SplashScreenActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the app started as a user starts it, against the back-end stand-in, which serves a
 * fresh copy of the sample data (or of the file named by -Dbackend.data) for each test. One back end serves the whole run, since ApiClient
 * keeps the first address it reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    static File data;
    static BackEnd backEnd;
    static int port;
    protected Application app;
    ActivityController<MainActivity> mainController;

    @Before
    public void startBackEnd() throws Exception {
        if (data == null) {
            data = File.createTempFile("backend", ".json");
            data.deleteOnExit();
        }
        Files.copy(Paths.get(System.getProperty("backend.data", "stubs/backend/sample-data.json")), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (backEnd == null) {
            backEnd = new BackEnd(data, port);
            port = URI.create(backEnd.url()).getPort();
            System.setProperty("tunpharma.api.url", backEnd.url());
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // no hit leaves this machine: Analytics logs each one instead of sending it
        GoogleAnalytics.getInstance(app).setDryRun(true);
        // ButterKnife takes no click until the main looper has run once after the last one; a test
        // that stopped before that must not cost the next one its clicks
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void stopBackEnd() {
        backEnd.stop();
        backEnd = null;
    }

    /** Replaces text in the back end's data file. */
    static void editData(String text, String replacement) throws IOException {
        String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        if (!json.contains(text)) throw new IllegalArgumentException(text);
        Files.write(data.toPath(), json.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the clock stands still) until the condition holds, 5 s at most. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the main looper until the back end has answered every request, and the answers are taken. */
    static void idleUntilAnswered() throws Exception {
        final Dispatcher requests = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        idleUntil(() -> requests.runningCallsCount() == 0);
        idle();
    }

    static SplashScreenActivity startSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixrizo.tunpharma");
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }

    boolean downloaded() {
        return !SessionManager.getInstance().getLastDate(app).isEmpty()
                && RealmController.getInstance().getAllBlog().size() > 0
                && RealmController.getInstance().getListGarde().size() > 0;
    }

    /** The splash's downloads, then its 5 s: the MainActivity it opens. */
    MainActivity startApp() throws Exception {
        SplashScreenActivity splash = startSplash();
        idleUntil(this::downloaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return mainController.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(type);
    }

    /** A click, then the main looper's turn (ButterKnife takes clicks again after it). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int drawable(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers the permission request that the app made last, as the user does: the permissions asked for. */
    String[] answerPermissionRequest(Activity activity, boolean grant) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(app).grantPermissions(names);
        replyToPermissionRequest(activity, request, Activity.RESULT_OK, names, results);
        return names;
    }

    /** The permission request that the app made last is interrupted: Android answers with empty arrays. */
    static void interruptPermissionRequest(Activity activity) {
        replyToPermissionRequest(activity, shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, new String[0], new int[0]);
    }

    private static void replyToPermissionRequest(Activity activity, Intent request, int resultCode, String[] names, int[] results) {
        shadowOf(activity).receiveResult(request, resultCode, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
