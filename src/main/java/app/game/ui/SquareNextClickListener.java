/*
 * Handles two clicks on a square screen chosen by type. Type 0 requests a message dialog built
 * from three fixed codes. Any other type resumes play and steps to the next level. It then reloads
 * the level, refreshes the level views, starts a new round and closes levelDialog.
 */
package app.game.ui;

import android.view.View;

import com.prirorio.algebra1.game.SquareActivity;

public final class SquareNextClickListener implements View.OnClickListener {
    public final int type;
    public final SquareActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int tmp = this.type;
        SquareActivity squareActivity = this.activity;
        switch (tmp) {
            case 0:
                squareActivity.showMessageDialog(2131886187, 2131886185, 2131886141);
                return;
            default:
                // Unpauses before the sound and level change, so the new round starts in a running
                // state.
                squareActivity.setPaused(false);
                squareActivity.soundPool.play(squareActivity.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                // At unlockedLevel 8 the game is marked complete once, guarded by keySquare2 being
                // empty. level still steps up to at most 8, but unlockedLevel is neither changed
                // nor saved.
                if (squareActivity.unlockedLevel == 8) {
                    if (squareActivity.squarePrefs.getString("keySquare2", "").equals("")) {
                        squareActivity.markGameCompleted();
                    }
                    int i3 = squareActivity.level;
                    if (i3 < 8) {
                        squareActivity.level = i3 + 1;
                    }
                } else {
                    // Below 8, level and unlockedLevel both become level + 1 and are saved: level
                    // 5 becomes 6, with unlockedLevel 6.
                    int i4 = squareActivity.level;
                    if (i4 < 8) {
                        squareActivity.level = i4 + 1;
                        squareActivity.unlockedLevel = i4 + 1;
                        squareActivity.saveUnlockedLevel();
                    }
                }
                // Called after level has its final value. When no advance happened, level 8 is
                // simply reloaded and restarted.
                squareActivity.loadLevel();
                squareActivity.updateLevelViews();
                squareActivity.startRound();
                squareActivity.levelDialog.dismiss();
                return;
        }
    }

    public SquareNextClickListener(SquareActivity squareActivity, int i) {
        this.type = i;
        this.activity = squareActivity;
    }
}
