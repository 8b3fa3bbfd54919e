/*
 * Moves QuizMain on to the next question when the question view is tapped, playing the click sound
 * first.
 */
package quiz;

import android.view.MotionEvent;
import android.view.View;

import com.prirorio.algebra1.quiz.QuizMain;

/** The question view: while reviewing, a tap shows the next question with its answers. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final QuizMain quizMain;
    public final android.content.Context context;

    public ViewTouchListener(QuizMain quizMain, android.content.Context context) {
        this.quizMain = quizMain;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lifting acts; with questionIndex 0 the touch is returned unhandled so it
        // passes on.
        if (event.getAction() != MotionEvent.ACTION_UP || quizMain.questionIndex == 0) return false;
        quizMain.soundPool.play(quizMain.clickSoundId, 1, 1, 1, 0, 1f);
        // Incremented before nextQuestion(false) so that call loads the following question.
        quizMain.questionIndex++;
        quizMain.nextQuestion(false);
        return true;
    }
}
