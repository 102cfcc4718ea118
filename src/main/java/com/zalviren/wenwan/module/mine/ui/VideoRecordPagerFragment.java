/*
 * Gives BaseFragment the video record layout through getLayoutId and adds nothing else.
 */
package com.zalviren.wenwan.module.mine.ui;

import com.zalviren.wenwan.R;
import com.zjw.base.UI.BaseFragment;

public class VideoRecordPagerFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_record;
    }
}
