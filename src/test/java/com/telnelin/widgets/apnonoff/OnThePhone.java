/*
 * Base for the app's tests: it runs each under Robolectric with the HomeScreen shadow, so the
 * widget's update by provider name reaches the widgets created here. The helpers read and rewrite
 * the telephony rows through the app's ContentResolver and read the widget views.
 */
package com.telnelin.widgets.apnonoff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import telephony.HomeScreen;
import telephony.TelephonyProvider;

/** Runs a test on the phone: the telephony stand-in and the home screen from stubs/phone. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.class)
public abstract class OnThePhone {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The current APNs, each as "apn type". */
	static List<String> apns() {
		List<String> apns = new ArrayList<String>();
		// Sorting by _id keeps insertion order, so tests can compare whole lists.
		Cursor cursor = app().getContentResolver().query(TelephonyProvider.CURRENT, new String[] { "apn", "type" }, null, null, "_id");
		while (cursor.moveToNext()) {
			apns.add(cursor.getString(0) + " " + cursor.getString(1));
		}
		cursor.close();
		return apns;
	}

	static void renameAll(String apn, String type) {
		ContentValues values = new ContentValues();
		values.put("apn", apn);
		values.put("type", type);
		// With a null selection every row gets the same apn and type.
		app().getContentResolver().update(TelephonyProvider.CURRENT, values, null, null);
	}

	static ShadowAppWidgetManager homeScreen() {
		return shadowOf(AppWidgetManager.getInstance(app()));
	}

	static int addWidget() {
		// The widget is built from R.layout.widget; tests check its icon right after this call, so
		// the first update has already run.
		return homeScreen().createWidget(ApnProvider.class, R.layout.widget);
	}

	/** The drawable that the widget's icon shows. */
	static int icon(int widgetId) {
		ImageView icon = homeScreen().getViewFor(widgetId).findViewById(R.id.ivWidget);
		// The resource id that the drawable was loaded from, so tests compare it with R.drawable
		// ids.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
