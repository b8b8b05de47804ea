/*
 * Starts the app from its launcher intent and checks the preview activity: the default document's
 * HTML, the caption, the fonts and images copied to the base path, the logo's version toast and
 * the JS bridge's openPanel. The first test also hands the HTML to keep, which writes the copies,
 * the page and a picture of the window for a person to look at.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.AppContext;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: the launcher intent opens the preview of the default document. The README's start
 * command runs this class: it leaves the preview's HTML (with the files it names) and a PNG of
 * the window in target/app.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void theLauncherShowsThePreviewOfTheDefaultDocument() throws Exception {
        start();
        String html = html();
        for (String value : new String[] { "INVOICE", "[Company Name]", "[Company Name 2]", "Item 1", "THANK YOU!",
                "$4,560.50", "$4,788.53", "Total (USD)", "defaultLogo.png" }) {
            // The value that is missing becomes the assertion's message.
            assertTrue(value, html.contains(value));
        }
        // Each of the six parts, 0 to 5, must carry an onclick that calls the bridge's openPanel
        // with its own index.
        for (int part = 0; part < 6; part++) {
            assertTrue("part " + part, html.contains("onclick='MyJSClient.openPanel(" + part + ")'"));
        }
        assertEquals("Invoice Maker", ((TextView) preview.findViewById(R.id.appCaption)).getText().toString());
        assertTrue(new File(AppContext.getBasePath(), "Nunito-Bold.ttf").exists());
        assertTrue(new File(AppContext.getBasePath(), "cherry.png").exists());
        keep(html);
    }

    @Test
    public void theLogoShowsTheVersion() {
        start();
        preview.findViewById(R.id.appLogo).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invoice Maker v.2.0.2"));
    }

    @Test
    public void aTappedPartOpensTheInterviewOnItsPageOnce() {
        start();
        InterviewPagerActivity interview = openPanel(4);
        FragmentRight pages = (FragmentRight) interview.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_right);
        assertEquals(4, pages.pager.getCurrentItem());
        WebView page = preview.findViewById(R.id.webv);
        ((CWebView.JsBridge) shadowOf(page).getJavascriptInterface("MyJSClient")).openPanel(2);
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
    }

    // What the app shows, where a person can look at it.
    private void keep(String html) throws Exception {
        File out = new File("target/app");
        out.mkdirs();
        for (File file : new File(AppContext.getBasePath()).listFiles()) {
            Files.copy(file.toPath(), new File(out, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Links that name files under the base path are pointed at the copies in target/app, so
        // the saved page opens there.
        Files.writeString(new File(out, "preview.html").toPath(),
                html.replace("file://" + AppContext.getBasePath(), out.getAbsoluteFile().toURI().toString()));
        // NATIVE graphics mode lets this draw real pixels into the bitmap.
        View window = preview.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream(new File(out, "window.png"))) {
            // Quality 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
