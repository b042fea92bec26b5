// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the SDK is not served by any
// registry). No push service is reachable, so registration is kept on the device: init() issues a
// registration id once and stores it; the badge number is stored; notifications are cleared through
// the system NotificationManager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";
    private static final String KEY_BADGE = "badge_number";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Issues the registration id on the first start and keeps it afterwards. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString(KEY_ID, id).apply();
        }
        if (debugMode) Log.d(TAG, "init: " + sp.getString(KEY_ID, ""));
    }

    /** Empty until init() has run, as with the real SDK before registration succeeds. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    public static void setBadgeNumber(Context context, int num) {
        prefs(context).edit().putInt(KEY_BADGE, num).apply();
        if (debugMode) Log.d(TAG, "setBadgeNumber: " + num);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
