/*
 * Waits one second (1000 ms total, ticking every 500 ms with an empty onTick), then shows the
 * fragment's intro message. It stores keyLearning "1" in fileMath, so LevelSelectFragment no
 * longer starts it.
 */
package app.home;

import android.os.CountDownTimer;

public final class IntroTimer extends CountDownTimer {
    public final LevelSelectFragment levelFragment;

    public IntroTimer(LevelSelectFragment levelFragment) {
        super(1000, 500);
        this.levelFragment = levelFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        levelFragment.showLockedMessage(2131886412, 2131886498);
        levelFragment.mathPrefs.edit().putString("keyLearning", "1").apply();
    }
}
