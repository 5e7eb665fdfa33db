/*
 * Reads and toggles the device's current APN entries through the telephony carriers content
 * provider. An APN counts as off when its apn or type string carries a marker: a "[disabled]" or
 * "apndroid" suffix, or a leading "-". getApnState scans the current rows for a marked type.
 * enableAPN rewrites each row's apn and type columns to add or strip the marker, and leaves MMS
 * rows alone when keepMms is set. keepMms is read from the default preferences once, at
 * construction, and afterwards changes only through updateKeepMMS.
 */
package com.telnelin.widgets.apnonoff;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

public class ApnManager {
	private static final String PREFIX_QUICKSETTINGS = "-";
	private static final String SUFFIX_APNDROID = "apndroid";
	private static final String SUFFIX_DISABLED = "[disabled]";
	
	public static final String KEEP_MMS = "keep_mms";
	public static final String SETTINGS = "settings";
	
	public static final int APN_NOT_FOUND = -1;
	public static final int APN_DISABLED = 0;
	public static final int APN_ENABLED = 1;

    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_APN = "apn";
    private static final String COLUMN_TYPE = "type";

    private static final Uri APN_CURRENT_URI = Uri.parse("content://telephony/carriers/current");
    private static final Uri APN_PREFERRED_URI = Uri.parse("content://telephony/carriers/preferapn");
    
    private static final String COLUMN_APN_ID = "apn_id";
    
	/**
	 * The order here fixes the cursor indexes used below: 0 is _id, 1 is apn and 2 is type.
	 */
	private static final String[] PROJECTION = new String[] {
		COLUMN_ID,
		COLUMN_APN,
		COLUMN_TYPE
		};  
	
	private boolean keepMms;
	private ContentResolver resolver;
	private Context mContext;

	public ApnManager(Context context) {
		mContext = context;
		resolver = mContext.getContentResolver();
    	keepMms = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(KEEP_MMS, false);
	}
	
	public void updateKeepMMS(boolean keepMms) {
		this.keepMms = keepMms; 
	}
	
	public int getApnState() {
        Cursor cursor = resolver.query(APN_CURRENT_URI, PROJECTION, null, null, null);  	
        
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			return APN_NOT_FOUND;
		}
		
		if (cursor.moveToFirst()) {
			do {
				// Only the type column is tested, and one marked row makes the whole state
				// DISABLED. With keepMms on, the skipped MMS row stays unmarked while the others
				// are marked, and this still reports DISABLED.
				if (isApnStringDisabled(cursor.getString(2))) {
					cursor.close();
					return APN_DISABLED;
				}
			} while (cursor.moveToNext());
			
			cursor.close();
		}
		
		return APN_ENABLED;
	}
	
	public void enableAPN(boolean enabled) {
        Cursor cursor = resolver.query(APN_CURRENT_URI, PROJECTION, null, null, null);
        
        if (cursor == null || !cursor.moveToFirst()) {
        	if (cursor != null) {
        		cursor.close();
        	}
        	return;
        }
    	
        ContentValues values = new ContentValues();
        do {
        	String apnString = cursor.getString(1);
        	String apnType = cursor.getString(2);
    		if (enabled) {
        		// A row is rewritten only when either column carries a marker, so enabling an APN
        		// that is already on issues no updates.
        		if (isApnStringDisabled(apnString) || isApnStringDisabled(apnType)) {
            		values.put(COLUMN_APN, cleanApnEnable(apnString));
            		values.put(COLUMN_TYPE, cleanApnEnable(apnType));
            		resolver.update(APN_CURRENT_URI, values, "_id=" + cursor.getString(0), null);
            		values.clear();
        		}
        	} else {
        		// A row is skipped only when it is MMS and keepMms is set; every other row gets
        		// marked.
        		if (!isMms(apnType) || !keepMms) {
	        		// Stripping first keeps the suffix from doubling: "internet[disabled]" becomes
	        		// "internet", then "internet[disabled]" again. A null type becomes "" and is
	        		// stored as "[disabled]".
	        		values.put(COLUMN_APN, cleanApnDisable(apnString) + SUFFIX_DISABLED);
	        		values.put(COLUMN_TYPE, cleanApnDisable(apnType) + SUFFIX_DISABLED);
	        		resolver.update(APN_CURRENT_URI, values, "_id=" + cursor.getString(0), null);
	        		values.clear();
        		}
        	}
        } while (cursor.moveToNext());
        
        cursor.close();
	}
	
	/*
	 * Helper methods
	 */
	private static boolean isMms(String apnType) {
		// Matches only a trailing MMS, ignoring case: "default,mms" gives true, while
		// "mms,default" gives false.
		return (apnType != null && apnType.toUpperCase().endsWith("MMS"));
	}
	
	private boolean isApnStringDisabled(String apnString) {
		return (apnString != null && (apnString.endsWith(SUFFIX_DISABLED) || apnString.endsWith(SUFFIX_APNDROID) || apnString.startsWith(PREFIX_QUICKSETTINGS)));
	}
	
	private String cleanApnDisable(String apnString) {
		String newApnString = cleanApnEnable(apnString);
		return newApnString == null ? "" : newApnString;
	}
	
	private String cleanApnEnable(String apnString) {
		if (apnString == null) {
			return apnString;
		}
		
		// replace removes the markers wherever they appear, and only one leading "-" is dropped,
		// so "-internet[disabled]" becomes "internet". A null input comes back as null, and the
		// update then stores null for that column.
		apnString = apnString.replace(SUFFIX_DISABLED, "").replace(SUFFIX_APNDROID, "");
		if (apnString.startsWith(PREFIX_QUICKSETTINGS)) {
			apnString = apnString.substring(1);
		}
		return apnString;
	}
}
