/*
 * Draws the result screen. It reads both eyes' stored font sizes, turns each into a bar height and
 * an acuity label, and then resets both stored values to "0". The right bar uses "score0" and the
 * left bar uses "score1". Buttons lead back to ReadyActivity for a retest or on to AdActivity, and
 * the back key also opens AdActivity.
 */
package visiontest.health.eyetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class ScoreActivity extends UmActivity {
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        initview();
        AdView mAdView = findViewById(R.id.adView_score);
        AdUtil adUtil = new AdUtil();
        adUtil.GetAd(mAdView);
    }

    private void initview() {
        mToolbar = findViewById(R.id.score_toolabr);
        mToolbar.setTitle("");
        TextView mTitle = findViewById(R.id.toolbar_tetle);
        mTitle.setText(R.string.score_activity_title);
        setSupportActionBar(mToolbar);
        //得到测试的折线尺寸数值
        String rightvalue = CacheLocal.CacheGetData("score0", this);
        String leftvalue = CacheLocal.CacheGetData("score1", this);

        View chart_left = findViewById(R.id.chart_left);
        View chart_right = findViewById(R.id.chart_right);
        // Measuring with UNSPECIFIED specs gives each chart frame its natural height before layout
        // runs, and every bar is scaled against that height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        chart_left.measure(w, h);
        chart_right.measure(w, h);
        View chart_color_left = findViewById(R.id.chart_color_left);
        View chart_color_right = findViewById(R.id.chart_color_right);
        View label_left_Lift = findViewById(R.id.label_left_Lift);
        View label_right_lift = findViewById(R.id.label_right_lift);
        TextView label_left = findViewById(R.id.label_left);
        TextView label_right = findViewById(R.id.label_right);
        ViewGroup.LayoutParams label_left_LiftParams1 = label_left_Lift.getLayoutParams();//当前视图的布局参数
        ViewGroup.LayoutParams label_right_liftParams2 = label_right_lift.getLayoutParams();
        ViewGroup.LayoutParams chart_color_leftParams = chart_color_left.getLayoutParams();
        ViewGroup.LayoutParams chart_color_rightParams = chart_color_right.getLayoutParams();
        // Default label. A value that matches none of the branches below, such as "0" or empty,
        // keeps "0.5" and leaves the bar at its layout height.
        label_left.setText("0.5");
        label_right.setText("0.5");
        // Each smaller font size adds a fifth of the measured chart height, and the division
        // happens first. With a height of 252, each step is 50, so "13" gives 100 and "7" gives
        // 200, while "5" gets the full 252.
        if (leftvalue.equals("30"))
        {
            chart_color_leftParams.height = 0;
            label_left_LiftParams1.height = 0;
            label_left.setText("0.5");
        }
        else if (leftvalue.equals("15"))
        {
            chart_color_leftParams.height = (1 * (chart_left.getMeasuredHeight()
                    / 5));
            label_left.setText("0.6");
        }
        else if (leftvalue.equals("13"))
        {
            chart_color_leftParams.height = (2 * (chart_left.getMeasuredHeight()
                    / 5));
            label_left.setText("0.8");
        }
        else if (leftvalue.equals("10"))
        {
            chart_color_leftParams.height = (3 * (chart_left.getMeasuredHeight()
                    / 5));
            label_left.setText("1.0");
        }
        else if (leftvalue.equals("7"))
        {
            chart_color_leftParams.height = (4 * (chart_left.getMeasuredHeight()
                    / 5));
            label_left.setText("1.2");
        }
        else if (leftvalue.equals("5"))
        {
            chart_color_leftParams.height = chart_left.getMeasuredHeight();
            label_left.setText("1.5");
        }
        // Same mapping for the right chart, driven by "score0".
        if (rightvalue.equals("30"))
        {
            chart_color_rightParams.height = 0;
            label_right.setText("0.5");
        }
        else if (rightvalue.equals("15"))
        {
            chart_color_rightParams.height = (1 * (chart_right.getMeasuredHeight()
                    / 5));
            label_right.setText("0.6");
        }
        else if (rightvalue.equals("13"))
        {
            chart_color_rightParams.height = (2 * (chart_right.getMeasuredHeight()
                    / 5));
            label_right.setText("0.8");
        }
        else if (rightvalue.equals("10"))
        {
            chart_color_rightParams.height = (3 * (chart_right.getMeasuredHeight()
                    / 5));
            label_right.setText("1.0");
        }
        else if (rightvalue.equals("7"))
        {
            chart_color_rightParams.height = (4 * (chart_right.getMeasuredHeight()
                    / 5));
            label_right.setText("1.2");
        }
        else if (rightvalue.equals("5"))
        {
            chart_color_rightParams.height = chart_right.getMeasuredHeight();
            label_right.setText("1.5");
        }
        // The label_left_Lift and label_right_lift views take the same height as their bars, which
        // overrides any value set in the branches above.
        label_left_LiftParams1.height = chart_color_leftParams.height;
        label_right_liftParams2.height = chart_color_rightParams.height;

        // A height change on LayoutParams takes effect only when the params are set back on the
        // view, which requests a new layout.
        chart_color_left.setLayoutParams(chart_color_leftParams);
        chart_color_right.setLayoutParams(chart_color_rightParams);
        label_left_Lift.setLayoutParams(label_left_LiftParams1);
        label_right_lift.setLayoutParams(label_right_liftParams2);


        Log.d("-------------","rightvalue"+rightvalue);
        Log.d("-------------","leftvalue"+leftvalue);
        //重置测试成绩
        CacheLocal.CacheSaveWithStr("score0", "0", this);
        CacheLocal.CacheSaveWithStr("score1", "0", this);

        Button btn_retest = findViewById(R.id.btn_retest);
        // Retest starts the flow again at ReadyActivity; this screen stays in the back stack.
        btn_retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ScoreActivity.this, ReadyActivity.class);
                startActivity(intent);
            }
        });
        Button btn_leave = findViewById(R.id.btn_leave);
        // Leaving opens AdActivity without finishing this screen.
        btn_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ScoreActivity.this, AdActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //监听back键
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back opens AdActivity; returning false for every key reports none as handled here.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(ScoreActivity.this,AdActivity.class);
            startActivity(intent);
        }
        return false;
    }
}
