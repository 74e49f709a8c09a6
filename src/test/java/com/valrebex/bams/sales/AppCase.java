package com.valrebex.bams.sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.standin.StandInServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Runs the app in Robolectric against the stand-in server, reseeded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Every test starts the server and then reseeds it, so rows that an earlier test changed,
        // renamed or dropped never reach the next one.
        server = StandInServer.start();
        server.reset();
    }

    /** Stops this test's request queue, so that no late reply reaches the next test. */
    @After
    public void stopRequests() throws Exception {
        RequestQueue requests = requests();
        if (requests != null) {
            // The filter accepts every request, so queued and running requests are all dropped
            // before the queue's threads stop. The queue is null when the app never made one.
            requests.cancelAll(request -> true);
            requests.stop();
        }
    }

    /** The app's Volley request queue. */
    protected static RequestQueue requests() throws ReflectiveOperationException {
        // This name must match the private field in AppController, or every test fails at teardown
        // with NoSuchFieldException.
        Field queue = AppController.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(AppController.getInstance());
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The bound is wall-clock time. On timeout the method returns quietly, so the caller's
        // next assertion reports the failure.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Replies come in on Volley's own threads. The sleep gives them time to post, and
            // idle() then runs what they posted on the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Waits for the next activity that the app starts and takes it. */
    protected static Intent nextStarted() throws InterruptedException {
        // Peeking leaves the intent in place, so the call below takes exactly one. Taking it
        // inside the wait would consume it on the check.
        waitFor(() -> app().peekNextStartedActivity() != null);
        return app().getNextStartedActivity();
    }

    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so any activity the app starts can be
        // launched. asSubclass throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Opens the app as a user does and returns what the splash screen starts after its delay. */
    protected static Intent splash() throws InterruptedException {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // This advances the looper's clock 2000 ms without waiting in real time. It must be at
        // least the splash screen's delay, or nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return nextStarted();
    }

    /** From the sign screen: the login button, then the user and password; returns the sign screen. */
    protected static Activity signIn(String user, String password) throws Exception {
        return signIn(launch(splash()), user, password);
    }

    /** On this sign screen: the login button, then the user and password. */
    protected static Activity signIn(Activity sign, String user, String password) {
        sign.findViewById(R.id.btn_login).performClick();
        // This runs what the first click posted before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sign.findViewById(R.id.inUsername)).setText(user);
        ((EditText) sign.findViewById(R.id.inPass)).setText(password);
        // Returns without waiting for the login reply; callers wait for it through nextStarted().
        sign.findViewById(R.id.btn_loginin).performClick();
        return sign;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /** Shows the main screen's page with this tab title and returns its fragment. */
    protected static Fragment page(FragmentActivity main, String title) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (title.equals(pages.getPageTitle(i))) {
                // Without smooth scrolling the page is current at once. idle() then lets the pager
                // attach it.
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return pages.getItem(i);
            }
        }
        // String.equals matches only a String, so a page title of another CharSequence type never
        // matches.
        throw new AssertionError("no page " + title);
    }

    /*
     * Retrofit hands its callbacks to the main looper only on Android, which it tells by the VM's name: let it see
     * Android's while it picks its platform, as on a device.
     */
    static {
        String vm = System.getProperty("java.vm.name");
        // Class.forName with initialize set to true runs Platform's static initializer now, while
        // the name reads Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppCase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real name comes back even when the lookup fails.
            System.setProperty("java.vm.name", vm);
        }
    }
}
