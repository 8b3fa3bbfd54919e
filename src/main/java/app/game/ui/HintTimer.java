/*
 * Counts five seconds, ticking each second without doing anything, then swaps the intro fragment's
 * title for its subtitle. IntroTimer starts it once the title has shown.
 */
package app.game.ui;

import android.os.CountDownTimer;
import android.view.View;

public final class HintTimer extends CountDownTimer {
    public final IntroTimer introTimer;

    public HintTimer(IntroTimer timer) {
        super(5_000, 1000);
        this.introTimer = timer;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        introTimer.fragment.introTitle.setVisibility(View.INVISIBLE);
        introTimer.fragment.introSubtitle.setVisibility(View.VISIBLE);
    }
}
