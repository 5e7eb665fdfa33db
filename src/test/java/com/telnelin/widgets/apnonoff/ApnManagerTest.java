package com.telnelin.widgets.apnonoff;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import telephony.TelephonyProvider;

/** The rules that the toggle and the widget rest on: which names are disabled, and how enabling cleans them. */
public class ApnManagerTest extends OnThePhone {
	@Test
	public void eachDisabledNameCounts() {
		TelephonyProvider.register("internet", "default");
		ApnManager manager = new ApnManager(app());
		assertEquals(ApnManager.APN_ENABLED, manager.getApnState());

		for (String type : new String[] { "default[disabled]", "defaultapndroid", "-default" }) {
			renameAll("internet", type);
			assertEquals(type, ApnManager.APN_DISABLED, manager.getApnState());
		}
	}

	@Test
	public void enablingCleansEachDisabledName() {
		TelephonyProvider.register("internet[disabled]", "default[disabled]", "webapndroid", "defaultapndroid", "-wap", "-mms");
		new ApnManager(app()).enableAPN(true);
		assertEquals(Arrays.asList("internet default", "web default", "wap mms"), apns());
	}
}
