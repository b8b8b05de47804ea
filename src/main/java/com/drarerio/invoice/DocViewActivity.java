/*
 * Hosts the document preview and its menu, and uses billing to decide whether ads show. onCreate
 * stores the shared context, creates the document once per process with its saved style, copies
 * bundled files and starts the billing connection. onResume reads the stored purchase flag, loads
 * ads when it is absent, and rebuilds the preview. Billing proceeds through callbacks: when setup
 * finishes, the product details are queried; a finished purchase triggers a purchase-history
 * query; and a matching history record is acknowledged.
 */
package com.drarerio.invoice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.core.AdManager;
import app.core.AppContext;
import app.core.DocumentData;
import app.core.ImageStore;
import app.core.InvoiceBuilder;
import app.core.PrintWebViewClient;
import app.core.PurchaseHistoryListener;
import app.core.PurchaseResultListener;
import app.core.SkuDetailsListener;
import app.core.SlideAdapter;
import app.core.SlideItem;

import billing.AcknowledgeParams;
import billing.BillingClientImpl;
import billing.BillingClientStateListener;
import billing.BillingFlowParams;
import billing.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the preview of the document. Tapping a part of it opens the interview on that
 * part; the menu prints the document, chooses its style, logo and signature, and buys the product
 * that turns the ads off.
 */
public class DocViewActivity extends AppCompatActivity implements BillingClientStateListener {
    /**
     * The product id is also the key under which the purchases preferences hold "OK" once the
     * product is bought.
     */
    public static final String PRODUCT = "invoice_maker_estimate_maker";

