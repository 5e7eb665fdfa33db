/*
 * Tests the widget configure screen WidgetSettings. OK stores the label text and the
 * settings-button flag in shared preferences, redraws the widget and returns RESULT_OK with the
 * widget id. Clear empties the field. Unchecking the label checkbox disables the other controls
 * and stores SHOW_LABEL false at once. Without a widget id in the intent, the screen finishes
 * immediately.
 */
package com.telnelin.widgets.apnonoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import telephony.TelephonyProvider;

public class WidgetSettingsTest extends OnThePhone {
	/**
	 * setup() runs the whole create-start-resume cycle, so the views are filled from the stored
	 * settings before the test touches them.
	 */
	private static WidgetSettings configure(Intent intent) {
		return Robolectric.buildActivity(WidgetSettings.class, intent).setup().get();
	}

	private static Intent forWidget(int widgetId) {
		return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
	}

	@Test
	public void okSavesLabelUpdatesWidgetAndReturnsItsId() {
		TelephonyProvider.register("internet", "default");
		int widgetId = addWidget();
		WidgetSettings screen = configure(forWidget(widgetId));

		((EditText) screen.findViewById(R.id.etLabel)).setText("Data");
		// Turns the settings button on; the widget still shows "Data" because typed text wins over
		// the settings text.
		screen.findViewById(R.id.cbSettings).performClick();
		screen.findViewById(R.id.btnOk).performClick();

		SharedPreferences settings = app().getSharedPreferences(WidgetSettings.SETTINGS, Context.MODE_PRIVATE);
		assertEquals("Data", settings.getString(WidgetSettings.LABEL_TEXT, null));
		assertTrue(settings.getBoolean(WidgetSettings.SHOW_SETTINGS_BUTTON, false));
		assertEquals("Data", ((TextView) homeScreen().getViewFor(widgetId).findViewById(R.id.tvText)).getText().toString());
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The default of -1 makes a missing extra fail instead of matching a real id.
		assertEquals(widgetId, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void clearEmptiesLabelAndHidingLabelDisablesTheRest() {
		// Stored before the screen is built, so setup loads "Data" into the field.
		app().getSharedPreferences(WidgetSettings.SETTINGS, Context.MODE_PRIVATE).edit().putString(WidgetSettings.LABEL_TEXT, "Data").commit();
		WidgetSettings screen = configure(forWidget(addWidget()));
		EditText label = screen.findViewById(R.id.etLabel);
		assertEquals("Data", label.getText().toString());

		screen.findViewById(R.id.bClear).performClick();
		assertEquals("", label.getText().toString());

		// The click alone writes SHOW_LABEL; no OK press is needed, as the preference check below
		// shows.
		screen.findViewById(R.id.cbLabel).performClick();
		assertFalse(label.isEnabled());
		assertFalse(screen.findViewById(R.id.bClear).isEnabled());
		assertFalse(screen.findViewById(R.id.cbSettings).isEnabled());
		assertFalse(app().getSharedPreferences(WidgetSettings.SETTINGS, Context.MODE_PRIVATE).getBoolean(WidgetSettings.SHOW_LABEL, true));
	}

	@Test
	public void withoutWidgetIdFinishes() {
		// The intent carries the configure action but no EXTRA_APPWIDGET_ID.
		assertTrue(configure(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)).isFinishing());
	}
}
