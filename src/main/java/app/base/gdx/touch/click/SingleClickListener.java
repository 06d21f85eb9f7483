package app.base.gdx.touch.click;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * A click listener that ignores further clicks for a cooldown (0.5 s unless set), so a double
 * tap does not open a dialog twice.
 */
public abstract class SingleClickListener implements ClickListener {

    private float cooldown = 0.5f;

    private long lastClick;

    public SingleClickListener setCooldown(float seconds) {
        this.cooldown = seconds;
        return this;
    }

    @Override
    public boolean acceptClick() {
        long now = TimeUtils.millis();
        if (lastClick != 0 && now - lastClick < cooldown * 1000) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
