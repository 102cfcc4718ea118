/*
 * Base fragment that inflates the subclass's layout, binds ButterKnife views to it, and once the
 * view exists calls four empty hooks in a fixed order: init, initView, initData, initListener.
 * Progress calls are forwarded to the host only when it is a BaseActivity and are dropped silently
 * otherwise. onClick is an empty default, so a subclass can register the fragment itself as a
 * click listener and override only what it needs.
 */
package com.zjw.base.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutId(), binds its views, then runs init, initView, initData and
 * initListener once the view is made.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /** Posts to the main thread, e.g. to end a refresh after a delay. */
    protected Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the ButterKnife binding in onCreateView, so each of them may use
        // bound views. Listeners are set last, after data setup.
        init();
        initView();
        initData();
        initListener();
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showProgress(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public Context getActivityContext() {
        return getActivity();
    }
}
