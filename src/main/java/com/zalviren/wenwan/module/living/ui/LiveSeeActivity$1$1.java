/*
 * A Gson TypeToken subclass whose getType() yields List<GiftBean>, so the gift list parse keeps
 * its element type.
 */
package com.zalviren.wenwan.module.living.ui;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.module.living.bean.GiftBean;

import java.util.List;

class LiveSeeActivity$1$1 extends TypeToken<List<GiftBean>> {
    final LiveSeeActivity$1 callback;

    LiveSeeActivity$1$1(LiveSeeActivity$1 callback) { this.callback = callback; }
}
