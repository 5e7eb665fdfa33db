/*
 * Stand-in for the phone's telephony carriers provider (authority "telephony").
 * It keeps the current APNs in an in-memory SQLite table and answers queries,
 * inserts and updates with the selection it is given.
 */
package telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

public class TelephonyProvider extends ContentProvider {
	public static final Uri CURRENT = Uri.parse("content://telephony/carriers/current");
	private static final String TABLE = "carriers";

	private SQLiteDatabase db;

	/** Registers the provider holding the given APNs, as pairs of apn and type. */
	public static TelephonyProvider register(String... apnsAndTypes) {
		TelephonyProvider provider = Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
		for (int i = 0; i < apnsAndTypes.length; i += 2) {
			ContentValues values = new ContentValues();
			values.put("apn", apnsAndTypes[i]);
			values.put("type", apnsAndTypes[i + 1]);
			provider.insert(CURRENT, values);
		}
		return provider;
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, apn TEXT, type TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
