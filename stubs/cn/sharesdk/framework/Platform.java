/*
 * Stand-in for a ShareSDK platform (WeChat, QQ, Weibo: sign-in and share services, not rebuilt).
 * showUser completes the authorisation at once with the platform user that a run or a test has
 * configured through ShareSDK.setPlatformUser, or fails when none is; share completes at once.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShare;

    protected Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setComment(String comment) {
            params.put("comment", comment);
        }

        public Object get(String key) {
            return params.get(key);
        }
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getSortId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    /**
     * removeCookie is ignored in this stub, unlike ShareSDK, where true also clears the platform's
     * web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
        db.userGender = null;
    }

    /**
     * The flag is ignored in this stub, unlike ShareSDK, where SSOSetting(true) turns off sign-in
     * through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    /** Authorises with the configured platform user and reports ACTION_USER_INFOR. */
    public void showUser(String account) {
        ShareSDK.PlatformUser user = ShareSDK.users.get(name);
        if (listener == null) {
            return;
        }
        if (user == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " 未登录"));
            return;
        }
        db.userId = user.id;
        db.userName = user.name;
        db.userIcon = user.icon;
        // The gender is fixed at "m" in this stub, whereas ShareSDK takes it from the platform
        // user's profile.
        db.userGender = "m";
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", user.name);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    /** What was shared last on this platform. */
    public ShareParams getLastShare() {
        return lastShare;
    }
}
