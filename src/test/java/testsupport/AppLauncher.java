/*
 * Starts the app under Robolectric the way the launcher would and gives tests helpers to walk its
 * screens. startApp must run first: it creates the subscribe service, registers its binder for
 * bindService, then builds and sets up the manifest's launch activity. The static field keeps that
 * service for service(). idle drains the main looper several times, and follow turns the last
 * startActivity into a live activity. findText and openRow find and tap list rows by their shown
 * text.
 */
package testsupport;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.readyui.R;
import services.CCSubscribeService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does: the MAIN/LAUNCHER activity of the manifest, with the host
 * told which service answers its bindService (under Robolectric a bind otherwise gets no binder).
 */
public final class AppLauncher {

    /**
     * Set by each startApp and replaced by the next; null until the first call.
     */
    private static CCSubscribeService service;

    private AppLauncher() {
    }

    /** The service that the started app is bound to. */
    public static CCSubscribeService service() {
        return service;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates a bound service after the binding screen's onCreate, which sets this.
        PreferenceHelper.initialize(app);
        // a user who has allowed notifications: the launcher asks no more
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The service is created before the activity so its binder exists when the activity binds.
        // Registering it for the component is what makes that bind reach onServiceConnected.
        service = Robolectric.buildService(CCSubscribeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CCSubscribeService.class), service.onBind(null));
        // The started class comes from the package manager, not a fixed type. The unchecked cast
        // to T holds only when the caller asks for the launcher's real type; a wrong T fails where
        // the caller uses the result.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<T> launcher = (Class<T>) Class.forName(launch.getComponent().getClassName());
            // setup takes the activity through create, start, resume and visible; idle then runs
            // the work those steps posted.
            ActivityController<T> controller = Robolectric.buildActivity(launcher, launch).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the binding thread finish and runs what it posted to the main looper. */
    public static void idle() {
        // Five rounds of idling and a 20 ms sleep, about 100 ms in all, give another thread time
        // to post results. The final idle runs what was posted during the last sleep.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, so the
                // interrupt is not lost.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the last startActivity of {@code from}, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // Each started intent is removed as it is read, so every start can be followed once. If
        // nothing was started, next is null and the following line throws; the intent must also
        // name an explicit component.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
            T activity = Robolectric.buildActivity(target, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        // Depth-first, returning the first match in child order. Only shown views count, so text
        // on tabs or views that are not visible is skipped. contentEquals compares content, so
        // styled text matches too.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The loop condition also guards the casts: a view that is not a ViewGroup gets no
        // iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row showing text on tab of the main screen and returns the screen it opens. */
    public static <T extends Activity> T openRow(Activity main, int tab, String text) {
        ViewPager pager = main.findViewById(R.id.cc_view_pager);
        pager.setCurrentItem(tab);
        idle();
        View row = findText(main.getWindow().getDecorView(), text);
        // Same climb as the row helper in the activity test; throws if the text was not found.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Returns the screen the click started; throws if the click started none.
        return follow(main);
    }
}
