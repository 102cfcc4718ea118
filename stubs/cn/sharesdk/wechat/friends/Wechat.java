/*
 * Stand-in for ShareSDK's Wechat platform (a sign-in and share service, not rebuilt).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }

    public Wechat() {
        super(NAME, 22);
    }
}
