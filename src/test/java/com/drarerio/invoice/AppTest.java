/*
 * Base of the app tests, run under Robolectric. Each test starts from reset statics, launches the
 * preview through the package's launch intent and then steps through it. openPanel calls the
 * page's JavaScript bridge, takes the intent it starts and builds the interview from it while the
 * preview is paused and stopped; close then restarts and resumes the preview. The helpers find
 * views depth-first, read the last HTML the preview loaded and drain the main looper.
 */
package com.drarerio.invoice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.AdManager;
import app.core.AppContext;
import app.core.FieldView;
import app.core.FormHost;
import app.core.SharedHolder;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Kept so that later steps can pause, stop, restart and resume the same preview activity.
     */
    protected ActivityController<DocViewActivity> app;
    protected DocViewActivity preview;

    // A new process: the app's statics as the class loader leaves them.
    @Before
    public void newProcess() {
        // Without this reset, values left by an earlier test in the same JVM would be seen by the
        // next one.
        AppContext.document = null;
        AppContext.layoutIndex = 1;
        AppContext.panelOpen = false;
        SharedHolder.instance = null;
        FormHost.refresher = null;
        AdManager.bannerAdView = null;
        AdManager.interstitialAd = null;
        AdManager.adsEnabled = false;
        AdManager.bannerClicked = false;
    }

    protected DocViewActivity start() {
        // Uses the package's own launch intent, so the activity starts just as it would from the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drarerio.invoice");
        // setup() takes the activity through create, start, resume and visible.
        app = Robolectric.buildActivity(DocViewActivity.class, launch).setup();
        preview = app.get();
        idle();
        return preview;
    }

    protected String html() {
        // Reads the HTML last passed to loadDataWithBaseURL, so it shows the most recent render of
        // the preview.
        return shadowOf((WebView) preview.findViewById(R.id.webv)).getLastLoadDataWithBaseURL().data;
    }

    // Taps part n of the preview: the page calls MyJSClient.openPanel(n).
    protected InterviewPagerActivity openPanel(int n) {
        WebView page = preview.findViewById(R.id.webv);
        ((CWebView.JsBridge) shadowOf(page).getJavascriptInterface("MyJSClient")).openPanel(n);
        Intent started = shadowOf(preview).getNextStartedActivity();
        // The preview is paused and stopped as it would be when the interview covers it; close
        // later restarts and resumes it.
        app.pause().stop();
        InterviewPagerActivity interview = Robolectric.buildActivity(InterviewPagerActivity.class, started).setup().get();
        idle();
        return interview;
    }

    protected void close(InterviewPagerActivity interview) {
        shadowOf(interview).clickMenuItem(R.id.close_interview);
        app.restart().resume();
        idle();
    }

    protected static FieldView row(String title) {
        return AppContext.dataStore().record(title).fieldView;
    }

    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // With a text given, a match must be a TextView, or the cast throws; views are searched
        // depth-first and the first match wins.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere below root gives null, so a caller that clicks the result fails with a
        // NullPointerException.
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main thread until the billing threads have done what the condition waits for.
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds; a condition that never holds just ends
        // the loop and leaves the failure to the caller's assertions.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // One last drain runs the work posted after the final check.
        idle();
    }
}
