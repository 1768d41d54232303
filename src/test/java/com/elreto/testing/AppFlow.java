package com.elreto.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elreto.HomePage;
import com.elreto.LoginActivity;
import com.elreto.R;
import com.elreto.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The app as a user drives it: from the splash to the login form, logged in, and waiting for the server. */
public final class AppFlow {
    private AppFlow() {}

    /** The app from its start to the login form, with location and notifications allowed and a known fix. */
    public static LoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.07);
        here.setLongitude(72.87);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        startProviders();
        // A new process: statics start as AppController sets them (Robolectric keeps a sandbox's statics), and
        // the tap guard's reset (posted 800 ms after a tap) died with the last test's looper.
        com.norvalia.BeansLib.AppPrefs.prefs = app.getSharedPreferences("response_string_pref", 0);
        com.selbetix.ubercms_bc_sdk.data.AppUtils.firstRunPending = true;
        resetTapGuard(); // the other tap guard's last tap, on the last test's clock
        com.norvalia.AppState.pendingList = null; // the home grid is built again from this login's rights
        try { // the local broadcasts (token_send, ..) reach this process's screens, not the last test's
            java.lang.reflect.Field local = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void resetTapGuard() {
        try {
            java.lang.reflect.Field last = com.selbetix.ubercms_bc_sdk.data.ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A device starts the content providers the manifest declares with the app's process; Robolectric creates
     * them only when a content resolver asks. Picasso's provider hands Picasso the context it loads with.
     */
    public static void startProviders() {
        android.content.pm.ProviderInfo picasso = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.elreto.com.squareup.picasso", 0);
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create(picasso);
    }

    /** Fills the login form and taps the login button. */
    public static void logIn(LoginActivity login, String id, String password) {
        login.userIdField.setText(id);
        login.passwordField.setText(password);
        login.findViewById(R.id.rl_login).performClick();
    }

    /** Logs in from the app's start and opens the HomePage the login starts. */
    public static HomePage home(String id, String password) throws InterruptedException {
        LoginActivity login = openLogin();
        logIn(login, id, password);
        Intent next = awaitStarted(login);
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomePage.class, next).setup().get();
    }

    /** Waits for the operator list that each login's home clears and fetches again (screens read it as they open). */
    public static void awaitOperatorList(HomePage page) throws InterruptedException {
        await(() -> new com.norvalia.HelperLib.AppDatabaseHelper(page).selectAll("OperatorList").getCount() > 0);
    }

    /** A user's tap, after the pause a user makes (the app ignores taps within 800 ms of the last). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    /** Taps the bottom bar's tab at this position and gives the fragment it shows. */
    public static Fragment tab(HomePage home, int position) {
        tap(home.bottomBar.getChildAt(position));
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.container_frag);
    }

    /** Builds the screen the app started with this Intent. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The clickable view (tile, row, menu item) under root that shows this text, or null; lays root out first. */
    public static View find(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return search(root, text);
    }

    private static View search(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (c != null && !c.hasOnClickListeners() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c != null && c.hasOnClickListeners() ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = search(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (a server reply has been handled). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("no reply from the stand-in server", done.getAsBoolean());
    }

    /** The next activity the screen starts, once it has started one. */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen of this class the activity starts for a result, once it has started it (other starts are skipped). */
    public static org.robolectric.shadows.ShadowActivity.IntentForResult awaitStartedForResult(Activity from, Class<?> screen)
            throws InterruptedException {
        await(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            while (next != null && !next.intent.getComponent().getClassName().equals(screen.getName())) {
                shadowOf(from).getNextStartedActivityForResult();
                next = shadowOf(from).peekNextStartedActivityForResult();
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The message of the app's message dialog (BasePage.showErrorDialog and kin), once one shows. */
    public static String awaitMessage() throws InterruptedException {
        await(() -> message() != null);
        return message();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialogMessage);
        return text == null ? null : text.getText().toString();
    }
}
