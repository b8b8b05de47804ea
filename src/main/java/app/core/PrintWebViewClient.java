/*
 * Prints a WebView's content through the Android print service as soon as the page has loaded,
 * using the paper size from the current layout's settings. Links stay inside the WebView, and each
 * finished load starts a new print job named by FragmentLeft.createDocumentName.
 */
package app.core;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarerio.invoice.FragmentLeft;

public final class PrintWebViewClient extends WebViewClient {
    public final FragmentLeft fragment;

    public PrintWebViewClient(FragmentLeft fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // webview finished loading
        final android.app.Activity activity = fragment.getActivity();
        // A fragment that is no longer attached to an activity has no print service to use, so
        // nothing is printed.
        if (activity != null) {
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            String jobName = FragmentLeft.createDocumentName();
            PrintDocumentAdapter pda = view.createPrintDocumentAdapter(jobName);

            int paperType = AppContext.dataStore().defaults.tabs[AppContext.layoutIndex].paperType;
            PrintAttributes.MediaSize mediaSize = PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
            // paperType 0 to 3 selects A4, Letter, Government Letter and Legal; any other value
            // keeps the unknown portrait size set above.
            if (paperType == 0)
                mediaSize = PrintAttributes.MediaSize.ISO_A4;
            else if (paperType == 1)
                mediaSize = PrintAttributes.MediaSize.NA_LETTER;
            else if (paperType == 2)
                mediaSize = PrintAttributes.MediaSize.NA_GOVT_LETTER;
            else if (paperType == 3)
                mediaSize = PrintAttributes.MediaSize.NA_LEGAL;
            PrintAttributes pa = new PrintAttributes.Builder().setMediaSize(mediaSize).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
            if (printManager != null && pda != null) {
                try {
                    // Errors from starting the print job are swallowed, so a failed print shows no
                    // message.
                    printManager.print(jobName, pda, pa);
                } catch (Exception e) {
                }
            }
        }
    }
}
