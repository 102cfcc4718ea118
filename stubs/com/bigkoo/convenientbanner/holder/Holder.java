/*
 * Replacement for ConvenientBanner's page holder (the library is served by no registry):
 * createView makes a page, UpdateUI binds one item to it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
