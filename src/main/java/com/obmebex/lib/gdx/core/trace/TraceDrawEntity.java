package com.obmebex.lib.gdx.core.trace;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

/**
 * The lines the finger has traced: finished strokes and the stroke being drawn, as thick lines
 * through their points.
 */
public class TraceDrawEntity extends Entity {

    private float lineWidth = 10;

    private final Color color = new Color(Color.BLACK);

    private final List<List<Vector2>> paths = new ArrayList<List<Vector2>>();

    private List<Vector2> stroke = new ArrayList<Vector2>();

    // where the next stroke starts; unset until a stroke was committed or it is set
    private final Vector2 strokeStart = new Vector2();

    private boolean hasStart;

    // a replay in progress: its length and the time played (seconds); none while the length is 0
    private float replayDuration, replayTime;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Where the next stroke starts; callers may set it. */
    public Vector2 getStrokeStart() {
        hasStart = true;
        return strokeStart;
    }

    /** Draws the stroke on to the point (a new stroke starts at the stroke start). */
    public void drawTo(float x, float y) {
        if (stroke.isEmpty() && hasStart) {
            stroke.add(strokeStart.cpy());
        }
        stroke.add(new Vector2(x, y));
    }

    /** Keeps the stroke drawn so far; the next stroke starts at its end. */
    public void commitStroke() {
        if (!stroke.isEmpty()) {
            paths.add(stroke);
            strokeStart.set(stroke.get(stroke.size() - 1));
            hasStart = true;
        }
        stroke = new ArrayList<Vector2>();
    }

    /** The committed strokes, each a list of points; callers may move strokes between entities. */
    public List<List<Vector2>> getPaths() {
        return paths;
    }

    /** Draws the committed strokes again from their first point, over the duration (seconds). */
    public void replay(float duration) {
        replayDuration = duration;
        replayTime = 0;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (replayDuration > 0) {
            replayTime = Math.min(replayTime + delta, replayDuration);
        }
    }

    /** Drops the stroke drawn since the last commit. */
    public void discardStroke() {
        stroke = new ArrayList<Vector2>();
    }

    @Override
    public void draw(Batch batch) {
        if (getWorld() == null || getVisibility() != 0) {
            return;
        }
        batch.end();
        ShapeRenderer shapes = getWorld().getShapeRenderer();
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(color.r, color.g, color.b, getAlpha());
        // during a replay, as many points (all strokes in order) as the time played so far allows
        int shown = Integer.MAX_VALUE;
        if (replayDuration > 0) {
            int total = 0;
            for (List<Vector2> path : paths) {
                total += path.size();
            }
            shown = Math.round(total * replayTime / replayDuration);
        }
        for (List<Vector2> path : paths) {
            drawPath(shapes, path.subList(0, Math.max(0, Math.min(path.size(), shown))));
            shown -= path.size();
        }
        drawPath(shapes, stroke);
        shapes.end();
        batch.begin();
    }

    private void drawPath(ShapeRenderer shapes, List<Vector2> path) {
        for (int i = 0; i < path.size(); i++) {
            Vector2 point = path.get(i);
            shapes.circle(point.x, point.y, lineWidth / 2);
            if (i > 0) {
                Vector2 previous = path.get(i - 1);
                shapes.rectLine(previous.x, previous.y, point.x, point.y, lineWidth);
            }
        }
    }
}
