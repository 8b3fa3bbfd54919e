/*
 * Checks the network once, on the thread that QuizMain.onCreate starts, and writes the result into
 * the activity.
 */
package quiz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirorio.algebra1.quiz.QuizMain;

/** Sets the quiz's network flag N: 1 when the platform reports a connected network, else 0. */
public final class QuizBackgroundCheck implements Runnable {
    public final QuizMain quizMain;

    public QuizBackgroundCheck(QuizMain quizMain) {
        this.quizMain = quizMain;
    }

    @Override
    public void run() {
        // getActiveNetworkInfo returns null when no network is active, so the null check gives 0
        // instead of throwing.
        NetworkInfo info = ((ConnectivityManager) quizMain.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        quizMain.N = info != null && info.isConnected() ? 1 : 0;
    }
}
