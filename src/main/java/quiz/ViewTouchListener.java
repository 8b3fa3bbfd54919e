package quiz;

import android.view.MotionEvent;
import android.view.View;

import com.prirorio.algebra1.quiz.QuizMain;

/** SKELETON. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final QuizMain quizMain;
    public final android.content.Context context;

    public ViewTouchListener(QuizMain quizMain, android.content.Context context) {
        this.quizMain = quizMain;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
