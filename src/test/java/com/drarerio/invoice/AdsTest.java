/*
 * Tests for the unpaid app's ads, for the consent controller's callbacks and for two static
 * helpers of LogUtils. The banner test opens the interview twice around a click on the ad banner,
 * resetting AdManager's click flag in between. The consent test counts onLoaded calls through a
 * callback, and the helper test checks level names and a merge of two protobuf structs.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.AdManager;
import app.core.LogUtils;
import com.appodeal.ads.BannerView;
import com.appodeal.consent.ConsentManagerError;
import com.appodeal.consent.internal.d_2;
import com.google.android.gms.ads.AdView;
import com.google.protobuf.Value;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The ads of the unpaid app, the consent controller and the helper classes. */
public class AdsTest extends AppTest {
    @Test
    public void anUnpaidInterviewShowsABannerWhoseClickIsRememberedAtTheNextStart() {
        start();
        InterviewPagerActivity interview = openPanel(1);
        AdView banner = find(interview.getWindow().getDecorView(), AdView.class, null);
        assertTrue(banner.isShown());
        banner.performClick();
        close(interview);
        // The flag is cleared before the second open, so the assertion that follows shows that
        // opening the interview sets it again rather than keeping the value from the click.
        AdManager.bannerClicked = false;
        interview = openPanel(1);
        assertTrue(AdManager.bannerClicked);
        assertFalse(AdManager.adsEnabled);
        // After the remembered click, ads stay switched off yet the interview shows a BannerView
        // instead of the AdView.
        assertTrue(find(interview.getWindow().getDecorView(), BannerView.class, null).isShown());
    }

    @Test
    public void theConsentControllerBuildsItsFormOnceAndReportsItsTask() {
        // A one-element array lets the anonymous callback count, because a local it captures must
        // be effectively final.
        int[] loaded = new int[1];
        d_2 consent = new d_2(RuntimeEnvironment.getApplication(), new d_2.a_2() {
            public void onLoaded() {
                loaded[0]++;
            }

            public void onError(ConsentManagerError error) {
            }

            public void onOpened() {
            }

            public void onClosed() {
            }
        });
        consent.a("form");
        // Runs the work queued on the main looper, so the callback can fire before the count is
        // read.
        idle();
        assertEquals(1, loaded[0]);
        // Two reads of e's value must give one instance, so the value is built once and then
        // reused.
        assertSame(consent.e.getValue(), consent.e.getValue());
    }

    @Test
    public void theHelpersNameLevelsAndMergeStructs() {
        assertEquals("ERROR", LogUtils.levelName(2));
        assertEquals("DEBUG", LogUtils.levelName(5));
        com.google.protobuf.Struct a = com.google.protobuf.Struct.newBuilder()
                .putFields("name", Value.newBuilder().setStringValue("Alpha").build()).build();
        com.google.protobuf.Struct b = com.google.protobuf.Struct.newBuilder()
                .putFields("city", Value.newBuilder().setStringValue("Beta").build()).build();
        // The two structs have different keys, so the merged proto must hold both fields, each
        // with its own value.
        com.google.protobuf.Struct merged = LogUtils.mergeStructs(new com.explorestack.protobuf.Struct(a),
                new com.explorestack.protobuf.Struct(b)).getProto();
        assertEquals("Alpha", merged.getFieldsOrThrow("name").getStringValue());
        assertEquals("Beta", merged.getFieldsOrThrow("city").getStringValue());
    }
}
