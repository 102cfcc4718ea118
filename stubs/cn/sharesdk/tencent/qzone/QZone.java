/*
 * Stand-in for ShareSDK's QZone platform (a sign-in and share service, not rebuilt).
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public static class ShareParams extends Platform.ShareParams {
    }

    public QZone() {
        super(NAME, 6);
    }
}
