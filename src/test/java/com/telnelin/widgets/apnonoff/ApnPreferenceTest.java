package com.telnelin.widgets.apnonoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import telephony.TelephonyProvider;

public class ApnPreferenceTest extends OnThePhone {
	/**
	 * Starts the activity from the package's own launch intent, as the home screen would. Each
	 * call builds a new activity, so its state is read from the current rows.
	 */
	private static ApnPreference launch() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return Robolectric.buildActivity(ApnPreference.class, launcher).setup().get();
	}

	@Test
	public void opensWithApnStateAndAnAdKeyword() {
		TelephonyProvider.register("internet", "default");
		ApnPreference screen = launch();
		assertTrue(((ToggleButton) screen.findViewById(R.id.tbApn)).isChecked());
		String ad = ((TextView) screen.findViewById(R.id.adview)).getText().toString();
		// The ad stub shows "Ad: " plus the spec's keywords, so the text after that prefix must be
		// one entry of R.array.keywords. The full ad text serves as the failure message.
		assertTrue(ad, Arrays.asList(app().getResources().getStringArray(R.array.keywords)).contains(ad.substring("Ad: ".length())));

		renameAll("internet[disabled]", "default[disabled]");
		assertFalse(((ToggleButton) launch().findViewById(R.id.tbApn)).isChecked());
	}

	@Test
	public void toggleRenamesEveryApnAndBack() {
		// The type "default,supl" shows that the suffix goes onto the whole type string, not onto
		// each comma-separated part.
		TelephonyProvider.register("internet", "default,supl", "mms", "mms");
		ToggleButton toggle = launch().findViewById(R.id.tbApn);

		toggle.performClick();
		assertFalse(toggle.isChecked());
		assertEquals(Arrays.asList("internet[disabled] default,supl[disabled]", "mms[disabled] mms[disabled]"), apns());

		toggle.performClick();
		assertTrue(toggle.isChecked());
		assertEquals(Arrays.asList("internet default,supl", "mms mms"), apns());
	}

	@Test
	public void toggleWithoutApnOpensApnSettings() {
		TelephonyProvider.register();
		ApnPreference screen = launch();
		ToggleButton toggle = screen.findViewById(R.id.tbApn);

		toggle.performClick();
		// Starting the settings screen is the only effect: the toggle stays unchecked because no
		// APN was changed.
		assertEquals(Settings.ACTION_APN_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
		assertFalse(toggle.isChecked());
	}

	@Test
	public void keepMmsLeavesMmsApnOn() {
		TelephonyProvider.register("internet", "default", "mms", "mms");
		ApnPreference screen = launch();

		// Clicking row 0 turns on the keep-MMS option, so the following toggle renames only the
		// row whose type is not "mms".
		screen.getListView().performItemClick(null, 0, 0);
		screen.findViewById(R.id.tbApn).performClick();
		assertEquals(Arrays.asList("internet[disabled] default[disabled]", "mms mms"), apns());
	}

	@Test
	public void moreAppsSearchesMarketOrExplains() {
		TelephonyProvider.register("internet", "default");
		ApnPreference screen = launch();
		// With activity checks on, starting an intent that nothing resolves throws instead of
		// passing silently. That makes the first click hit the no-market branch and show
		// help_nomarket.
		shadowOf(app()).checkActivities(true);

		screen.findViewById(R.id.bMore).performClick();
		assertEquals(app().getString(R.string.help_nomarket), ShadowToast.getTextOfLatestToast());

		Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + ApnPreference.COMPANY_NAME));
		// Once a handler for the market search is registered, the same click starts that search
		// for COMPANY_NAME.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(search, new ResolveInfo());
		screen.findViewById(R.id.bMore).performClick();
		assertEquals(search.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}
}
