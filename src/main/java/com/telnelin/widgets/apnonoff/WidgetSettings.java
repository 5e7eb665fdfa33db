/*
 * Provides the configuration screen shown when a widget is added, plus the helper that applies its
 * choices to the widget's views. The activity edits three values in the "widget_settings"
 * preferences: whether the label shows, whether the label opens APN settings, and a custom label
 * text. The keys are not tied to a widget id, so every widget instance shares them. Checkbox
 * changes are saved as they happen, but the label text is saved only on OK, which also redraws the
 * widget through ApnProvider and returns RESULT_OK with the widget id.
 */
package com.telnelin.widgets.apnonoff;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

public class WidgetSettings extends Activity {
	public static final String SETTINGS = "widget_settings";
	public static final String SHOW_SETTINGS_BUTTON = "show_settings_button";
	public static final String LABEL_TEXT = "label_text";
	public static final String SHOW_LABEL = "show_label";
	private SharedPreferences settings;	
	private int mAppWidgetId;

	private EditText etLabel;
	private Button bClear;
	private CheckBox cbLabel;
	private CheckBox cbSettings;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_settings);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// INVALID_APPWIDGET_ID is 0, which is also the field's default, so a launch without extras
		// also lands here.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}
		
		TextView tvLinks = findViewById(R.id.tvLinks);
		tvLinks.setMovementMethod(LinkMovementMethod.getInstance());
		
		findViewById(R.id.btnOk).setOnClickListener(listener);			
		
		settings = getSharedPreferences(SETTINGS, MODE_PRIVATE); 

		cbLabel = findViewById(R.id.cbLabel);
		// The saved value is applied before the listener is attached, so restoring it writes
		// nothing back.
		cbLabel.setChecked(settings.getBoolean(SHOW_LABEL, true));
		cbLabel.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				saveSettings(SHOW_LABEL, isChecked);
				
				// The label options depend on the label being shown. These views are assigned
				// further down in onCreate, and all are set by the time a user change fires this
				// listener.
				cbSettings.setEnabled(isChecked);
				etLabel.setEnabled(isChecked);
				bClear.setEnabled(isChecked);
				
				if (isChecked) {
					etLabel.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					etLabel.setInputType(InputType.TYPE_NULL);
				}
			}
		});
		
		bClear = findViewById(R.id.bClear);
		bClear.setOnClickListener(listener);
		bClear.setEnabled(cbLabel.isChecked());
		
		cbSettings = findViewById(R.id.cbSettings);
		cbSettings.setChecked(settings.getBoolean(SHOW_SETTINGS_BUTTON, false));
		cbSettings.setEnabled(cbLabel.isChecked());
		
		cbSettings.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				saveSettings(SHOW_SETTINGS_BUTTON, isChecked);
			}
		});
		
		etLabel = findViewById(R.id.etLabel);
		etLabel.setText(settings.getString(LABEL_TEXT, ""));
		// Both the view and its text input are switched off, so the field takes no input while the
		// label is hidden.
		if (!cbLabel.isChecked()) {
			etLabel.setEnabled(false);
			etLabel.setInputType(InputType.TYPE_NULL);
		}
	}
	
	private void saveSettings(String settingsName, boolean state) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(settingsName, state);
		// commit writes before returning, so a widget redraw that follows sees the new value.
		editor.commit();
	}
	
	View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.bClear:
            	etLabel.setText("");
            	break;
            case R.id.btnOk:
            	SharedPreferences.Editor editor = settings.edit();
            	editor.putBoolean(SHOW_SETTINGS_BUTTON, cbSettings.isChecked());
            	editor.putBoolean(SHOW_LABEL, cbLabel.isChecked());
            	// The checkbox values are written again next to the label text, so all three are
            	// stored together.
            	editor.putString(LABEL_TEXT, etLabel.getText().toString());
            	editor.commit();
    			
                // update the widget and finish
    			ApnProvider.updateWidgetState(WidgetSettings.this, "");
				Intent resultValue = new Intent();
		        // The widget host needs RESULT_OK with this widget id to keep the widget it is
		        // adding.
		        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		 
		        setResult(RESULT_OK, resultValue);
		        
		        finish();
            	break;
            }
        }
	};
	
	private void setVisibility(View v, boolean visible) {
        if (visible) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
	}
	
	// SDK
	private static int getSDKVersion() {
		return Integer.valueOf(Build.VERSION.SDK);
	}
	
    static void updateSettingsButton(Context context, RemoteViews updateViews) {
		SharedPreferences settings = context.getSharedPreferences(WidgetSettings.SETTINGS, Context.MODE_PRIVATE); 
		// These defaults match the activity's: settings button off, label on.
		boolean showButtonSettings = settings.getBoolean(WidgetSettings.SHOW_SETTINGS_BUTTON, false);
		boolean showLabel = settings.getBoolean(WidgetSettings.SHOW_LABEL, true);
		
		if (showLabel) {
			// A tap on the Settings view opens APN settings only when both the label and the
			// settings option are on.
			if (showButtonSettings) {
				Intent settingsIntent = new Intent(Settings.ACTION_APN_SETTINGS);
				PendingIntent pendingSettings = PendingIntent.getActivity(context, 0, settingsIntent, 0);
				
				updateViews.setOnClickPendingIntent(R.id.Settings, pendingSettings);
				updateViews.setTextViewText(R.id.tvText, context.getText(R.string.settings_text));
			} else {
				updateViews.setTextViewText(R.id.tvText, context.getText(R.string.widget_text));
			}
			
			String labelText = settings.getString(WidgetSettings.LABEL_TEXT, "");
			// A non-empty custom label replaces the default text set above, in either mode.
			if (!labelText.equals("")) {
				updateViews.setTextViewText(R.id.tvText, labelText);
			}
		} else {
	        // INVISIBLE hides the text but keeps its space in the layout.
	        updateViews.setViewVisibility(R.id.tvText, View.INVISIBLE);
		}
    }
}
