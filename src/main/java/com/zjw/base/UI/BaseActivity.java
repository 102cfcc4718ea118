/*
 * Base activity that records itself as mContext in onCreate and reuses one lazily made
 * ProgressDialog for every showProgress call. hideProgress, showContentView and onDestroy dismiss
 * that dialog again. The short showProgress overloads fill in a default message, and a cancelable
 * flag of true unless given, then pass on to the two-argument form, which does the work.
 */
package com.zjw.base.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base: the context, a progress dialog and startActivity by class.
 */
public class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showProgress() {
        showProgress("加载中...", true);
    }

    public void showProgress(boolean cancelable) {
        showProgress("加载中...", cancelable);
    }

    public void showProgress(String msg) {
        showProgress(msg, true);
    }

    public void showProgress(String msg, boolean cancelable) {
        // While the activity is finishing the call is dropped, so no dialog is opened over a
        // screen that is closing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and kept. Later calls only change its message and
        // cancelability and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /** Does nothing when no progress is shown. */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The content is shown once the progress is hidden. */
    public void showContentView() {
        hideProgress();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down so it is not left attached to a
        // destroyed window.
        hideProgress();
        super.onDestroy();
    }
}
