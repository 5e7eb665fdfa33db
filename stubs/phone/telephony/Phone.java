/*
 * The start: plays the phone under Robolectric. It registers the telephony stand-in holding
 * one data APN and one MMS APN, puts the widget on the home screen, opens its configure
 * screen and the launcher screen, writes what each shows under target/ and prints the APN state.
 * Run with: mvn -q test -Dtest=Phone
 */
package telephony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;

import com.telnelin.widgets.apnonoff.ApnManager;
import com.telnelin.widgets.apnonoff.ApnPreference;
import com.telnelin.widgets.apnonoff.ApnProvider;
import com.telnelin.widgets.apnonoff.R;
import com.telnelin.widgets.apnonoff.WidgetSettings;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
	private static final String[] STATES = { "not found", "disabled", "enabled" };

	@Test
	public void run() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyProvider.register("internet", "default,supl", "mms", "mms");

		ShadowAppWidgetManager homeScreen = shadowOf(AppWidgetManager.getInstance(app));
		int widgetId = homeScreen.createWidget(ApnProvider.class, R.layout.widget);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(app, WidgetSettings.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		save(Robolectric.buildActivity(WidgetSettings.class, configure).setup().get(), "configure");

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		save(Robolectric.buildActivity(ApnPreference.class, launcher).setup().get(), "launcher");
		save(homeScreen.getViewFor(widgetId), "widget");

		System.out.println("APN state: " + STATES[new ApnManager(app).getApnState() + 1]);
	}

	private static void save(Activity activity, String name) throws IOException {
		save(activity.getWindow().getDecorView(), name);
	}

	private static void save(View view, String name) throws IOException {
		if (view.getWidth() == 0) {
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.DKGRAY);
		view.draw(canvas);
		try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/" + name + ".png");
	}
}
