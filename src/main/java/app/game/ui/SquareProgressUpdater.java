/*
 * Animator update listener that, on each frame, copies the animator's current value to a square
 * screen's progressText as text and to its progressBar as an int.
 */
package app.game.ui;

import android.animation.ValueAnimator;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SquareActivity activity;

    public SquareProgressUpdater(SquareActivity squareActivity) {
        this.activity = squareActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SquareActivity squareActivity = this.activity;
        squareActivity.progressText.setText(valueAnimator.getAnimatedValue().toString());
        // Parses the value's string form, so the animator must yield integers. A float such as 3.5
        // would make parseInt throw NumberFormatException.
        squareActivity.progressBar.setProgress(Integer.parseInt(valueAnimator.getAnimatedValue().toString()));
    }
}
