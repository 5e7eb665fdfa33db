/*
 * Hosts the app's main screen, which holds a preference list, a toggle that switches the current
 * APNs through ApnManager, a button that searches the market for the publisher's apps, and an ad
 * banner. The toggle's checked state comes from getApnState, both on creation and after each
 * click, not from the button's own state. While the activity is resumed it listens for preference
 * changes and pushes the keep_mms value into its ApnManager, whose cached copy is otherwise read
 * only at construction.
 */
package com.telnelin.widgets.apnonoff;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.AdSenseSpec;
import com.google.ads.AdSenseSpec.AdType;
import com.google.ads.GoogleAdView;

import java.util.Random;

public class ApnPreference extends PreferenceActivity implements OnSharedPreferenceChangeListener {
	public static final String COMPANY_NAME = "SampleSoft";
	public static final String APP_NAME = "APN OnOff";
	public static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";

	public static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
	private GoogleAdView adView;

	private ToggleButton tgApn;
	private ApnManager apnManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		addPreferencesFromResource(R.xml.preference);
		
		apnManager = new ApnManager(getApplicationContext());
		
		tgApn = findViewById(R.id.tbApn);
		tgApn.setChecked(apnManager.getApnState() == ApnManager.APN_ENABLED);
		tgApn.setOnClickListener(listener);
		
		findViewById(R.id.bMore).setOnClickListener(listener);	
		
    	 adView = findViewById(R.id.adview);
		 
		 // Ads are requested with one keyword, picked at random from the keywords array each time
		 // the activity is created.
		 AdSenseSpec adSenseSpec = new AdSenseSpec(CLIENT_ID)
		     .setCompanyName(COMPANY_NAME)
		     .setAppName(APP_NAME)
		     .setKeywords(getKeywords(this))
		     .setChannel(CHANNEL_ID)
		     .setAdType(AdType.TEXT_IMAGE)
		     .setAdTestEnabled(false);
		
		 adView.showAds(adSenseSpec);
	}
	
    private String getKeywords(Context context) {
    	String[] keywords = context.getResources().getStringArray(R.array.keywords);
    	
    	Random generator = new Random();
        // nextInt needs a positive bound, so an empty keywords array would throw here.
        return keywords[generator.nextInt(keywords.length)];
    }
	
	View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tbApn: 
            	// The action follows the stored APN state, not the toggle's flipped checked value,
            	// and the button is then set to match: a disabled APN is turned on and an enabled
            	// one is turned off.
            	switch (apnManager.getApnState()) {
            	case ApnManager.APN_NOT_FOUND:
            		// With no current APN rows, this opens the system APN settings and forces the
            		// toggle back off.
            		startActivity(new Intent(Settings.ACTION_APN_SETTINGS));
            		tgApn.setChecked(false);
            		break;
            	case ApnManager.APN_DISABLED:
            		apnManager.enableAPN(true);
            		tgApn.setChecked(true);
            		break;
            	case ApnManager.APN_ENABLED:
            		apnManager.enableAPN(false);
            		tgApn.setChecked(false);
            		break;
            	}
            	break;
            case R.id.bMore:
                try { 
                  Intent searchIntent = new Intent(Intent.ACTION_VIEW, 
                    Uri.parse("market://search?q=pub:" + COMPANY_NAME)); 
                    startActivity(searchIntent); 
                } catch (ActivityNotFoundException e) { 
                	Toast.makeText(ApnPreference.this, R.string.help_nomarket, Toast.LENGTH_LONG).show();
                }
                break;

            }
        }
    };
    
    @Override
    protected void onResume() {
    	super.onResume();
        // Set up a listener that will detect if the settings change
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
        // This pairs with the registration in onResume, so the listener is active only while the
        // screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
    
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(ApnManager.KEEP_MMS)) {
        	apnManager.updateKeepMMS(sharedPreferences.getBoolean(key, false));
        }
    }
    
    private void log(String text) {
    	Log.i("ApnPreference", text);
    }
}
