/*
 * Stand-in for ShareSDK's SinaWeibo platform (a sign-in and share service, not rebuilt).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }

    public SinaWeibo() {
        super(NAME, 1);
    }
}
