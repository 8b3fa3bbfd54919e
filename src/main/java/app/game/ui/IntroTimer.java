/*
 * After three seconds, reveals the intro fragment's title and chains a HintTimer. The title
 * therefore shows at 3 s and gives way to the subtitle at 8 s.
 */
package app.game.ui;

import android.os.CountDownTimer;
import android.view.View;

public final class IntroTimer extends CountDownTimer {
    public final IntroVideoFragment fragment;

    public IntroTimer(IntroVideoFragment frag) {
        super(3_000, 1000);
        this.fragment = frag;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        fragment.introTitle.setVisibility(View.VISIBLE);
        new HintTimer(this).start();
    }
}
