/*
 * Base activity that reports each resume to Umeng and Google Analytics and each pause to Umeng;
 * subclasses that keep this onResume all send a screen view under the same fixed name.
 */
package visiontest.health.eyetest;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

public class UmActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MyApplication application = (MyApplication) getApplication();
        Tracker t = application.getDefaultTracker();
        t.setScreenName("打开APP");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
