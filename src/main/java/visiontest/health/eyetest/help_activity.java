/*
 * Shows the help screen, with a toolbar whose back arrow closes it, an ad banner filled through
 * AdUtil, and a button that starts the test flow at ReadyActivity.
 */
package visiontest.health.eyetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class help_activity extends UmActivity {


    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_activity);

        TextView title = findViewById(R.id.toolbar_tetle);
        title.setText(R.string.help_title);
        mToolbar = findViewById(R.id.help_toolabr);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        //为了使用toolbar作为绘制ActionBar Toolbar需要开启返回button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation arrow only finishes this activity; no result is set.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        AdView mAdView = findViewById(R.id.adView_help);
        AdUtil adUtil = new AdUtil();
        adUtil.GetAd(mAdView);
        // Opens ReadyActivity without finishing, so pressing back returns to this help screen.
        RelativeLayout mLayoutbtn = findViewById(R.id.help_btn);
        mLayoutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(help_activity.this, ReadyActivity.class);
                startActivity(intent);
            }
        });


    }

}
