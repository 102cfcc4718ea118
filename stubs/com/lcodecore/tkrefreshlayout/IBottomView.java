// Stand-in for TwinklingRefreshLayout's IBottomView (com.lcodecore:tkrefreshlayout), written for
// this app: the load-more footer that TwinklingRefreshLayout shows while a page loads.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
