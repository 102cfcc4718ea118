/*
 * Stand-in for ShareSDK's stored platform account (a sign-in service, not rebuilt).
 */
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {
    String userId;
    String userName;
    String userIcon;
    String userGender;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    /** The account as JSON; the platform's open id is the user id. */
    public String exportData() {
        try {
            return new JSONObject().put("userID", userId).put("nickname", userName).put("icon", userIcon)
                    .put("gender", userGender).put("openid", userId).put("unionid", userId).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
