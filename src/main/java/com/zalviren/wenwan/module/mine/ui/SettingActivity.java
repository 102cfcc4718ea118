/*
 * Settings screen for the account. It shows the cache size, shows the logout row when a token
 * exists, and hides the set-password entry when the stored login_type is 3. Its rows open the
 * login, password or feedback screens (login first when no token exists), clear the image cache
 * behind a confirm dialog, check the server for a newer app version, or log out. It registers with
 * the default EventBus in init so that a LoginSuccessEvent reveals the logout row while the screen
 * is open. The update check stores the download address in a field that the update dialog's button
 * reads later.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.event.LoginSuccessEvent;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.GlideCacheUtils;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.CacheUtil;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.Settings;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends AppBaseActivity {
    @BindView(R.id.mine_cache_size)
    TextView mineCacheSizeTv;
    @BindView(R.id.setting_login_out)
    TextView settingLoginOut;
    @BindView(R.id.setting_line)
    View settingLine;
    @BindView(R.id.setting_set_login_pwd)
    TextView settingSetLoginPwd;
    /**
     * Set by getServerVersion and read when the user accepts the update dialog. After a 200 reply
     * it always begins with http, because of the fallback below.
     */
    private String downloadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        //login_type 为 3 时不显示设置登录密码功能
        int login_type = Settings.getInt("login_type", 0);
        if(login_type == 3){
            settingSetLoginPwd.setVisibility(View.GONE);
        }else {
            settingSetLoginPwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The logout row and its divider are shown only here or on LoginSuccessEvent; this method
        // never hides them.
        if (!TextUtils.isEmpty(UserHelper.getCurrentToken())) {
            settingLoginOut.setVisibility(View.VISIBLE);
            settingLine.setVisibility(View.VISIBLE);
        }
        mineCacheSizeTv.setText(GlideCacheUtils.getInstance().getCacheSize(this));
    }


    @Override
    @OnClick({R.id.setting_set_login_pwd,R.id.setting_back_icon, R.id.setting_feed_back, R.id.setting_clear_cache, R.id.setting_version_update, R.id.setting_login_out})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.setting_back_icon:
                finish();
                break;
