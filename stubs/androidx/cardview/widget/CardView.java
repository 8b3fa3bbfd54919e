package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AndroidX CardView (in stubs/): a frame around its content.
 */
public class CardView extends FrameLayout {
    /**
     * Reads no card attributes and draws no rounded corners or shadow, unlike the AndroidX
     * CardView.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
