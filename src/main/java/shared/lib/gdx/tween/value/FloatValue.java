package shared.lib.gdx.tween.value;

/**
 * A mutable float to tween (tween type 1 writes {@link #value}).
 */
public class FloatValue {

    public float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
