package com.obmebex.gdx.game;

import aurelienribon.tweenengine.TweenManager;

import com.obmebex.gdx.entity.Entity;

/**
 * The scene of a game: its entities and the tweens that move them.
 */
public abstract class GameWorld {

    public abstract void addEntity(Entity entity);

    public abstract void removeEntity(Entity entity);

    public abstract TweenManager getTweenManager();
}
