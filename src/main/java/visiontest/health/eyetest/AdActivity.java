package visiontest.health.eyetest;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * The screen that leaving goes through: a banner ad and a button that closes all of the app's
 * screens.
 */
public class AdActivity extends UmActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        AdView mAdView = findViewById(R.id.adView_ad);
        AdUtil adUtil = new AdUtil();
        adUtil.GetAd(mAdView);
        findViewById(R.id.btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }
}
