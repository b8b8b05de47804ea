/*
 * Inflates the fragment_left layout and, if it contains the webv CWebView, renders the HTML from
 * InvoiceBuilder(0).buildDocument() into it with a null base URL. createDocumentName builds a file
 * name from AppContext's document name and the current time.
 */
package com.drarerio.invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.AppContext;
import app.core.InvoiceBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the document built by InvoiceBuilder in the webv view.
 */
public class FragmentLeft extends Fragment {

    public CWebView webView;
    
    public static final int defaultPage = 0;

    public FragmentLeft() {
        
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}    
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

   // Inflate the layout for this fragment
       View root = inflater.inflate(R.layout.fragment_left, null);
       
       // Render the document
       webView = root.findViewById(R.id.webv);
       // Without a webv view the layout is returned with nothing rendered.
       if (webView != null) 
       {
    	   InvoiceBuilder bld = new InvoiceBuilder(0);
    	   String html = bld.buildDocument();
   			   String mime = "text/html";
   			   String encoding = "UTF-8";

   	    	   String baseUrl = null;
		   webView.loadDataWithBaseURL(baseUrl, html, mime, encoding, null);
       }

     return root;
   }    
    
   /**
    * Builds a name shaped like TYPE-yyyyMMdd-HHmm, where HH is the 24-hour clock.
    */
   static public String createDocumentName() {
	   // Generate File Name
	   Date today = new Date();   
	   String typeName = AppContext.getDocumentName();
	   String shortType = "INV";
	   
	   // Lower-casing with Locale.ROOT keeps the match independent of the device language;
	   // estimate is tested before quote, so a name with both words gives EST and one with neither
	   // gives INV. getDocumentName must not return null.
	   String tl = typeName.toLowerCase(Locale.ROOT);
	   if (tl.contains("estimate"))
		   shortType = "EST";
	   else if (tl.contains("quote"))
		   shortType = "QUOTE";
		   
	   String docName = shortType + "-"; 
	   // Locale.US keeps ASCII digits whatever the device locale.
	   SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US);
	   docName += formatter.format(today);
	   return docName;
   }   
}
