/*
 * Keeps the app's unread count in a private preferences file and pushes it to the launcher as a
 * broadcast each time it changes. Every change goes through setBadge, which clamps the count,
 * stores it and then publishes it. The relative clearBadge reads the stored count first, so the
 * stored value, not any launcher state, is the source of truth. All public methods synchronize on
 * the one shared instance, so a read and its following write cannot interleave with another
 * thread's.
 */
package com.alsania.apputil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The unread count on the launcher icon. The count is kept in the app's preferences and sent to
 * the launcher with the common badge broadcast; callers use it from worker threads too.
 */
public class BadgeUtils {

    public static final String MODULE = "BadgeUtils";

    private static final String PREFS = "badge_prefs";
    private static final String KEY_COUNT = "badge_count";
    private static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Created lazily under the class lock by getInstance; the synchronized instance methods rely
     * on every caller sharing this one object.
     */
    private static BadgeUtils mInstance;

    private BadgeUtils() {
    }

    public static synchronized BadgeUtils getInstance() {
        if (mInstance == null) {
            mInstance = new BadgeUtils();
        }
        return mInstance;
    }

    /** Shows count on the icon (0 removes the badge). */
    public synchronized void setBadge(Context context, int count) {
        // Negative input becomes 0. For example, taking 5 off a stored 3 arrives here as -2 and is
        // stored and sent as 0.
        int badge = Math.max(count, 0);
        // apply() updates the in-memory preferences at once and writes the file later, so a
        // following getInt in the same process already sees this value.
        prefs(context).edit().putInt(KEY_COUNT, badge).apply();
        publish(context, badge);
    } // --- setBadge()

    /** Removes the badge. */
    public synchronized void clearBadge(Context context) {
        setBadge(context, 0);
    } // --- clearBadge()

    /**
     * Takes count read items off the badge, never below 0.
     */
    public synchronized void clearBadge(Context context, int count) {
        // Read and write happen under the same instance lock as setBadge, so two concurrent
        // decrements both take effect.
        int current = prefs(context).getInt(KEY_COUNT, 0);
        setBadge(context, current - count);
    } // --- clearBadge()

    private SharedPreferences prefs(Context context) {
        // The application context is used so that every caller, whatever context it passes,
        // reaches the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void publish(Context context, int count) {
        try {
            // The launch intent is null when the package has no launcher activity; the broadcast
            // then goes out without the class-name extra.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launcher != null ? launcher.getComponent() : null;
            Intent intent = new Intent(ACTION_BADGE);
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            if (component != null) {
                intent.putExtra("badge_count_class_name", component.getClassName());
            }
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(MODULE, "publish, Exception Occurs " + e);
        }
    }
}
