package engine.base.core.input;

/**
 * How the app takes touches: whether several fingers may touch at once and whether several
 * players share the screen (the family games, a player on each side).
 */
public class InputSettings {

    private static final InputSettings INSTANCE = new InputSettings();

    private boolean multiTouchEnabled;
    private boolean multiPlayerEnabled;

    public static InputSettings getInstance() {
        return INSTANCE;
    }

    public void setMultiTouchEnabled(boolean enabled) {
        this.multiTouchEnabled = enabled;
    }

    public void setMultiPlayerEnabled(boolean enabled) {
        this.multiPlayerEnabled = enabled;
    }
}
