/*
 * Shows the user's current level, the next level, the experience still needed and a percentage
 * progress bar, all read from UserHelper's stored user info; the back icon closes the screen.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;

public class LevelDescActivity extends AppBaseActivity {
    @BindView(R.id.level_desc_level)
    TextView levelDescLevelTv;
    @BindView(R.id.next_level_need_points)
    TextView nextLevelNeedPointsTv;
    @BindView(R.id.next_level_name)
    TextView nextLevelNameTv;
    @BindView(R.id.level_progressBar)
    ProgressBar levelProgressBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_desc;
    }

    @Override
    public void initView() {
        levelDescLevelTv.setText("L"+ UserHelper.getUserInfo().getLevel_name());
        nextLevelNameTv.setText("L"+ UserHelper.getUserInfo().getUpgrade_name());
        // Remaining points are the upgrade threshold minus current points: a threshold of 500 with
        // 320 points shows 180.
        nextLevelNeedPointsTv.setText("离升级还差："+(UserHelper.getUserInfo().getUpgrade_exppoints()-UserHelper.getUserInfo().getMember_exppoints())+" 经验值");
        // The integer math multiplies before dividing, so 320 of 500 gives 100*320/500 = 64, where
        // 320/500 would truncate to 0. A threshold of 0 throws ArithmeticException.
        levelProgressBar.setProgress(100*UserHelper.getUserInfo().getMember_exppoints()/UserHelper.getUserInfo().getUpgrade_exppoints());

    }

    @Override
    @OnClick({R.id.level_desc_back_icon})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.level_desc_back_icon:
                finish();
                break;
        }
    }
}