    public SharedPreferences prefs;
    public SkuDetails skuDetails;
    public BillingClientImpl billingClient;
    public FragmentLeft preview;
    // The page being printed, kept until it has been handed to the print service.
    public WebView printPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is stored rather than the activity, so the static global does
        // not keep this activity alive.
        AppContext.appContext = getApplicationContext();
        // The document is created only when none exists yet, so returning to this activity keeps
        // the edits. styleNumber must parse as an integer, or Integer.parseInt throws.
        if (AppContext.document == null) {
            AppContext.document = new DocumentData();
            AppContext.layoutIndex = Integer.parseInt(AppContext.document.getSetting("styleNumber"));
        }
        // Files are copied here, before onResume first builds the preview that names them under
        // the base path.
        copyFiles();
        prefs = getSharedPreferences("purchases", MODE_PRIVATE);
        billingClient = new BillingClientImpl(this, this);
        // Connection results arrive in onBillingSetupFinished, because this activity passes itself
        // as the state listener.
        billingClient.startConnection(this);
        setContentView(R.layout.activity_main);
        preview = (FragmentLeft) getSupportFragmentManager().findFragmentById(R.id.fragment_left);
        getSupportActionBar().getCustomView().findViewById(R.id.appLogo)
                .setOnClickListener(new LogoClickListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.panelOpen = false;
        // adStatus is 1 only when the stored flag is exactly "OK"; a missing preference reads as
        // null, which means not bought.
        AppContext.adStatus = "OK".equals(prefs.getString(PRODUCT, null)) ? 1 : 0;
        // The null check on bannerAdView stops an existing banner and interstitial from being
        // loaded again on every resume.
        if (AppContext.adStatus == 0 && AdManager.bannerAdView == null) {
            AdManager.showBanner(this);
            AdManager.loadInterstitial(this);
        }
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.appCaption))
                .setText(AppContext.getDocumentName() + " Maker");
        // The preview is rebuilt on every resume, so edits made in the interview show when the
        // user returns.
        showPreview();
    }

    public void showPreview() {
        // The same builder makes the preview with argument 0 and the printed page with 1; a null
        // base URL loads the HTML directly as data.
        preview.webView.loadDataWithBaseURL(null, new InvoiceBuilder(0).buildDocument(), "text/html", "UTF-8", null);
    }

    // Called by the page (MyJSClient.openPanel) with the part to fill in the document's currentPage.
    public void openInterview() {
        startActivity(new Intent(this, InterviewPagerActivity.class));
    }

    // The images and fonts that the document names, copied under the base path.
    public void copyFiles() {
        // One default image is copied for each of the ImageStore types 0 through 4.
        for (int type = 0; type < 5; type++) {
            new ImageStore(this, type).copyDefaultImage();
        }
        try {
            // list("") names the top level of the assets. A file that already exists is skipped,
            // so a copy changed on the device is never overwritten.
            for (String name : getAssets().list("")) {
                File file = new File(AppContext.getBasePath(), name);
                if (!file.exists()) {
                    // Opening a folder name as an asset throws IOException; it is caught for each
                    // name, so the loop moves on to the next name.
                    try (InputStream in = getAssets().open(name); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB blocks until read signals the end of the stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } catch (IOException ex) {
                        // a folder of the assets, not a file
                    }
                }
            }
        } catch (IOException ex) {
            AppContext.logError(ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preview_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.print) {
            // A separate WebView that is never shown loads the print version, and its
            // WebViewClient receives that page's loading events.
            printPage = new WebView(this);
            printPage.setWebViewClient(new PrintWebViewClient(preview));
            printPage.loadDataWithBaseURL(null, new InvoiceBuilder(1).buildDocument(), "text/html", "UTF-8", null);
        } else if (id == R.id.style) {
            chooseStyle();
        } else if (id == R.id.logo || id == R.id.signature) {
            // The request code is the ImageStore type: 0 the logo, 1 the signature.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), id == R.id.logo ? 0 : 1);
        } else if (id == R.id.buy) {
            // The buy item does nothing until product details have arrived from the query started
            // in onBillingSetupFinished.
            if (skuDetails != null) {
                billingClient.launchBillingFlow(this, new BillingFlowParams(skuDetails));
            }
        } else {
            // Items not handled here go to the superclass; the others return true to mark the
            // selection as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // The four style slides; tapping one stores it as styleNumber and the preview follows.
    public void chooseStyle() {
        final Dialog dialog = new Dialog(this);
        ViewPager2 pager = new ViewPager2(this);
        ArrayList<SlideItem> slides = new ArrayList<>();
        // The position of each slide matches the style number, so the pager opens on the style
        // currently in use.
        for (int image : new int[] { R.drawable.style_cherry, R.drawable.style_plain, R.drawable.style_green_grey, R.drawable.style_blue_black }) {
            slides.add(new SlideItem(image));
        }
        pager.setAdapter(new SlideAdapter(slides, pager));
        pager.setCurrentItem(AppContext.layoutIndex);
        // A tap on the pager closes the dialog and rebuilds the preview with whatever style
        // layoutIndex then holds.
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPreview();
            }
        });
        dialog.setContentView(pager);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has no result and changes nothing; otherwise the picked Uri replaces
        // the image of the requested type.
        if (resultCode == RESULT_OK && data != null) {
            new ImageStore(this, requestCode).saveChosenImage(data.getData());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Response code 0 is success in Play Billing, and only then are the product details
        // requested.
        if (result.responseCode == 0) {
            billingClient.querySkuDetails(PRODUCT, new SkuDetailsListener(this));
        }
    }

    // The end of a purchase flow: a product already owned is restored from the purchase history.
    public void handlePurchases(BillingResult result, List purchases) {
        // Code 0 is a completed purchase and 7 an item already owned; in both cases the purchase
        // history is read.
        if (result.responseCode == 0 || result.responseCode == 7) {
            billingClient.queryPurchaseHistory(new PurchaseHistoryListener(new SkuDetailsListener(this)));
        }
    }

    // A purchase of the product is acknowledged once; PurchaseResultListener then stores it.
    public void applyPurchaseRecord(PurchaseHistoryRecord record) {
        // The product id and token are read by name. The stored "OK" check stops an already
        // recorded purchase from being acknowledged again on later history reads.
        if (PRODUCT.equals(record.c.optString("productId")) && !"OK".equals(prefs.getString(PRODUCT, null))) {
            billingClient.acknowledgePurchase(new AcknowledgeParams(record.c.optString("purchaseToken")),
                    new PurchaseResultListener(this));
        }
    }
}
