/*
 * Bridges the streaming SDK's stats-log callback to the static _lambda$new$7 handler on
 * PublishLiveActivity, holding no state.
 */
package com.zalviren.wenwan.module.living.ui;

import com.ksyun.media.streamer.logstats.StatsLogReport;

final class PublishLiveActivity$$Lambda$1 implements StatsLogReport.OnLogEventListener {
    /**
     * One shared instance is enough because nothing is captured, so lambdaFactory$ always returns
     * this same object.
     */
    private static final PublishLiveActivity$$Lambda$1 instance = new PublishLiveActivity$$Lambda$1();

    private PublishLiveActivity$$Lambda$1() {
    }

    public static StatsLogReport.OnLogEventListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onLogEvent(StringBuilder statsLog) {
        PublishLiveActivity._lambda$new$7(statsLog);
    }
}
