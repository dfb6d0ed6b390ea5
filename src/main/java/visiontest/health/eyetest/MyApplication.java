/*
 * Sets up xUtils and Google Analytics once at process start, and hands activities one shared
 * Tracker that is created on first use.
 */
package visiontest.health.eyetest;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.xutils.x;

public class MyApplication extends Application {

    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;


    @Override
    public void onCreate() {
        super.onCreate();
        //初始化xUtils
        x.Ext.init(this);
        sAnalytics = GoogleAnalytics.getInstance(this);
        // The period is in seconds, so queued hits are sent about every second.
        GoogleAnalytics.getInstance(this).setLocalDispatchPeriod(1);
    }

    /**
     * Synchronized so that concurrent first calls build only one Tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker("UA-00000000-0");
        }
        return sTracker;
    }
}
