/*
 * Hosts a ViewPager whose page count is the size of the shared
 * SharedHolder.instance.displayedPanels list, created on first use, and starts it at AppContext's
 * stored current page. reloadWebView rebuilds the document HTML into the activity's webv view
 * while that view is visible. onCreate attaches a SystemUiListener, which ignores visibility
 * changes, to the window's decor view.
 */
package com.drarerio.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.AppContext;
import app.core.InvoiceBuilder;
import app.core.SharedHolder;

import java.util.ArrayList;

public class FragmentRight extends Fragment {

    public ArrayList pages;
    public ViewPager pager;
    public FragmentRight instance;
        
    public FragmentRight() {

    }
    
     public void reloadWebView() {
    	 
		Activity activity = getActivity();
		if (activity != null) {
			// Looked up in the whole activity, so it finds the CWebView that FragmentLeft inflates
			// when both fragments share one activity; the cast fails if webv is another view type.
			CWebView webView = activity.findViewById(R.id.webv);
		   if (webView != null) {
			   if (webView.getVisibility() == View.VISIBLE) 
			   {
				   InvoiceBuilder bld = new InvoiceBuilder(0);
				   try {
					   String html = bld.buildDocument();
					   webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				   }
				   catch (Exception ex) {}
			   }
		   }
		}
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 
    	 Activity activity = getActivity();
    	 if (activity != null) {
    		 Window w = activity.getWindow();
    		 View dv = w.getDecorView();
    		 dv.setOnSystemUiVisibilityChangeListener(new SystemUiListener());
    	 }
     }

         @Override
         public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {

                 // Inflate the layout for this fragment
                 View root = inflater.inflate(R.layout.fragment_right, null);

                 pager = root.findViewById(R.id.dialog_viewpager);


                 // Shared holder of the panels to show, created on first use
                 if (SharedHolder.instance == null) {
                         SharedHolder.instance = new SharedHolder();
                 }
                 // pages refers to the holder's list itself, not a copy, so getCount reflects
                 // panels added or removed later.
                 pages = SharedHolder.instance.displayedPanels;
                 
                 // One page per displayed panel
                 FragmentManager fm = getChildFragmentManager();
                 instance = this;
                 FragmentPagerAdapter adapter = new FragmentPagerAdapter(fm) {

                         @Override
                         public int getCount() {
                                 return pages.size();
                         }
                 };

                 pager.setAdapter(adapter);
                 // currentPage is written by JsBridge.openPanel and by
                 // InterviewPagerActivity.saveCurrentPage, so the pager reopens on the panel last
                 // opened or viewed.
                 pager.setCurrentItem(AppContext.dataStore().currentPage);

                 return root;
         }

 	@Override
 	public void onResume() {
 		super.onResume();
 	}
 		   
 }
