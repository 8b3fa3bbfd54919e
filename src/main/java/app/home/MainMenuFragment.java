/*
 * Shows three cards, each of which starts its own game activity and then finishes N() behind a
 * non-cancelable loading dialog. onCreateView binds the cards and math views, wires them to one
 * click listener and registers a back callback. onResume then creates the click player that the
 * listener needs. onDestroy releases the player and dismisses the loading dialog if it is still
 * showing.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.prirorio.algebra1.R;
import com.prirorio.algebra1.game.FactorizationActivity;
import com.prirorio.algebra1.game.FormulaActivity;
import com.prirorio.algebra1.game.SquareActivity;

import java.util.Objects;

import katex.hourglass.in.mathlib.MathView;

public class MainMenuFragment extends Fragment {
    public CardView factorCard, squareCard, formulaCard;
    public MathView factorMath, squareMath, formulaMath;

    /**
     * Preferences handle read by the keyMethod check in onCreateView.
     */
    public SharedPreferences preferences;

    public AlertDialog.Builder dialogBuilder;
    /**
     * Latest loading dialog, kept so onDestroy can dismiss it.
     */
    public AlertDialog dialog;
    public MediaPlayer mediaPlayer;

    @Override
    public void onResume() {
        super.onResume();
        // The click listener uses this player without a null check, so it must exist before any
        // card is tapped. It is created on the first resume and released in onDestroy.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(h(), R.raw.click);
    }

    /**
     * One listener serves all three cards. Each branch compares the clicked view by reference, so
     * a card tap runs exactly one branch.
     */
    public final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mediaPlayer.start();
            if (v == factorCard) {
                // The activity is started before the loading dialog is shown, the reverse of the
                // LevelSelectFragment order. N() is finished last, so the menu does not remain in
                // the back stack.
                startActivity(new Intent(h(), FactorizationActivity.class));
                showLoadingDialog();
                N().finish();
            }
            if (v == squareCard) {
                startActivity(new Intent(h(), SquareActivity.class));
                showLoadingDialog();
                N().finish();
            }
            if (v == formulaCard) {
                startActivity(new Intent(h(), FormulaActivity.class));
                showLoadingDialog();
                N().finish();
            }
        }
    };

    /**
     * Creates a new dialog on each call, inflating layout 2131558472 with a transparent window
     * background. Neither back nor an outside touch closes it.
     */
    public void showLoadingDialog() {
        dialogBuilder = new AlertDialog.Builder(h());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(2131558472, null);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558459, container, false);

        // Each assignment replaces the one before, so only fileLevel, opened last, is held when
        // keyMethod is read.
        preferences = N().getSharedPreferences("fileFactorIntermediate", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileFactorAdvanced", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileFactorExpert", Context.MODE_PRIVATE);

        preferences = h().getSharedPreferences("fileSquareIntermediate", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileSquareAdvanced", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileSquareComplex", Context.MODE_PRIVATE);

        preferences = h().getSharedPreferences("fileQuadIntermediate", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileQuadAdvanced", Context.MODE_PRIVATE);
        preferences = h().getSharedPreferences("fileQuadComplex", Context.MODE_PRIVATE);

        preferences = h().getSharedPreferences("fileLevel", Context.MODE_PRIVATE);

        factorCard = v.findViewById(2131362156);
        squareCard = v.findViewById(2131362159);
        formulaCard = v.findViewById(2131362162);

        factorMath = v.findViewById(2131362157);
        squareMath = v.findViewById(2131362160);
        formulaMath = v.findViewById(2131362163);

        // Only the three listed values enter a case. An empty keyMethod skips the switch, and any
        // other value falls through it.
        if (!Objects.equals(preferences.getString("keyMethod", ""), "")){
            String temp = preferences.getString("keyMethod", "");
            Objects.requireNonNull(temp);
            switch (temp){
                case "factor" -> throw null;
                case "square" -> throw null;
                case "quad" -> throw null;
            }
        }

        // All three MathViews take their size from the math_size integer resource.
        factorMath.setTextSize(getResources().getInteger(R.integer.math_size));
        squareMath.setTextSize(getResources().getInteger(R.integer.math_size));
        formulaMath.setTextSize(getResources().getInteger(R.integer.math_size));

        factorCard.setOnClickListener(menuClickListener);
        squareCard.setOnClickListener(menuClickListener);
        formulaCard.setOnClickListener(menuClickListener);
        // Registers a callback that is enabled from the start. Its handleOnBackPressed() calls finishAffinity, which
        // finishes N() together with the activities below it in the task. It leaves with this fragment.
        N().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                N().finishAffinity();
            }
        });

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Nulls the released player so that a later onResume makes a new one.
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Only the most recent loading dialog is referenced, and it is dismissed only while it is
        // still showing.
        if (dialog != null){
            if (dialog.isShowing()) dialog.dismiss();
        }
        super.onDestroy();
    }
}
