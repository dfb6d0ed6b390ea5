/*
 * Drives the app's screens under Robolectric and checks the flow. Help opens ready, ready runs one
 * vision test per eye, the vision test shrinks or keeps the letter and stores a score, and the
 * score screen shows and clears both eyes before leaving for the ad screen. Private helpers read
 * texts, press toolbar arrows, take the next started intent and answer a letter, so each test
 * builds an activity, acts on its views and asserts what it started or stored. Scores pass between
 * screens only through the CacheLocal keys score0 and score1.
 */
package visiontest.health.eyetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The test application, used as the context for cache writes that the activities then read, so
     * it shares one store with them.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses every ImageButton child of the toolbar, which is how the navigation arrow is reached
     * without its id; any other ImageButton in the bar would be pressed too.
     */
    private static void clickUpArrow(Activity a, int toolbar) {
        Toolbar bar = a.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * starts in order, and a start that never happened fails on the null intent.
     */
    private static Intent started(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The extra "witchEye" selects the eye: the ready screen sends 0 for the first eye and 1 for
     * the second.
     */
    private static VisionTestActivity visionTest(int eye) {
        Intent intent = new Intent().putExtra("witchEye", eye);
        return Robolectric.buildActivity(VisionTestActivity.class, intent).setup().get();
    }

    /**
     * A single ACTION_DOWN at (0, 0) on the prompt is enough to reveal the answer grid and the
     * too-small button, as the size test asserts.
     */
    private static void touchPrompt(Activity a) {
        a.findViewById(R.id.to_test_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Touches the prompt, then picks the shown letter or another one. */
    private static void answer(VisionTestActivity a, boolean right) {
        touchPrompt(a);
        GridView grid = a.findViewById(R.id.girdView);
        for (int i = 0; i < grid.getCount(); i++) {
            // Picks the first cell whose match with the shown letter equals right, and clicks it
            // with a null view, position i and id i; if no cell qualifies, nothing is clicked.
            if (grid.getAdapter().getItem(i).equals(text(a, R.id.txt_letter)) == right) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
    }

    private static float letterSize(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_letter)).getTextSize();
    }

    @Test
    public void startOpensTheHelpScreenFromTheManifest() {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        help_activity a = Robolectric.buildActivity(help_activity.class, launch).setup().get();
        assertEquals(help_activity.class.getName(), launch.getComponent().getClassName());
        assertEquals(app.getString(R.string.help_title), text(a, R.id.toolbar_tetle));
    }

    @Test
    public void helpButtonOpensReadyAndTheArrowCloses() {
        help_activity a = Robolectric.buildActivity(help_activity.class).setup().get();
        a.findViewById(R.id.help_btn).performClick();
        started(a, ReadyActivity.class);
        clickUpArrow(a, R.id.help_toolabr);
        assertTrue(a.isFinishing());
    }

    @Test
    public void readyTestsTheSecondEyeAfterTheFirstIsDone() {
        ReadyActivity a = Robolectric.buildActivity(ReadyActivity.class).setup().get();
        // Before any result comes back, the screen shows the first prompt, and the left button
        // starts eye 0.
        assertEquals(app.getString(R.string.ready_text_cont1), text(a, R.id.ready_text));
        a.findViewById(R.id.Left_layout_btn).performClick();
        Intent first = started(a, VisionTestActivity.class);
        assertEquals(0, first.getIntExtra("witchEye", -1));
        // A RESULT_OK from the first test hides the left button and switches the text and image to
        // the second eye.
        shadowOf(a).receiveResult(first, Activity.RESULT_OK, null);
        assertEquals(View.GONE, a.findViewById(R.id.Left_layout_btn).getVisibility());
        assertEquals(app.getString(R.string.ready_text_cont2), text(a, R.id.ready_text));
        ImageView image = a.findViewById(R.id.ready_imageView);
        assertEquals(R.mipmap.photo_face_down_left_eye, shadowOf(image.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.Right_layout_btn).performClick();
        Intent second = started(a, VisionTestActivity.class);
        assertEquals(1, second.getIntExtra("witchEye", -1));
        // A cancelled second-eye test starts the second eye again, as the screen still prompts.
        shadowOf(a).receiveResult(second, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.Right_layout_btn).performClick();
        assertEquals(1, started(a, VisionTestActivity.class).getIntExtra("witchEye", -1));
        clickUpArrow(a, R.id.ready_toolabr);
        assertTrue(a.isFinishing());
    }

    @Test
    public void rightLettersShrinkAndSaveTheFirstEyesScore() {
        // Six right answers in a row shrink the letter from 30 to 15 after the first and to 5
        // after the sixth. The first eye then returns RESULT_OK and finishes, with the last size
        // stored under score0.
        VisionTestActivity a = visionTest(0);
        assertEquals(30f, letterSize(a), 0.01);
        touchPrompt(a);
        assertEquals(4, ((GridView) a.findViewById(R.id.girdView)).getCount());
        assertTrue(a.findViewById(R.id.btn_tooSmall_to_see_clear).isShown());
        answer(a, true);
        assertEquals("15", CacheLocal.CacheGetData("score0", a));
        assertEquals(15f, letterSize(a), 0.01);
        for (int i = 0; i < 5; i++) {
            answer(a, true);
        }
        assertEquals("5", CacheLocal.CacheGetData("score0", a));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongLettersAndTooSmallKeepTheSizeAndALastRightLetterStillSaves() {
        VisionTestActivity a = visionTest(1);
        answer(a, false);
        a.findViewById(R.id.btn_tooSmall_to_see_clear).performClick();
        assertEquals(30f, letterSize(a), 0.01);
        // A wrong letter and the too-small button leave score1 empty. After four more wrong
        // letters, the second eye's test opens the score screen instead of returning a result.
        assertEquals("", CacheLocal.CacheGetData("score1", a));
        for (int i = 0; i < 4; i++) {
            answer(a, false);
        }
        started(a, ScoreActivity.class);
        // A right letter on the last attempt still saves the size it reached.
        VisionTestActivity last = visionTest(0);
        for (int i = 0; i < 5; i++) {
            answer(last, false);
        }
        answer(last, true);
        assertEquals("15", CacheLocal.CacheGetData("score0", last));
        assertTrue(last.isFinishing());
    }

    @Test
    public void scoreShowsBothEyesResetsThemAndLeaves() {
        // score0 is shown on the right label and bar, and score1 on the left. Here 15 reads 0.6
        // with height 30, and 5 reads 1.5 with height 150.
        CacheLocal.CacheSaveWithStr("score0", "15", app);
        CacheLocal.CacheSaveWithStr("score1", "5", app);
        ScoreActivity a = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        assertEquals("0.6", text(a, R.id.label_right));
        assertEquals("1.5", text(a, R.id.label_left));
        assertEquals(30, a.findViewById(R.id.chart_color_right).getLayoutParams().height);
        assertEquals(150, a.findViewById(R.id.label_left_Lift).getLayoutParams().height);
        // Showing the scores resets both keys to "0", so a retest starts clean.
        assertEquals("0", CacheLocal.CacheGetData("score0", a));
        assertEquals("0", CacheLocal.CacheGetData("score1", a));
        a.findViewById(R.id.btn_retest).performClick();
        started(a, ReadyActivity.class);
        a.findViewById(R.id.btn_leave).performClick();
        started(a, AdActivity.class);
        // The back key leaves the same way the leave button does, by starting the ad screen.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(a, AdActivity.class);
    }

    @Test
    public void scoreMapsEachSizeToItsLabelAndBar() {
        // Each row is a stored size, the label it should show and the bar height. An empty string,
        // as for a never-saved key, maps like 30 to 0.5 with a zero bar.
        String[][] cases = {{"30", "0.5", "0"}, {"13", "0.8", "60"}, {"10", "1.0", "90"},
                {"7", "1.2", "120"}, {"", "0.5", "0"}};
        for (String[] c : cases) {
            CacheLocal.CacheSaveWithStr("score0", c[0], app);
            CacheLocal.CacheSaveWithStr("score1", c[0], app);
            ScoreActivity a = Robolectric.buildActivity(ScoreActivity.class).setup().get();
            assertEquals(c[1], text(a, R.id.label_left));
            assertEquals(c[1], text(a, R.id.label_right));
            assertEquals(Integer.parseInt(c[2]), a.findViewById(R.id.chart_color_left).getLayoutParams().height);
            assertEquals(Integer.parseInt(c[2]), a.findViewById(R.id.label_right_lift).getLayoutParams().height);
        }
    }

    @Test
    public void leavingClosesTheAppsScreens() {
        AdActivity a = Robolectric.buildActivity(AdActivity.class).setup().get();
        a.findViewById(R.id.btn_leave).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void everyResumeSendsAScreenView() {
        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class).setup();
        // setup resumes once and resume runs again, so each resume logs one hit under the tag
        // "Tracker", and the second log holds the text "打开APP".
        screen.pause().resume();
        assertEquals(2, ShadowLog.getLogsForTag("Tracker").size());
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.contains("打开APP"));
    }

    @Test
    public void everyScreenLoadsItsBanner() {
        Activity[] screens = {Robolectric.buildActivity(help_activity.class).setup().get(),
                Robolectric.buildActivity(ReadyActivity.class).setup().get(),
                Robolectric.buildActivity(ScoreActivity.class).setup().get(),
                Robolectric.buildActivity(AdActivity.class).setup().get()};
        // Ad view ids in the same order as the screens above, so index i pairs each screen with
        // its own banner.
        int[] ads = {R.id.adView_help, R.id.adView_ready, R.id.adView_score, R.id.adView_ad};
        for (int i = 0; i < ads.length; i++) {
            assertEquals("Ad", text(screens[i], ads[i]));
        }
    }

    @Test
    public void cacheReadsWhatWasSavedAndEmptyForAMissingKey() {
        CacheLocal.CacheSaveWithStr("key", "value", app);
        assertEquals("value", CacheLocal.CacheGetData("key", app));
        // A key never saved reads as "", not null, which is why the score screen receives an empty
        // string for a missing eye.
        assertEquals("", CacheLocal.CacheGetData("missing", app));
    }
}
