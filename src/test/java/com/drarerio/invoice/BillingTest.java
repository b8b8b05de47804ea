/*
 * Tests of the in-app purchase. Each test starts the preview, waits until the product details have
 * arrived, then buys, registers a purchase or queries the purchase history, waiting for the
 * answers that come back off the main thread. The assertions read the preferences, the latest
 * toast, AppContext's ad status and the banners that the interview shows.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import app.core.AdManager;
import app.core.AppContext;
import billing.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The in-app purchase, through the billing stand-in, which answers unpaid unless a test says otherwise. */
public class BillingTest extends AppTest {
    /**
     * A purchase as JSON with the product id and a purchase token; the later test adds a second
     * record that is not JSON.
     */
    private static final String PURCHASE =
            "{\"productId\":\"invoice_maker_estimate_maker\",\"purchaseToken\":\"token-1\"}";

    @Test
    public void theStartAsksForTheProductAndStaysUnpaidWithAds() throws Exception {
        start();
        // The product details arrive from another thread, so the test waits for them instead of
        // draining the looper once.
        waitFor(() -> preview.skuDetails != null);
        assertEquals(DocViewActivity.PRODUCT, preview.skuDetails.b.optString("productId"));
        // Unpaid, the ad status is 0 and both the banner and the interstitial are built.
        assertEquals(0, AppContext.adStatus);
        assertNotNull(AdManager.bannerAdView);
        assertNotNull(AdManager.interstitialAd);
    }

    @Test
    public void aBuyThatDoesNotCompleteLeavesTheAppUnpaid() throws Exception {
        start();
        waitFor(() -> preview.skuDetails != null);
        shadowOf(preview).clickMenuItem(R.id.buy);
        // A condition that never holds makes waitFor run all 200 rounds, giving the unfinished buy
        // every chance to write a result.
        waitFor(() -> false);
        assertNull(preview.prefs.getString(DocViewActivity.PRODUCT, null));
        assertNotEquals("You have purshased the product!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseTheServiceReportsIsAcknowledgedStoredAndTurnsTheAdsOff() throws Exception {
        start();
        waitFor(() -> preview.skuDetails != null);
        preview.billingClient.f.own(DocViewActivity.PRODUCT, PURCHASE);
        shadowOf(preview).clickMenuItem(R.id.buy);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OK", preview.prefs.getString(DocViewActivity.PRODUCT, null));
        assertEquals("You have purshased the product!", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the preview read the stored purchase again, after which the
        // ad status is 1 and the interview shows neither banner type.
        app.pause().resume();
        assertEquals(1, AppContext.adStatus);
        InterviewPagerActivity interview = openPanel(1);
        assertNull(find(interview.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class, null));
        assertNull(find(interview.getWindow().getDecorView(), com.appodeal.ads.BannerView.class, null));
    }

    @Test
    public void aHistoryPageWithABadRecordEndsWithAnErrorAndNoRecords() throws Exception {
        start();
        waitFor(() -> preview.skuDetails != null);
        preview.billingClient.f.own(DocViewActivity.PRODUCT, PURCHASE);
        // With one good record and one that cannot be parsed, the whole page fails: the answer
        // carries code 6 and a null list, not just the good record.
        preview.billingClient.f.own(DocViewActivity.PRODUCT, "not a purchase");
        Object[] answer = new Object[2];
        preview.billingClient.queryPurchaseHistory((BillingResult result, List<PurchaseHistoryRecord> records) -> {
            answer[0] = result;
            answer[1] = records;
        });
        waitFor(() -> answer[0] != null);
        assertEquals(6, ((BillingResult) answer[0]).responseCode);
        assertNull(answer[1]);
    }
}
