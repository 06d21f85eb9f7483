package core.base.engine.input.effect;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;

import core.base.engine.input.TouchListener;

/**
 * Touch effect: while the entity is pressed it is scaled to the pressed scale, and back to 1 when
 * the finger is lifted (tween type 7 over the duration). Presses within the cooldown after the
 * last one are ignored.
 */
public class ScaleTouchEffect implements TouchListener {

    private final Entity target;

    private final float pressedScale;

    private final float duration;

    private float cooldown;

    private long lastPress;

    private boolean pressed;

    public ScaleTouchEffect(Entity target, float pressedScale, float duration) {
        this.target = target;
        this.pressedScale = pressedScale;
        this.duration = duration;
    }

    public ScaleTouchEffect setCooldown(float seconds) {
        this.cooldown = seconds;
        return this;
    }

    @Override
    public void onTouchDown(Entity entity, int pointer, float x, float y) {
        long now = TimeUtils.millis();
        if (lastPress != 0 && now - lastPress < cooldown * 1000) {
            return;
        }
        lastPress = now;
        pressed = true;
        scaleTo(pressedScale);
    }

    @Override
    public void onTouchUp(Entity entity, int pointer, float x, float y) {
        if (pressed) {
            pressed = false;
            scaleTo(1f);
        }
    }

    private void scaleTo(float scale) {
        Tween tween = Tween.to(target, 7, duration).target(scale);
        if (target.getWorld() != null) {
            TweenManager manager = target.getWorld().getTweenManager();
            manager.killTarget(target, 7);
            tween.start(manager);
        } else {
            target.setScale(scale);
        }
    }
}
