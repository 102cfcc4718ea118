package com.zalviren.wenwan.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import butterknife.ButterKnife;

import com.zalviren.wenwan.helper.ActivityHelper;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.UI.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's screen template: sets getLayoutId(), binds the views, then runs init, initView,
 * initData and initListener. Each screen is kept in ActivityHelper.activities while it lives.
 */
public abstract class AppBaseActivity extends BaseActivity implements View.OnClickListener {
    /** Posts to the main thread, e.g. to end a refresh after a delay. */
    protected Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.activities.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    protected void init(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityHelper.activities.remove(this);
        super.onDestroy();
    }
}
