package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the KaTeX MathView (in stubs/): shows the formula's source as plain text instead of
 * rendering it.
 */
public class MathView extends TextView {
    /**
     * Extends TextView, unlike the KaTeX MathView, which is a WebView.
     */
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String formula) {
        setText(formula);
    }
}
