/*
 * Tests ApnManager against the in-memory telephony table. getApnState must report disabled for
 * each of three type markings: a "[disabled]" suffix, an "apndroid" suffix and a "-" prefix.
 * enableAPN(true) must strip any of these markings from both the apn and the type column. Every
 * cursor the manager opens must be closed again.
 */
package com.telnelin.widgets.apnonoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import telephony.TelephonyProvider;

/** The rules that the toggle and the widget rest on: which names are disabled, and how enabling cleans them. */
public class ApnManagerTest extends OnThePhone {
	@Test
	public void eachDisabledNameCounts() {
		TelephonyProvider.register("internet", "default");
		ApnManager manager = new ApnManager(app());
		assertEquals(ApnManager.APN_ENABLED, manager.getApnState());

		// The same manager is reused for each marking, so the test also requires getApnState to
		// read the rows anew on each call rather than keep an earlier answer.
		for (String type : new String[] { "default[disabled]", "defaultapndroid", "-default" }) {
			renameAll("internet", type);
			assertEquals(type, ApnManager.APN_DISABLED, manager.getApnState());
		}
	}

	@Test
	public void enablingCleansEachDisabledName() {
		TelephonyProvider.register("internet[disabled]", "default[disabled]", "webapndroid", "defaultapndroid", "-wap", "-mms");
		new ApnManager(app()).enableAPN(true);
		// Each row is cleaned on its own: "webapndroid"/"defaultapndroid" becomes "web default"
		// and "-wap"/"-mms" becomes "wap mms". The order matches insertion because apns() sorts by
		// _id.
		assertEquals(Arrays.asList("internet default", "web default", "wap mms"), apns());
	}

	/** The telephony stand-in, keeping each cursor that it hands out. */
	public static class KeepsCursors extends TelephonyProvider {
		/**
		 * Filled in query order and read by the test through the instance that
		 * setupContentProvider returns.
		 */
		final List<Cursor> cursors = new ArrayList<Cursor>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			cursors.add(cursor);
			return cursor;
		}
	}

	@Test
	public void eachCursorIsClosed() {
		// onCreate builds a fresh empty table, so the manager first finds no APN at all.
		KeepsCursors provider = Robolectric.setupContentProvider(KeepsCursors.class, "telephony");
		ApnManager manager = new ApnManager(app());
		assertEquals(ApnManager.APN_NOT_FOUND, manager.getApnState());
		manager.enableAPN(true);

		ContentValues values = new ContentValues();
		values.put("type", "default[disabled]");
		provider.insert(TelephonyProvider.CURRENT, values);
		assertEquals(ApnManager.APN_DISABLED, manager.getApnState());

		// Exactly three queries are expected across the two getApnState calls and the one
		// enableAPN call, so any extra or missing query in ApnManager fails this line.
		assertEquals(3, provider.cursors.size());
		for (Cursor cursor : provider.cursors) {
			assertTrue(cursor.isClosed());
		}
	}
}
