/*
 * Drives the home-screen widget. It redraws the widget image from the current APN state and, when
 * the widget is tapped, toggles the APNs first. A tap sends the UPDATE broadcast back to this
 * receiver, and the system's ANY_DATA_STATE broadcast also triggers a redraw; both paths go
 * through updateWidgetState into buildUpdate. WidgetSettings.updateSettingsButton then fills in
 * the label area.
 */
package com.telnelin.widgets.apnonoff;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RemoteViews;

public class ApnProvider extends AppWidgetProvider {
	private static final String ACTION_DATA_STATE_CHANGED = "android.intent.action.ANY_DATA_STATE";
	private static final String UPDATE_APN = "com.telnelin.widgets.apnonoff.UPDATE";
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// An empty action tells buildUpdate to draw the state without toggling.
		updateWidgetState(context, "");
	}

	static void updateWidgetState(Context context, String action) {
		ComponentName thisWidget = new ComponentName(context, ApnProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
			
		// Nothing is built when no instance of this widget is placed, and all placed instances get
		// the same views.
		if (manager.getAppWidgetIds(thisWidget).length > 0) {
			RemoteViews updateViews = buildUpdate(context, action);
			manager.updateAppWidget(thisWidget, updateViews);
		}
	}
	
	@Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        final String action = intent.getAction();

        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            // The id comes from extras and is forwarded to onDeleted only when one is present.
            int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                this.onDeleted(context, new int[] { appWidgetId });
            } 
        } else if (action.equals(UPDATE_APN) || action.equals(ACTION_DATA_STATE_CHANGED)) {
        	updateWidgetState(context, action);
        } else {
        	super.onReceive(context, intent);
        }
    }
	
	public static RemoteViews buildUpdate(Context context, String action) {
		RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
		int resourceId;

		ApnManager apnManager = new ApnManager(context);
		int apnState = apnManager.getApnState();
		
		// Only the widget's own tap toggles. The state is then read again so the image shows the
		// result: for example, ENABLED becomes DISABLED and the off image is drawn.
		if (action.equals(UPDATE_APN)) {
			switch (apnState) {
			case ApnManager.APN_NOT_FOUND:
				break;
			case ApnManager.APN_DISABLED:
				apnManager.enableAPN(true);
	    		break;
			case ApnManager.APN_ENABLED:
				apnManager.enableAPN(false);
	    		break;
	    	}
			
			apnState = apnManager.getApnState();
		}
		
		// Button Action -> update the widget pressed
		Intent intent = new Intent(UPDATE_APN);
		// If the system already holds a matching broadcast PendingIntent, it is reused rather than
		// created anew.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		switch (apnState) {
		case ApnManager.APN_DISABLED:
			resourceId = R.drawable.off;
    		break;
		case ApnManager.APN_ENABLED:
			resourceId = R.drawable.on;
    		break;
		case ApnManager.APN_NOT_FOUND:
    	default:
			resourceId = R.drawable.unknown_state;
			
			// With no APN found, a tap opens the system APN settings instead of sending the toggle
			// broadcast.
			pendingIntent = PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_APN_SETTINGS), 0);
			break;
    	}
		
		updateViews.setOnClickPendingIntent(R.id.ivWidget, pendingIntent);
		updateViews.setImageViewResource(R.id.ivWidget, resourceId);

		WidgetSettings.updateSettingsButton(context, updateViews);
		
		return updateViews;
	}
}
