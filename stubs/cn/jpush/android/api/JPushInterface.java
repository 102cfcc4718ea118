/*
 * Stand-in for the JPush client (a push service, not rebuilt). It holds the broadcast actions and
 * extras the app's receiver reads, keeps the alias the app sets, and never connects: a push (a
 * custom message sent to an alias) reaches the app's receiver as the broadcast JPush sends.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias = "";

    public static boolean getConnectionState(Context context) {
        return false;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Keeps the alias and reports success (0) at once. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    public static String getAlias() {
        return alias;
    }

    /** A custom message pushed to the alias: the app gets it while it holds that alias. */
    public static void pushMessage(Context context, String toAlias, String extras) {
        if (toAlias.equals(alias)) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                    .addCategory(context.getPackageName()).putExtra(EXTRA_EXTRA, extras));
        }
    }
}
