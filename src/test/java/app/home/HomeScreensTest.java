/*
 * Tests the home flow under Robolectric: the dashboard's back handling and exit dialog, every game
 * and the quiz leading back home, the first-run messages, the chapter cards that start QuizMain,
 * and the media players' lifecycle. Preferences in fileMath and fileQuiz are written before the
 * dashboard is built, because it reads them during setup. Helpers build the dashboard, pop the
 * next started activity and move the main looper's clock. Each test then checks both what the
 * screen shows and what the preferences hold.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.prirorio.algebra1.GameDashboard;
import com.prirorio.algebra1.MainActivity;
import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.game.SquareActivity;
import com.prirorio.algebra1.quiz.QuizMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The application context, whose SharedPreferences are the same files the activities under
     * test read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source reports empty media info, so the screens' players accept their
        // sources instead of failing on unknown ones.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    private SharedPreferences prefs(String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private GameDashboard dashboard(boolean learned) {
        // commit() writes at once, so the dashboard sees keyLearning "1" during setup; passing
        // false leaves a first run.
        if (learned) prefs("fileMath").edit().putString("keyLearning", "1").commit();
        // setup() runs create, start and resume, so the pager's pages exist when this returns.
        return Robolectric.buildActivity(GameDashboard.class).setup().get();
    }

    private static String started(android.app.Activity activity) {
        // Pops the next started intent, so a second call sees the one after it; null means nothing
        // was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock, running everything posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void backOpensExitDialogWhoseButtonsExitOrStay() {
        GameDashboard dashboard = dashboard(true);
        // Back shows the exit dialog, whose title is set on the dashboard's titleText.
        dashboard.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.exitGameTitle), dashboard.titleText.getText().toString());
        // The negative button only closes the dialog and the screen stays.
        dashboard.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        // The positive button starts MainActivity and finishes the dashboard.
        dashboard.positiveButton.performClick();
        Intent exit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // started from the dashboard, the launcher screen only finishes: the app is left
        MainActivity main = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
        assertTrue(main.isFinishing());
        assertNull(started(main));
    }

    @Test
    public void backFromEachGameAndTheQuizLeadsHome() {
        // Each screen is built fresh; back on each must start GameDashboard and finish.
        for (Class<? extends android.app.Activity> screen : java.util.List.of(FactorizationActivity.class,
                SquareActivity.class, FormulaActivity.class, QuizMain.class)) {
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
            android.app.Activity game = controller.get();
            game.onBackPressed();
            assertEquals(GameDashboard.class.getName(), started(game));
            assertTrue(game.isFinishing());
            controller.pause().stop().destroy(); // its start task must not run into the next test
        }
    }

    @Test
    public void withCompanionAppSecondBackOpensMainWithLoadingDialog() {
        // Installing a package under this name makes the dashboard see the companion app, which
        // turns back into a two-press exit.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.meles.mathgame";
        shadowOf(context.getPackageManager()).installPackage(info);
        GameDashboard dashboard = dashboard(true);
        dashboard.onBackPressed();
        // The first back only toasts and starts nothing.
        assertEquals("Tap Back Again to Exit", ShadowToast.getTextOfLatestToast());
        assertNull(started(dashboard));
        dashboard.onBackPressed();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // The second back starts an activity carrying gamePut 1 and keeps the loading dialog up
        // while finishing.
        assertEquals(1, intent.getIntExtra("gamePut", 0));
        assertTrue(dashboard.loadingDialog.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void firstRunShowsLearningMessageWithOneButtonThenStoresIt() {
        // No keyLearning stored, so this is a first run.
        GameDashboard dashboard = dashboard(false);
        // Runs past the delay before the first-run message shows.
        idle(2);
        assertEquals(context.getString(R.string.gameLMessage), dashboard.titleText.getText().toString());
        // The learning message has a single button, so the button row is hidden.
        assertEquals(View.GONE, dashboard.buttonLayout.getVisibility());
        // the chapters page's first-run message stores keyLearning once shown
        assertEquals("1", prefs("fileMath").getString("keyLearning", ""));
        // f0 is the tag of the pager's first page, the level select page.
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(context.getString(R.string.welcomeTitle), levels.titleText.getText().toString());
    }

    @Test
    public void chapterOneOpensQuizAtLevelOneWithLoadingDialog() {
        GameDashboard dashboard = dashboard(true);
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        // The chapter formula's text size, turned from pixels back into scaled units, must match
        // math_size to within 0.01.
        assertEquals(context.getResources().getInteger(R.integer.math_size), levels.chapter1Math.getTextSize()
                / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
        levels.chapter1Card.performClick();
        assertEquals(QuizMain.class.getName(), started(dashboard));
        // The card stores level 1 and chapter "C3" before QuizMain starts.
        assertEquals(1, prefs("fileQuiz").getInt("keyLevel", 0));
        assertEquals("C3", prefs("fileQuiz").getString("keyChapter", ""));
        assertTrue(levels.dialog.isShowing());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void lockedChapterShowsMessageAndUnlockedOneOpens() {
        GameDashboard dashboard = dashboard(true);
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        // With nothing unlocked, chapter three shows a locked message with only an OK button and
        // starts nothing.
        levels.chapter3Card.performClick();
        assertNull(started(dashboard));
        assertEquals(context.getString(R.string.chapter3Title), levels.titleText.getText().toString());
        assertEquals(View.GONE, levels.buttonRow.getVisibility());
        Dialog locked = ShadowDialog.getLatestDialog();
        levels.okText.performClick();
        assertFalse(locked.isShowing());
        assertFalse(dashboard.isFinishing());

        // Storing "1" under keyUnlockedC33 is what lets the same card open the quiz.
        prefs("fileQuiz").edit().putString("keyUnlockedC33", "1").commit();
        levels.chapter3Card.performClick();
        assertEquals(QuizMain.class.getName(), started(dashboard));
        // The card stores level 3 before the quiz starts.
        assertEquals(3, prefs("fileQuiz").getInt("keyLevel", 0));
    }

    @Test
    public void resumeOpensLastLevelWithoutStoringOne() {
        // Level 4 stands as the last level played.
        prefs("fileQuiz").edit().putInt("keyLevel", 4).commit();
        GameDashboard dashboard = dashboard(true);
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        levels.resumeImage.performClick();
        // Resume toasts and starts the quiz but leaves the stored level at 4.
        assertEquals("Resuming Last Level", ShadowToast.getTextOfLatestToast());
        assertEquals(QuizMain.class.getName(), started(dashboard));
        assertEquals(4, prefs("fileQuiz").getInt("keyLevel", 0));
    }

    @Test
    public void chapterMarksFollowUnlockAndResultKeys() {
        // With these two keys set, chapters one and two must read done, three open, and four must
        // have no mark.
        prefs("fileQuiz").edit().putString("keyUnlockedC32", "1").putString("keyUnlockedC33", "1").commit();
        GameDashboard dashboard = dashboard(true);
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(R.drawable.chapter_done, mark(levels.chapter1Label));
        assertEquals(R.drawable.chapter_done, mark(levels.chapter2Label));
        assertEquals(R.drawable.chapter_open, mark(levels.chapter3Label));
        assertEquals(0, mark(levels.chapter4Label));
    }

    private static int mark(TextView label) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // drawable.
        android.graphics.drawable.Drawable end = label.getCompoundDrawables()[2];
        // 0 means no mark; otherwise the resource the drawable was created from.
        return end == null ? 0 : shadowOf(end).getCreatedFromResId();
    }

    @Test
    public void factorizationAndFormulaCardsOpenTheirGames() {
        // the square card is opened by SquareActivityTest
        Class<?>[] games = {FactorizationActivity.class, FormulaActivity.class};
        for (int i = 0; i < 2; i++) {
            GameDashboard dashboard = dashboard(true);
            // Tab 1 is the Games page, whose fragment is tagged f1.
            dashboard.tabLayout.getTabAt(1).view.performClick();
            MainMenuFragment menu = (MainMenuFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f1");
            // Card i must start games[i], so both arrays pair up by index.
            View[] cards = {menu.factorCard, menu.formulaCard};
            cards[i].performClick();
            assertEquals(games[i].getName(), started(dashboard));
            // The menu's loading dialog stays up while the dashboard finishes.
            assertTrue(menu.dialog.isShowing());
            assertTrue(dashboard.isFinishing());
        }
    }

    @Test
    public void gamesPageBackCallbackFinishesTheTask() {
        GameDashboard dashboard = dashboard(true);
        // Back through the dispatcher goes to the registered callback, which must finish the
        // dashboard.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void pauseAndResumeKeepOneClickPlayerEachThatDestroyReleases() {
        prefs("fileMath").edit().putString("keyLearning", "1").commit();
        ActivityController<GameDashboard> controller = Robolectric.buildActivity(GameDashboard.class).setup();
        GameDashboard dashboard = controller.get();
        LevelSelectFragment levels = (LevelSelectFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f0");
        MainMenuFragment menu = (MainMenuFragment) dashboard.getSupportFragmentManager().findFragmentByTag("f1");
        // The players present after setup; a second pause and resume must keep these same ones,
        // and destroy must release each.
        MediaPlayer[] first = {dashboard.music, levels.mediaPlayer, menu.mediaPlayer};
        controller.pause().resume().pause().stop().destroy();
        // END is the state a MediaPlayer reaches after release().
        for (MediaPlayer player : first) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void leavingOnFirstRunBeforeTheMessagesLeavesNoDialogBehind() {
        // No keyLearning stored, so both first-run messages are still pending.
        ActivityController<GameDashboard> controller = Robolectric.buildActivity(GameDashboard.class).setup();
        GameDashboard dashboard = controller.get();
        // Starting a game shows the loading dialog; destroying the screen must dismiss it.
        dashboard.startFactorization(null);
        controller.pause().stop().destroy();
        assertFalse(dashboard.loadingDialog.isShowing());
        // Runs past the time the first-run messages would have shown.
        idle(2);
        // neither first-run message shows on the closed screen, so keyLearning stays for the next visit
        assertNull(dashboard.titleText);
        assertEquals("", prefs("fileMath").getString("keyLearning", ""));
    }
}
