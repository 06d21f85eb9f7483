package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Builds a mesh for a trail.
 */
public class SwipeTrailMesh {

    // texture coordinates determined from input
    Array<Vector2> uvs;
    // the path points as mesh coordinates
    Array<Vector2> positions;

    // index where the second side of the strip begins
    int joinIndex;

    // helper for creating triangles
    Vector2 scratch;

    // the width of the strip
    public float width = 30;

    // the size of caps added to the ends of the path
    public float capLength = 8.5f;

    // the color to render this with
    public Color color;

    // our mesh is rendered through this
    ImmediateModeRenderer20 mesh;

    public SwipeTrailMesh() {
        uvs = new Array<Vector2>();
        positions = new Array<Vector2>();
        scratch = new Vector2();
        color = new Color(Color.WHITE);
        mesh = new ImmediateModeRenderer20(false, true, 1);
    }

    /**
     * positions and uvs are the same length, because build adds to both in pairs.
     */
    public void render(Camera camera) {
        if (positions.size <= 0)
            return;

        // begin a triangle strip
        mesh.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);

        // render line.
        for (int i = 0; i < positions.size; i++) {
            // Restarting at joinIndex keeps any triangle from bridging the end of one side to the
            // start of the other.
            if (i == joinIndex) {
                // split up the mesh into two
                mesh.end();
                // start the strip for the second side
                mesh.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
            }

            Vector2 v = positions.get(i);
            Vector2 uv = uvs.get(i);
            mesh.color(color.r, color.g, color.b, color.a);
            // Only u varies: it is 0 at the offset edge and 1 on the path itself.
            mesh.texCoord(uv.x, 0f);
            mesh.vertex(v.x, v.y, 0);
        }

        // segmented rendering is finished
        mesh.end();
    }

    /**
     * Adds one side of the trail and returns its vertex count: 2n-2 for n points, so just the two
     * caps when n is 2.
     */
    private int buildStrip(Array<Vector2> points, int direction) {
        // remember how many points existed before this strip
        int count = positions.size;

        // the sides are generated with quads in a triangle strip
        Vector2 start, end, next;

        // Needs at least 2 points; build returns early otherwise.
        float t = 0f;
        if (capLength <= 0) {
            // simply duplicate position to make Degenerate triangles
            positions.add(points.get(0));
        } else {
            // create an endcap
            start = points.get(0);
            end = points.get(1);
            // extend direction
            scratch.set(start).sub(end).scl(capLength);
            // duplicate a point to make degenerate triangles
            positions.add(new Vector2(start.x + scratch.x, start.y + scratch.y));
        }

        uvs.add(new Vector2(0, 0));

        // The first and last points get no interior vertices; the caps stand in for them.
        for (int i = 1; i < points.size - 1; i++) {
            start = points.get(i);
            end = points.get(i + 1);

            // the forward and normal direction
            scratch.set(start).sub(end).nor();
            scratch.set(-scratch.y, scratch.x);

            // Width tapers linearly with i. At i=1 of 10 points with width 30, the offset is 13.5.
            // Index 0 is the newest touch, so the trail is widest at the finger.
            t = ((float) i / points.size);
            float time = 1 - t;
            float w = time * width;

            // half so we can expand along normal
            scratch.scl(w / 2f);
            // reverse direction?
            scratch.scl(direction);
            // use normals on either side of this point
            // --- these are called degenerate triangles
            positions.add(new Vector2(start.x + scratch.x, start.y + scratch.y));
            uvs.add(new Vector2(0, 0));
            // Each offset vertex is paired with the path point, so each strip covers half the
            // width.
            positions.add(new Vector2(start.x, start.y));
            uvs.add(new Vector2(1, 0));
        }

        if (capLength <= 0) {
            // simply duplicate position to make degenerate triangles
            positions.add(points.get(points.size - 1));
        } else {
            // create an endcap
            start = points.get(points.size - 2);
            end = points.get(points.size - 1);
            // extend direction
            scratch.set(end).sub(start).scl(capLength);
            // duplicate a point to make Degenerate triangles
            positions.add(new Vector2(end.x + scratch.x, end.y + scratch.y));
        }

        uvs.add(new Vector2(0, 0));
        // return number of points added
        return positions.size - count;
    }

    public void build(Array<Vector2> points) {
        positions.clear();
        uvs.clear();

        // Fewer than 2 points leaves the mesh empty, and render then draws nothing.
        if (points.size < 2) {
            return;
        }

        // The second side starts at joinIndex, where render restarts the strip.
        joinIndex = buildStrip(points, 1);
        buildStrip(points, -1);
    }
}