//              修改登录密码
            case R.id.setting_set_login_pwd:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(SetLoginPasswordActivity.class);
                }
                break;
            case R.id.setting_feed_back:
                if (TextUtils.isEmpty(UserHelper.getCurrentToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(FeedBackActivity.class);
                }
                break;
            case R.id.setting_clear_cache:
                String cache_size = CacheUtil.getCacheSize(this);
                // The empty check compares CacheUtil's formatted size against the exact text 0KB,
                // while the clearing and the displayed size both use GlideCacheUtils.
                if ("0KB".equals(cache_size)) {
                    ToastUtil.showToast(this, "暂无缓存");
                } else {
                    DialogUtil.showStyleDialog(this, "确定要清理缓存吗？", "确定", "取消", true, new DialogUtil.StyleUnifiedDialogImpl() {
                        @Override
                        public void onOk(Dialog dialog) {
                            // login_type is read before the clear and written back after it. With
                            // a token, the stored value is kept (defaulting to 1); without one it
                            // becomes 0. For example, a logged-out user with a stored 2 ends up
                            // with 0.
                            int login_type = 0;
                            if(!TextUtils.isEmpty(UserHelper.getCurrentToken())){
                                login_type = Settings.getInt("login_type", 1);
                            }
                            GlideCacheUtils.getInstance().clearImageAllCache(SettingActivity.this);
                            showProgress("清理中...");
                            // The worker thread only waits 3000 ms before switching back to the UI
                            // thread, so the progress indicator stays up for about three seconds
                            // regardless of how long the clear took.
                            new Thread() {
                                @Override
                                public void run() {
                                    SystemClock.sleep(3000);
                                    runOnUiThread(() -> {
                                        hideProgress();
                                        mineCacheSizeTv.setText(GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this));
                                        ToastUtil.showToast(SettingActivity.this, "清理成功！");
                                    });
                                }
                            }.start();
                            // These run right away on the UI thread, before the delayed refresh,
                            // so the welcome flag and login_type are written without waiting for
                            // the three-second delay.
                            Settings.setBoolean("is_have_welcome",false);
                            Settings.setInt("login_type",login_type);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
//                版本升级
            case R.id.setting_version_update:
                showProgress("检查更新中...");
                getServerVersion();
                break;
            case R.id.setting_login_out:
                DialogUtil.showStyleDialog(this, "确定要退出登录吗？", "确定", "取消", true, new DialogUtil.StyleUnifiedDialogImpl() {
                    @Override
                    public void onOk(Dialog dialog) {
                        // Logs out, then dismisses the dialog before closing the screen.
                        UserHelper.loginOut();
                        ToastUtil.showToast(SettingActivity.this, "您已经退出登录");
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        settingLoginOut.setVisibility(View.VISIBLE);
        settingLine.setVisibility(View.VISIBLE);
    }

    private void getServerVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("client", "android");
        NetworkManager.INSTANCE.post("?act=check&op=check", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String json) {
                // Any non-200 code just hides the indicator without a message; onError covers
                // transport failures with a toast.
                if(GsonUtils.getIntFromJSON(json,"code") == 200){
                    hideProgress();
                    String server_version = GsonUtils.getStringFromJSON(json, "datas", "version");

                    downloadUrl = GsonUtils.getStringFromJSON(json, "datas", "url");
                    // A blank address, or one not starting with http, is replaced by a fixed https
                    // address, so Uri.parse below always receives an http-prefixed string.
                    if (TextUtils.isEmpty(downloadUrl) || !downloadUrl.startsWith("http")) {
                        downloadUrl = "https://www.baidu.com";
                    }
                    // Versions are compared part by part as numbers, so "1.10" is newer than "1.9".
                    if (compareVersion(server_version, getPackageVersion()) > 0) {
                        // On this newer-version path the indicator was already hidden at the top
                        // of the branch. The dialog's accept button opens downloadUrl with an
                        // ACTION_VIEW intent and no transition animation.
                        DialogUtil.showStyleDialog(SettingActivity.this, "当前最新版本为V" + server_version + ",是否立即更新?", "去更新", "取消", true, new DialogUtil.StyleUnifiedDialogImpl() {
                            @Override
                            public void onOk(Dialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(downloadUrl);
                                intent.setData(content_url);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        hideProgress();
                        ToastUtil.showToast(SettingActivity.this, "已近是最新版本了！");
                    }
                } else {
                    hideProgress();
                }
            }

            @Override
            public void onError(String e) {
                hideProgress();
                ToastUtil.showToast(SettingActivity.this, "检查更新失败，请检查网络！");
            }
        });
    }

    /** Compares dotted versions part by part; a missing or non-numeric part counts as 0. */
    private static int compareVersion(String server, String app) {
        // Each part is stripped of non-digits before parsing, so V2 reads as 2 and a part like
        // beta reads as 0. For example, 2.0.1 against 2.0 compares 2 with 2, 0 with 0, then 1 with
        // the missing 0, and returns a positive value.
        String[] s = server.split("\\."), a = app.split("\\.");
        for (int i = 0; i < Math.max(s.length, a.length); i++) {
            String x = i < s.length ? s[i].replaceAll("\\D", "") : "", y = i < a.length ? a[i].replaceAll("\\D", "") : "";
            // Long.compare returns only -1, 0 or 1, so callers test just the sign.
            int diff = Long.compare(x.isEmpty() ? 0 : Long.parseLong(x), y.isEmpty() ? 0 : Long.parseLong(y));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup throws.
     * compareVersion reads the empty string as 0, so any server version with a nonzero part then
     * counts as newer.
     */
    public String getPackageVersion() {
        String pkName = getPackageName();
        String versionName = "";
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(pkName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
