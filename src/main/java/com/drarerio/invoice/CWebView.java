/*
 * Configures a WebView that runs JavaScript and allows file and content access, but blocks file
 * URLs from reaching other files or origins; it also hides the zoom controls and the vertical
 * scrollbar. Its page can call openPanel through the JsBridge registered as MyJSClient, which
 * records the panel number in AppContext and asks the hosting DocViewActivity to open the
 * interview. Every touch goes both to the WebView and to a gesture detector whose listener claims
 * single and double taps.
 */
package com.drarerio.invoice;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppContext;
import app.core.PageWebClient;

public class CWebView extends WebView {

	public Context context;
	public GestureDetector gestureDetector;
 
	/**
	 * The context must be an Activity for the PageWebClient cast below, and a DocViewActivity when
	 * openPanel runs, or a ClassCastException follows.
	 */
	public CWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		TapGestureListener gl = new TapGestureListener();
		gestureDetector = new GestureDetector(this.context, gl);

		WebSettings websettings = this.getSettings();
				
        setVerticalScrollBarEnabled(false);
        
        // Hide the built-in zoom controls
        websettings.setBuiltInZoomControls(false);
        websettings.setSupportZoom(true); 
        
    	this.getSettings().setAllowFileAccess(true); 
    	websettings.setAllowFileAccessFromFileURLs(false);
    	websettings.setAllowUniversalAccessFromFileURLs(false);
    	websettings.setAllowContentAccess(true);
    	setInitialScale(-1);

		this.setWebViewClient(new PageWebClient((Activity) this.context));        
        
		// Enable JavaScript and expose the bridge to the page
        websettings.setJavaScriptEnabled(true);
		JsBridge jb = new JsBridge(this.context);
        addJavascriptInterface(jb, "MyJSClient");	        
		
        // Disable debugging
        WebView.setWebContentsDebuggingEnabled(false);
	}
	
	public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
                return true;
        }
   }	
	
	public static final class JsBridge {
		public final Context context;

		public JsBridge(Context c) {
			this.context = c;
		}

		@JavascriptInterface
		public void openPanel(int panel_no) {
			
			// Panel -1 is ignored, and while panelOpen is set further calls are dropped, so
			// repeated calls open only one interview.
			if (panel_no == -1 || AppContext.panelOpen)
				return;
			AppContext.panelOpen = true;
			AppContext.dataStore().currentPage = panel_no;
			AppContext.lastPanel = panel_no;
			DocViewActivity dva= (DocViewActivity) context;
			dva.openInterview();			
		}
	}	
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        gestureDetector.onTouchEvent(event);
        
        // Return true so we know it has been consumed
        return true;
    }
}
