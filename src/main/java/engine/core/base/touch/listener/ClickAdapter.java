package engine.core.base.touch.listener;

import app.base.gdx.touch.click.ClickListener;

/**
 * A click listener to subclass anonymously: the entity turns a down and an up on it into
 * {@link #onClick}.
 */
public abstract class ClickAdapter implements ClickListener {
}
