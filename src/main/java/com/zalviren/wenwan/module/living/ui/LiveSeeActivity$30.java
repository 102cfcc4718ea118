package com.zalviren.wenwan.module.living.ui;

/**
 * The viewer's chat listener under its other name (LiveSeeChatListener): on opening it hides the
 * progress on the UI thread.
 */
class LiveSeeActivity$30 extends LiveSeeChatListener {

    LiveSeeActivity$30(LiveSeeActivity activity) {
        super(activity);
    }

    @Override
    public void onOpen() {
        activity.runOnUiThread(LiveSeeActivity$30$$Lambda$1.lambdaFactory$(this));
    }

    static void _lambda$onOpen$0(LiveSeeActivity$30 listener) {
        listener.activity.hideProgress();
    }
}
