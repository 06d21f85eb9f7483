package app.engine.core.motion.value;

import com.badlogic.gdx.graphics.Color;

/**
 * A clock value to tween (tween type 1 writes {@link #value}), with the tint it gives.
 */
public class Countdown {

    public float value;

    /** The tint for the current value. */
    public Color color = new Color(Color.WHITE);
}
