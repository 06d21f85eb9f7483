package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.List;

/**
 * The world of a dialog.
 */
public abstract class DialogWorld extends JadeWorld {

    protected DialogGame game;
    protected DialogAsset asset;

    public DialogWorld(JadeAsset asset, int width, int height) {
        super(asset, width, height);
        this.asset = (DialogAsset) asset;
        this.game = (DialogGame) asset.getGame();
    }

    /** Builds the table's entities, then runs {@link #onLoad()}. */
    @Override
    public void createEntities() {
        super.createEntities();
        onLoad();
    }

    /** Each time the dialog is shown, once the table's entities are built (before onEnter). */
    public void onLoad() {
    }

    /** Puts the entities in drawing order again after their layouts or z-orders changed. */
    public void updateLayout() {
        sortByZOrder();
    }

    /** Closes the dialog. */
    public void close() {
        game.dismiss();
    }

    /** The back key: closes a cancelable dialog. */
    public void onBackPressed() {
        if (game.isCancelable()) {
            close();
        }
    }

    private float dimAlpha;
    private float dimTarget;
    private float dimSpeed;

    /** The entities of the world (the entity layer), in drawing order. */
    public List<Entity> getEntities() {
        return getEntityLayer().sorted();
    }

    /** Sets the opacity of the black backdrop behind the dialog at once. */
    public void setDim(float alpha) {
        dimAlpha = alpha;
        dimTarget = alpha;
    }

    /** Fades the black backdrop behind the dialog to alpha over duration seconds. */
    public void dim(float alpha, float duration) {
        dimTarget = alpha;
        dimSpeed = duration > 0 ? Math.abs(alpha - dimAlpha) / duration : Float.MAX_VALUE;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (dimAlpha != dimTarget) {
            float step = dimSpeed * delta;
            dimAlpha = Math.abs(dimTarget - dimAlpha) <= step ? dimTarget : dimAlpha + Math.signum(dimTarget - dimAlpha) * step;
        }
    }

    @Override
    public void render(Batch batch) {
        if (dimAlpha > 0) {
            batch.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            ShapeRenderer shapes = getShapeRenderer();
            shapes.begin(ShapeRenderer.ShapeType.Filled);
            shapes.setColor(0, 0, 0, dimAlpha);
            shapes.rect(0, 0, getWidth(), getHeight());
            shapes.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }
        super.render(batch);
    }
}
