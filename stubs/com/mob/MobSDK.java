/*
 * Stand-in for MobSDK's initialisation (ShareSDK's host service, not rebuilt): does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
