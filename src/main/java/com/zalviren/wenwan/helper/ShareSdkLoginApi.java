/*
 * Runs a third-party login through ShareSDK for a platform name set beforehand with setPlatform,
 * and reports the outcome to a ShareLoginListener. login clears any valid authorization, registers
 * SDK callbacks and asks for user info. The callbacks forward only user-info actions, as Messages,
 * to a main-looper Handler. handleMessage turns those into AUTH_* codes and, on success, a
 * ShareLoginBean read from the platform's local store. The platform string chooses the SDK
 * platform and is echoed back to the listener for the init-fail, cancel and fail results.
 */
package com.zalviren.wenwan.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;

public class ShareSdkLoginApi implements Handler.Callback {

    /** 开始授权后直接取消 */
    public static final int AUTH_CANCEL = 1022;
    /** 授权出错 */
    public static final int AUTH_FAIL = 766;
    public static final int AUTH_LAST_SUCCESS = 1534;
    /** 授权初始化错 */
    public static final int AUTH_INIT_FAIL = 1278;
    /** 授权成功 */
    public static final int AUTH_SUCCESS = 510;

    /**
     * Internal message codes used between the SDK callbacks and handleMessage, kept separate from
     * the public AUTH_* results given to the listener.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private String platform;

    /**
     * Bound to the main looper, so handleMessage, and the listener and Toast it calls, run on the
     * UI thread whichever thread the SDK callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private final ShareLoginListener loginListener;

    /**
     * Saved by login so the error Toast in handleMessage has a context.
     */
    private Context context;

    public ShareSdkLoginApi(ShareLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void login(Activity context) {
        this.context = context;
        MobSDK.init(context);
        Platform plat = ShareSDK.getPlatform(platform);
        // When ShareSDK knows no platform by this name, the listener gets AUTH_INIT_FAIL at once
        // and no request is made.
        if (plat == null) {
            loginListener.onShareLoginCallBack(AUTH_INIT_FAIL, platform, null);
            return;
        }
        LogCatUtil.e("appdebug", "plat.isAuthValid()：" + plat.isAuthValid());
        // Dropping a still-valid account makes the platform authorize again, so the user info that
        // follows belongs to whoever signs in now.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                LogCatUtil.e("appdebug", "action--complete:" + action);
                // Only ACTION_USER_INFOR results are forwarded, and callbacks for other actions
                // are only logged. The platform name is sent rather than the object, and
                // handleMessage looks the platform up again by that name.
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_COMPLETE;
                    msg.arg2 = action;
                    msg.obj = plat.getName();
                    handler.sendMessage(msg);

                }
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                LogCatUtil.e("appdebug", "action--error--授权失败:" + action);
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_ERROR;
                    msg.arg2 = action;
                    msg.obj = t;
                    handler.sendMessage(msg);
                }
                t.printStackTrace();
            }

            @Override
            public void onCancel(Platform plat, int action) {
                LogCatUtil.e("appdebug", "action--cancel:" + action);
                if (action == Platform.ACTION_USER_INFOR) {
                    Message msg = new Message();
                    msg.what = MSG_AUTH_CANCEL;
                    msg.arg2 = action;
                    msg.obj = plat;
                    handler.sendMessage(msg);
                }
            }

        });
        // Starts the request whose results arrive in the listener registered above.
        plat.showUser(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        LogCatUtil.e("appdebug", "处理消息:" + msg);

        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                loginListener.onShareLoginCallBack(AUTH_CANCEL, platform, null);
                break;
            }
            case MSG_AUTH_ERROR: {
                loginListener.onShareLoginCallBack(AUTH_FAIL, platform, null);
                // The Throwable was put into msg.obj by onError, which is why this cast holds for
                // MSG_AUTH_ERROR.
                Throwable t = (Throwable) msg.obj;
                String text = "第三方登录异常: " + t.getMessage();
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                t.printStackTrace();
                break;
            }
            case MSG_AUTH_COMPLETE: {
                // The profile comes from the platform's PlatformDb, and unionid is pulled from its
                // exported JSON. Note that the bean's openid field receives the db user id.
                String platformName = (String) msg.obj;
                Platform platform = ShareSDK.getPlatform(platformName);
                PlatformDb db = platform.getDb();
                String userName = db.getUserName();
                String avatar = db.getUserIcon();
                String sex = db.getUserGender();
                String shareId = db.getUserId();
                String openId = GsonUtils.getStringFromJSON(db.exportData(), "openid");
                String unionId = GsonUtils.getStringFromJSON(db.exportData(), "unionid");

                ShareLoginBean shareLoginBean = new ShareLoginBean();
                shareLoginBean.setOpenid(shareId);
                shareLoginBean.setUnionId(unionId);
                shareLoginBean.setNickname(userName);
                shareLoginBean.setHeadImgurl(avatar);

                loginListener.onShareLoginCallBack(AUTH_SUCCESS, platformName, shareLoginBean);
                break;
            }

        }
        // Returning false marks the message as unhandled, but the Handler was built with this
        // callback and no subclass, so nothing further runs.
        return false;
    }

    public interface ShareLoginListener {

        /**
         * flag is one of the AUTH_* codes, and shareLoginBean is non-null only with AUTH_SUCCESS.
         * For success, platformName is the SDK's platform name; for the other results it is the
         * configured platform string.
         */
        void onShareLoginCallBack(int flag, String platformName, ShareLoginBean shareLoginBean);
    }

    /**
     * A non-static inner class, so an instance needs an enclosing ShareSdkLoginApi, as in
     * handleMessage.
     */
    public class ShareLoginBean {
        private String headImgUrl;
        private String nickname;
        private String openid;
        private String unionId;

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgurl() {
            return headImgUrl;
        }

        public void setHeadImgurl(String headImgurl) {
            this.headImgUrl = headImgurl;
        }
    }

}
