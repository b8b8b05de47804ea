/*
 * Tests of the preview's menu: print, style, logo and signature. Two shadows catch printing:
 * PrintService records the job name and attributes passed to PrintManager.print, and
 * PrintableWebView supplies a print adapter that does nothing. Each test clicks a menu item, works
 * the dialog or the image request that follows, and checks the HTML, settings, files and toasts.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import app.core.AppContext;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

/** The preview's menu: print, style, logo and signature. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { PrintStyleTest.PrintService.class, PrintStyleTest.PrintableWebView.class })
public class PrintStyleTest extends AppTest {
    @Test
    public void anEstimateIsPrintedUnderItsNameOnTheStylesPaper() {
        start();
        InterviewPagerActivity interview = openPanel(0);
        find(interview.getWindow().getDecorView(), RadioButton.class, "Estimate").performClick();
        close(interview);
        shadowOf(preview).clickMenuItem(R.id.print);
        // The page prepared for printing carries the style's paper in an @page rule and, unlike
        // the preview, no openPanel calls.
        assertTrue(shadowOf(preview.printPage).getLastLoadDataWithBaseURL().data.contains("@page { size: Letter portrait"));
        assertFalse(shadowOf(preview.printPage).getLastLoadDataWithBaseURL().data.contains("openPanel"));
        // the page has loaded
        shadowOf(preview.printPage).getWebViewClient().onPageFinished(preview.printPage, null);
        // The job name must be "EST-", eight digits, a dash and four digits; the name itself is
        // the failure message, so a mismatch shows it.
        assertTrue(PrintService.job, PrintService.job.matches("EST-\\d{8}-\\d{4}"));
        assertEquals(PrintAttributes.MediaSize.NA_LETTER, PrintService.attributes.getMediaSize());
    }

    @Test
    public void aChosenStyleRebuildsThePreview() {
        start();
        shadowOf(preview).clickMenuItem(R.id.style);
        Dialog styles = ShadowDialog.getLatestDialog();
        ViewPager2 slides = find(styles.getWindow().getDecorView(), ViewPager2.class, null);
        // The style dialog opens on slide 1; moving to slide 2 and tapping its image closes it and
        // stores "2" as styleNumber.
        assertEquals(1, slides.getCurrentItem());
        slides.setCurrentItem(2);
        styles.findViewById(R.id.imageSlide).performClick();
        assertFalse(styles.isShowing());
        assertEquals("2", AppContext.dataStore().getSetting("styleNumber"));
        // The rebuilt preview uses the new style's image and underlines FROM.
        assertTrue(html().contains("/green_grey.png"));
        assertTrue(html().contains("<u>FROM</u>"));
    }

    @Test
    public void aPickedLogoEntersThePreviewAndAFileThatIsNoImageIsRefused() throws Exception {
        start();
        // The path is resolved against the working directory of the test run.
        File logo = new File("src/main/res/drawable/ic_logo.png").getAbsoluteFile();
        pick(R.id.logo, logo);
        // The trailing quote shows that the copied file's path ends a quoted attribute in the
        // HTML.
        assertTrue(html().contains(AppContext.getBasePath() + "/chosenLogo.png'"));
        assertTrue(new File(AppContext.getBasePath(), "chosenLogo.png").exists());
        File text = File.createTempFile("notes", ".txt");
        Files.writeString(text.toPath(), "no image");
        // A text file given as the signature is refused with a toast, and the preview keeps the
        // default signature.
        pick(R.id.signature, text);
        assertEquals("Inappropriate image format", ShadowToast.getTextOfLatestToast());
        assertTrue(html().contains("defaultSignature.png"));
    }

    private void pick(int menuItem, File file) {
        shadowOf(preview).clickMenuItem(menuItem);
        ShadowActivity.IntentForResult request = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals("image/*", request.intent.getType());
        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Pausing and resuming the preview makes it render again with the result just received.
        app.pause().resume();
    }

    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static fields, so the test reads what the last print call passed in after the call
         * returns.
         */
        static String job;
        static PrintAttributes attributes;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes printAttributes) {
            job = name;
            attributes = printAttributes;
            // No PrintJob is returned, so the caller gets null from print.
            return null;
        }
    }

    @Implements(WebView.class)
    public static class PrintableWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // onLayout and onWrite are left empty, so nothing is laid out or written; the adapter
            // only gives print something to pass.
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal signal,
                        LayoutResultCallback callback, Bundle extras) {
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal signal,
                        WriteResultCallback callback) {
                }
            };
        }
    }
}
