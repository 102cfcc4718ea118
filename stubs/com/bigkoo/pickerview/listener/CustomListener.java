// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), written for this app:
// hands the caller its own layout of the picker to wire up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
