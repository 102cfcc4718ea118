// Plain stand-in for the KSY streamer SDK's StatsLogReport (com.ksyun.media.streamer.logstats):
// only the listener type for the streamer's statistics log, which the stand-in streamer never
// writes.
package com.ksyun.media.streamer.logstats;

public class StatsLogReport {
    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }
}
