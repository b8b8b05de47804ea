/*
 * Shows the activity_interview layout under an action bar with a custom logo and caption. Before
 * it closes, either from the close_interview menu item or after a configuration change, it stores
 * the FragmentRight pager's position in AppContext.dataStore().currentPage so FragmentRight can
 * start there next time. onCreate also decides whether ads are enabled from a stored banner flag.
 */
package com.drarerio.invoice;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.core.AdManager;
import app.core.AppContext;
import app.core.DocumentData;

import billing.BannerPrefs;

public class InterviewPagerActivity extends AppCompatActivity 
{
    public FragmentRight	rightFragment;
    
    public static ActionBar actionBar = null;
    
	/**
	 * Falls back to page 1 when the fragment or its pager is not found, and swallows any exception
	 * so closing still proceeds.
	 */
	public void saveCurrentPage() {

     	try {
            FragmentManager fm = getSupportFragmentManager();
            rightFragment = (FragmentRight) fm.findFragmentById(R.id.fragment_right);
            if (rightFragment != null && rightFragment.pager != null)
    		    AppContext.dataStore().currentPage = rightFragment.pager.getCurrentItem();
            else
            	AppContext.dataStore().currentPage = 1;
     	}
     	catch (Exception ex) 
     	{}
	}

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
          super.onWindowFocusChanged(hasFocus);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
          super.onConfigurationChanged(newConfig);
          saveCurrentPage();
          // The activity finishes instead of adapting to the new configuration; the position is
          // saved first so it is not lost.
          InterviewPagerActivity.this.finishAfterTransition();
  }

  @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
    	MenuInflater menuInflater = new MenuInflater(getBaseContext()); 
		menuInflater.inflate(R.menu.interview_menu, menu);        
    	
        return super.onCreateOptionsMenu(menu);
	}	
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
    	if (id == R.id.close_interview) {
    		saveCurrentPage();
    		
    		finish();
    		return true;
    	}
    	
		return super.onOptionsItemSelected(item);
	}     
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);

            // Assumes the action bar has a custom view containing appLogo; otherwise this throws a
            // NullPointerException.
            ImageView imgLogo = actionBar.getCustomView().findViewById(R.id.appLogo);
                imgLogo.setOnClickListener(new LogoClickListener());
        }

        // Show the document type in the caption
        if (actionBar != null) {
            View v = actionBar.getCustomView();
            if (v != null) {
                TextView txt = null;
                try {
                    txt = v.findViewById(R.id.appCaption);
                }
                catch (Exception ex) {}

                if (txt != null) {
                    DocumentData currentDocument = AppContext.dataStore();
                    // A missing data store gives Invoice; otherwise the trimmed docname is used,
                    // with Other mapped to Invoice, so Other shows Invoice Maker and Estimate
                    // shows Estimate Maker.
                    String title = currentDocument == null ? "Invoice" : currentDocument.getValue("docname").trim();
                    if (title.equals("Other"))
                    {
                        title = "Invoice";
                    }
                    txt.setText(title + " Maker");
                }
            }
        }

        // Check if the banner was clicked
        AdManager.bannerClicked = BannerPrefs.getFlag("banner");
        // With the flag set ads stay off; without it adsEnabled is inverted on each creation, so
        // true becomes false and the next creation makes it true again.
        if (AdManager.bannerClicked) {
            AdManager.adsEnabled = false;
        }
        else {
            AdManager.adsEnabled = !AdManager.adsEnabled;
        }

		setContentView(R.layout.activity_interview);		
	}
}
