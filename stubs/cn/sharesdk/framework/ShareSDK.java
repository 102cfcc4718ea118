/*
 * Stand-in for ShareSDK's entry point (a sign-in and share service, not rebuilt): it hands out
 * the platforms and keeps the platform users that a run or a test signs in with.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    static final Map<String, PlatformUser> users = new HashMap<>();
    private static final Map<String, Platform> platforms = new HashMap<>();

    static class PlatformUser {
        final String id;
        final String name;
        final String icon;

        PlatformUser(String id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    public static void initSDK(Context context) {
    }

    /** null for a name that is no platform. */
    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            Platform platform = null;
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            }
            platforms.put(name, platform);
        }
        return platforms.get(name);
    }

    /** The user that the platform's authorisation signs in with. */
    public static void setPlatformUser(String platformName, String userId, String userName, String icon) {
        users.put(platformName, new PlatformUser(userId, userName, icon));
    }
}
