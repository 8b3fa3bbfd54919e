package app.game.ui;

/**
 * A no-op callback. type separates the two uses, but neither branch acts.
 */
public final class ActivityCallback implements p3.c_2 {
    public final int type;

    public ActivityCallback(int i) {
        this.type = i;
    }

    @Override // p3.c_2
    public final void a() {
        switch (this.type) {
            case 0:
                // FormulaActivity needs no action here
                return;
            default:
                // SquareActivity needs no action here
                return;
        }
    }
}
