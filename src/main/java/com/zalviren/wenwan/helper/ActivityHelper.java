package com.zalviren.wenwan.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first; AppBaseActivity adds each in onCreate and removes it in
 * onDestroy, so a two-step flow can finish the step before it.
 */
public class ActivityHelper {
    public static List<Activity> activities = new ArrayList<>();
}
