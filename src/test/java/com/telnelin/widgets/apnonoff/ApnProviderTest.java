/*
 * Checks the home-screen widget from ApnProvider. After each data-state broadcast, the icon shows
 * on, off or unknown for enabled, disabled or no APNs. The label follows the values in
 * WidgetSettings' shared preferences, with typed text taking precedence over the settings-button
 * text. A tap toggles the APNs and the icon together. Each step settles the main looper before
 * reading the widget views.
 */
package com.telnelin.widgets.apnonoff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import telephony.TelephonyProvider;

public class ApnProviderTest extends OnThePhone {
	/**
	 * The broadcast is handled on the main looper, so idling it lets the widget update run before
	 * the test asserts.
	 */
	private static void dataStateChanged() {
		app().sendBroadcast(new Intent("android.intent.action.ANY_DATA_STATE"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The click goes through the widget's pending intent, so the looper is idled for the toggle
	 * and the redraw to finish.
	 */
	private static void tap(int widgetId) {
		homeScreen().getViewFor(widgetId).findViewById(R.id.ivWidget).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void iconShowsApnStateAndFollowsDataState() {
		TelephonyProvider provider = TelephonyProvider.register("internet", "default");
		int widgetId = addWidget();
		assertEquals(R.drawable.on, icon(widgetId));

		renameAll("internet[disabled]", "default[disabled]");
		dataStateChanged();
		assertEquals(R.drawable.off, icon(widgetId));

		// A null selection deletes every row, leaving no APN and hence the unknown icon.
		provider.delete(TelephonyProvider.CURRENT, null, null);
		dataStateChanged();
		assertEquals(R.drawable.unknown_state, icon(widgetId));
	}

	@Test
	public void labelShowsTypedTextSettingsOrWidgetTextAndHides() {
		TelephonyProvider.register("internet", "default");
		int widgetId = addWidget();
		TextView label = homeScreen().getViewFor(widgetId).findViewById(R.id.tvText);
		SharedPreferences settings = app().getSharedPreferences(WidgetSettings.SETTINGS, Context.MODE_PRIVATE);
		// With nothing stored yet, the label falls back to widget_text.
		assertEquals(app().getString(R.string.widget_text), label.getText().toString());

		settings.edit().putBoolean(WidgetSettings.SHOW_SETTINGS_BUTTON, true).commit();
		dataStateChanged();
		assertEquals(app().getString(R.string.settings_text), label.getText().toString());

		// Typed label text wins over settings_text even though the settings button stays on.
		settings.edit().putString(WidgetSettings.LABEL_TEXT, "Data").commit();
		dataStateChanged();
		assertEquals("Data", label.getText().toString());

		settings.edit().putBoolean(WidgetSettings.SHOW_LABEL, false).commit();
		dataStateChanged();
		// A hidden label is INVISIBLE, not GONE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, label.getVisibility());
	}

	@Test
	public void tapOnWidgetTogglesApnsAndIcon() {
		TelephonyProvider.register("internet", "default");
		int widgetId = addWidget();

		tap(widgetId);
		assertEquals(Arrays.asList("internet[disabled] default[disabled]"), apns());
		assertEquals(R.drawable.off, icon(widgetId));

		tap(widgetId);
		assertEquals(Arrays.asList("internet default"), apns());
		assertEquals(R.drawable.on, icon(widgetId));
	}
}
