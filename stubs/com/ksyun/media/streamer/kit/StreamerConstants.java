// Plain stand-in for the KSY streamer SDK's StreamerConstants (com.ksyun.media.streamer.kit):
// the info and error codes the streamer reports and the app's anchor screen switches on.
package com.ksyun.media.streamer.kit;

public class StreamerConstants {
    public static final int KSY_STREAMER_OPEN_STREAM_SUCCESS = 0;
    public static final int KSY_STREAMER_CAMERA_INIT_DONE = 1000;

    public static final int KSY_STREAMER_OPEN_STREAM_ERROR = -1006;
    public static final int KSY_STREAMER_OPEN_STREAM_ERROR_GSLB_IP_PARSE = -1009;
    public static final int KSY_STREAMER_CAMERA_ERROR_UNKNOWN = -2001;
    public static final int KSY_STREAMER_CAMERA_ERROR_START_FAILED = -2002;
    public static final int KSY_STREAMER_CAMERA_ERROR_SERVER_DIED = -2006;
}
