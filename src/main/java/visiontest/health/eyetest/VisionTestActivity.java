/*
 * Runs the letter test for one eye. It shows a target letter at some font size, then four distinct
 * letters to choose from, and checks the choice. A correct answer moves to the next smaller size
 * in FONT_SIZE and stores that size as the eye's score. A wrong answer, or a tap on the too-small
 * button, draws a new letter at the same size. After six answers, the first eye returns RESULT_OK
 * to ReadyActivity and the second eye opens ScoreActivity.
 */
package visiontest.health.eyetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VisionTestActivity extends UmActivity {
    /**
     * Font sizes in sp, largest first; curFontSizeIndex walks this array, and ScoreActivity maps
     * these same values to labels.
     */
    public int[] FONT_SIZE = {30, 15, 13, 10, 7, 5};
    private GridView gridView;
    private TextView txt_letter;
    private int curFontSizeIndex = 0;
    /**
     * Answers left. Each answer, right or wrong, uses one, so a test ends after at most six.
     */
    private int restCount = 6;

    ArrayList<String> mList;

    private Toolbar mToolbar;
    View to_test_view, to_answer_view;
    Button btn_tooSmall_to_see_clear;
    private String curLetter;


    private int witchEye = 0;
    int c = 0;
    private boolean slideLeftToRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiont_test);
        InitView();
        get_a_random_letter();
    }

    private void InitView() {
        // A missing extra defaults to 0, the first eye.
        witchEye = getIntent().getIntExtra("witchEye", 0);
        mToolbar = findViewById(R.id.main_toolabr);
        mToolbar.setTitle("");
        TextView title = findViewById(R.id.toolbar_tetle);
        title.setText(R.string.vision_activity_title);
        setSupportActionBar(mToolbar);


        gridView = findViewById(R.id.girdView);
        txt_letter = findViewById(R.id.txt_letter);


        to_test_view = findViewById(R.id.to_test_view);
        to_answer_view = findViewById(R.id.to_answer_view);
        View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        LinearLayout visiont_layout = findViewById(R.id.visiont_layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(visiont_layout.getLayoutParams());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(visiont_layout.getLayoutParams());
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(visiont_layout.getLayoutParams());
        params.gravity = Gravity.LEFT;
        params2.gravity = Gravity.BOTTOM;
        params3.gravity = Gravity.CENTER;
        // Only the last setLayoutParams call counts, so eye 1 ends up with BOTTOM gravity.
        // slideLeftToRight flips the slide direction of the choice animations.
        if (witchEye == 1) {
            visiont_layout.setLayoutParams(params);
            visiont_layout.setLayoutParams(params3);
            visiont_layout.setLayoutParams(params2);
            slideLeftToRight = true;
            c = 0;
        }


        // Needs gridView, to_test_view and to_answer_view already found, since it attaches
        // listeners to them.
        initCallbacks();
        btn_tooSmall_to_see_clear = findViewById(R.id.btn_tooSmall_to_see_clear);
        btn_tooSmall_to_see_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string never equals the one-letter curLetter, so this counts as a wrong
                // answer.
                oprateWithLogic("");
            }
        });

    }

    /**
     * 添加回调
     */
    private void initCallbacks() {
        // Touching the prompt swaps it for the choices: it fills the grid from mList, which
        // random() built, and slides the choices in.
        to_test_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SetGridData(mList);
                to_answer_view.setVisibility(View.VISIBLE);
                gridView.setAnimation(AnimationUtils.makeInAnimation(VisionTestActivity.this, slideLeftToRight));
                btn_tooSmall_to_see_clear.setAnimation(AnimationUtils.makeInAnimation(VisionTestActivity.this, slideLeftToRight));
                to_test_view.setVisibility(View.GONE);
                return false;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position,
                                    long id) {
                // The position indexes mList directly, since the grid's adapter was built from
                // that same list.
                String str = VisionTestActivity.this.mList.get(position);
                oprateWithLogic(str);
            }
        });
    }

    /**
     * 设置数据
     */
    private void SetGridData(ArrayList<String> list) {
        GridAdapter adapter = new GridAdapter(this, list);
        this.gridView.setAdapter(adapter);
    }

    /**
     * 随机生
     */
    private void random() {
        mList = new ArrayList<String>();
        List<Integer> list = new ArrayList<Integer>();
        // Codes 65 to 90 are the uppercase letters A to Z; removing each picked code keeps the
        // four choices distinct.
        for (int k = 65; k < 91; k++) {
            list.add(k);
        }
        char[] array = new char[4];
        Random random = new Random();
        for (int i = 0; i < 4; ++i) {
            int n = random.nextInt(list.size());
            array[i] = (char) list.get(n).intValue();
            list.remove(n);
            mList.add("" + array[i]);
        }
        // The target is one of the four choices, so exactly one grid entry matches curLetter.
        txt_letter.setText("" + array[random.nextInt(4)]);
        curLetter = txt_letter.getText().toString();

    }

    private void get_a_random_letter() {
        // Guards the FONT_SIZE index once every size has been passed.
        if (this.curFontSizeIndex == FONT_SIZE.length) {
            return;
        }
        random();
        // setTextSize with one argument uses sp units.
        this.txt_letter.setTextSize(this.FONT_SIZE[this.curFontSizeIndex]);
    }

    /**
     * 选择逻辑判断
     */
    private void oprateWithLogic(String letter) {
        // A correct answer at index 0 (size 30) raises the index to 1 and saves "15", so the
        // stored score is always the next size to test. A correct answer at the last size, 5,
        // saves nothing, which leaves the "5" from the step before.
        if (letter.equals(this.curLetter)) {
            this.restCount = (-1 + this.restCount);
            this.curFontSizeIndex = (1 + this.curFontSizeIndex);
            if (this.curFontSizeIndex < this.FONT_SIZE.length) {
                CacheLocal.CacheSaveWithStr("score" + witchEye, this.FONT_SIZE[this.curFontSizeIndex] + "", this);
            }
            // Using up all six answers ends the test even if sizes remain.
            if (this.restCount <= 0) {
                handleJumpActivity();
            } else {
                if (this.curFontSizeIndex < this.FONT_SIZE.length) {
                    HangUpChoices();
                    get_a_random_letter();
                    return;
                }
                handleJumpActivity();
                handleJumpActivity();
                return;
            }
        } else {
            // A wrong answer keeps the same size; only restCount drops before a new letter is
            // drawn.
            this.HangUpChoices();
            this.restCount = (-1 + this.restCount);
            if (this.restCount <= 0) {
                handleJumpActivity();
            } else {
                get_a_random_letter();
            }
        }
    }

    /**
     * Hides the choices and shows the prompt again, so the next round starts with a touch on
     * to_test_view.
     */
    private void HangUpChoices() {
        if (witchEye == 0) {
            to_answer_view.setVisibility(View.GONE);
            to_answer_view.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            gridView.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            btn_tooSmall_to_see_clear.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            to_test_view.setVisibility(View.VISIBLE);
        } else {
            to_answer_view.setVisibility(View.GONE);
            to_answer_view.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            gridView.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            btn_tooSmall_to_see_clear.setAnimation(AnimationUtils.makeOutAnimation(VisionTestActivity.this, slideLeftToRight));
            to_test_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the second eye this opens ScoreActivity with request 1002 and stays open. For the first
     * eye it returns RESULT_OK and closes, which ReadyActivity uses to switch to the second eye.
     */
    private void handleJumpActivity() {
        if (witchEye == 1) {
            Intent intent = new Intent(VisionTestActivity.this, ScoreActivity.class);
            VisionTestActivity.this.startActivityForResult(intent, 1002);
        }
        if (this.witchEye == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes a -2 result from the score screen back to the caller and closes.
        if ((requestCode == 1002) && (resultCode == -2)) {
            setResult(-2);
            finish();
        }
    }
}
