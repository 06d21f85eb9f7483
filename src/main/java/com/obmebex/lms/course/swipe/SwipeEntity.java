/*
 * An entity that turns touch events into a swipe trail drawn in the world. Touch pointer 1 starts
 * a new trail, drags add points, and pointer 3 only triggers a final re-smoothing. Each draw
 * rebuilds the trail mesh from the smoothed points and renders it with the world camera, at the
 * entity's alpha. It then ends and restarts the batch.
 */
package com.obmebex.lms.course.swipe;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

public class SwipeEntity extends Entity implements GameEventListener, DragListener {
	private SwipeTrailMesh tris;
	private SwipeInputProcessor swipe;
	private Texture tex;

	public SwipeEntity(int trailSize) {
		tris = new SwipeTrailMesh();
		// Keeps at most trailSize raw points and accepts a new one only after a move of 10 units or more.
		swipe = new SwipeInputProcessor(trailSize);
		swipe.minSampleDistance = 10;
		swipe.minStartDistance = 10;
		// Texture filtering is linear, so the gradient blends smoothly across the strip.
		tex = new Texture("swipe/gradient.png");
		tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	@Override
	public void draw(Batch batch) {
		tris.width = 30;
		tris.build(swipe.getSmoothedPoints());

		// render the trails as triangles
		batch.setProjectionMatrix(getWorld().getCamera().combined);
		tex.bind();
		// A fresh Color each frame keeps the alpha change off the shared Color.WHITE constant.
		tris.color = new Color(Color.WHITE);
		tris.color.a = getAlpha();
		tris.render(getWorld().getCamera());

		// Ending and restarting the batch leaves it begun again for whatever is drawn after this
		// entity.
		batch.end();
		batch.begin();
	}

	@Override
	public void onDrag(float x, float y, float pressure, float orientation, float velocityX, float velocityY) {
		// Pointer 0 is passed because the processor ignores every pointer except its active
		// pointer, which is 0.
		swipe.touchDragged((int) x, (int) y, 0);
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void onDrop(float x, float y, float pressure, float orientation, float velocityX, float velocityY) {
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		if (pointer == 1) {
			// Here too pointer 0 is passed so the processor accepts the event. touchDown clears
			// the old points and starts a new trail at this position.
			swipe.touchDown((int) x, (int) y, 0, 0);
		} else if (pointer == 3) {
			swipe.touchUp((int) x, (int) y, 0, 0);
		}
	}

	@Override
	public void dispose() {
		tex.dispose();
		tris.mesh.dispose();
	}
}
