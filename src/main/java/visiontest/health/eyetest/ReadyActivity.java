/*
 * Shows the prompt before each eye's test and launches VisionTestActivity with the eye index, 0 or
 * 1, in the "witchEye" extra. Both buttons launch the same test with request 1001. A RESULT_OK in
 * onActivityResult switches the screen to the second eye's prompt and sets witchEye to 1 for the
 * next launch. The ad banner is filled through AdUtil.
 */
package visiontest.health.eyetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class ReadyActivity extends UmActivity {
    private RelativeLayout btn_Go_on_left = null;
    private RelativeLayout btn_Go_on_right = null;
    /**
     * Index of the eye the next test measures, sent as the "witchEye" extra; VisionTestActivity
     * stores that eye's score under "score" plus this index.
     */
    private int witchEye = 0;

    ImageView ready_imageView;
    TextView ready_text;
    TextView Right_text,Left_text;
    private Toolbar mToolbar;
    /**
     * Selects the second-eye layout in updateComponets; it is true from the start and is set true
     * again before each update.
     */
    private boolean on_right_eye =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready);

        TextView title = findViewById(R.id.toolbar_tetle);
        title.setText(R.string.help_title);
        mToolbar = findViewById(R.id.ready_toolabr);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        //为了使用toolbar作为绘制ActionBar Toolbar需要开启返回button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar back arrow just closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run before anything touches the buttons, since it finds them and attaches their
        // listeners.
        initComponets();
        AdView mAdView = findViewById(R.id.adView_ready);
        AdUtil adUtil = new AdUtil();
        adUtil.GetAd(mAdView);

        ready_imageView = findViewById(R.id.ready_imageView);
        ready_text = findViewById(R.id.ready_text);

        ready_text.setText(R.string.ready_text_cont1);
    }

    /**
     * Both buttons do the same thing: they start the test for witchEye as read at click time, so
     * they follow whatever onActivityResult last set.
     */
    private void initCallBack() {
        btn_Go_on_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReadyActivity.this, VisionTestActivity.class);
                intent.putExtra("witchEye", witchEye);
                ReadyActivity.this.startActivityForResult(intent, 1001);
            }

        });
        btn_Go_on_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReadyActivity.this, VisionTestActivity.class);
                intent.putExtra("witchEye", witchEye);
                ReadyActivity.this.startActivityForResult(intent, 1001);
            }

        });
    }

    private void initComponets()
    {
        btn_Go_on_right = findViewById(R.id.Right_layout_btn);
        Right_text = findViewById(R.id.Right_text);
        Right_text.setText(R.string.ready_text_left);

        btn_Go_on_left = findViewById(R.id.Left_layout_btn);
        Left_text = findViewById(R.id.Left_text);
        Left_text.setText(R.string.ready_text_right);

        // Listeners are attached only after both buttons are found, because initCallBack
        // dereferences each of them.
        initCallBack();
    }

    /**
     * RESULT_OK means the first eye is finished, so the next launch tests eye 1. A cancel resets to
     * eye 0 only while the first eye's prompt shows; after that the second eye is tested again, so
     * the first eye's score stays.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1001)
        {
            if (resultCode == RESULT_OK) {
                on_right_eye = true;
                updateComponets();
                this.witchEye = 1;
            }
            if (resultCode == RESULT_CANCELED && btn_Go_on_left.getVisibility() == View.VISIBLE) {
                this.witchEye = 0;
            }
        }
    }
    /**
     * Hides the first-eye button, shows the second, and swaps the picture and text; it uses
     * ready_imageView and ready_text, so it must run after onCreate has found them.
     */
    private void updateComponets()
    {
        if(on_right_eye)
        {
            btn_Go_on_left.setVisibility(View.GONE);
            btn_Go_on_right.setVisibility(View.VISIBLE);
            ready_imageView.setImageResource(R.mipmap.photo_face_down_left_eye);
            ready_text.setText(R.string.ready_text_cont2);
        }
    }
}
