/*
 * A standalone desktop program that shows a swipe trail. The input processor gathers drag points
 * and keeps a smoothed copy. Each frame, render rebuilds the trail mesh from that copy and draws
 * it with alpha blending and the gradient texture bound. The camera is set to a y-down
 * orthographic view the size of the window, so touch coordinates in screen pixels line up with the
 * drawn trail. drawDebug draws the raw path, the smoothed path and the segment normals with a
 * shape renderer.
 */
package com.obmebex.lms.course.swipe;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class SwipeDemo implements ApplicationListener {

    ShapeRenderer shapeRenderer ;
    SwipeTrailMesh trailMesh;
    SwipeInputProcessor inputHandler;
    Texture gradientTexture;
    SpriteBatch batch;
    OrthographicCamera camera;

    public static void main(String[] argv) {

        new Lwjgl3Application(new SwipeDemo(), new Lwjgl3ApplicationConfiguration());
    }

    @Override
    public void create() {
        // build the trail renderer/input handler
        trailMesh = new SwipeTrailMesh();
        // The processor keeps at most 10 raw points, and older ones fall off as new ones arrive.
        inputHandler = new SwipeInputProcessor(10);
        // The processor accepts a drag point only once it lies 10 pixels or more from the last
        // accepted one.
        inputHandler.minSampleDistance = 10;
        inputHandler.minStartDistance = 10;
        // load a simple texture for alpha falloff
        gradientTexture = new Texture("data/gradient.png");
        gradientTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        shapeRenderer = new ShapeRenderer();
        // simple projection to work in screen-space
        batch = new SpriteBatch();
        camera = new OrthographicCamera();
        // set projection
        camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // start listening to input
        Gdx.input.setInputProcessor(inputHandler);
    }

    @Override
    public void render() {
        // clear screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // update camera & set the batch projection
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // blend the gradient
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending, so the gradient's alpha fades the trail over the cleared
        // background.
        Gdx.gl.glBlendFunc(
                GL20.GL_SRC_ALPHA,
                GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The trail's mesh has one set of texture coordinates. The gradient is bound just before
        // rendering so the trail samples it.
        gradientTexture.bind();

        // render the trails as triangles
        trailMesh.width = 30;
        // The mesh is rebuilt from scratch every frame. With fewer than 2 smoothed points it stays
        // empty, and render draws nothing.
        trailMesh.build(inputHandler.getSmoothedPoints());
        // Color is read only in render, so setting it after build still applies to this frame.
        trailMesh.color = Color.WHITE;
        trailMesh.render(camera);
    }


    // all of this just for debug drawing

    void drawDebug() {
        // grab the point list
        Array<Vector2> path = inputHandler.getRawPoints();

        // draw some line segments for debug
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        // Each pair of neighbouring points gives one gray segment, so n points draw n-1 lines.
        for (int i = 0; i < path.size - 1; i++) {
            Vector2 p0 = path.get(i);
            Vector2 p1 = path.get(i + 1);
            shapeRenderer.line(p0.x, p0.y, p1.x, p1.y);
        }
        shapeRenderer.end();

        // draw some line segments for debug
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.RED);
        Array<Vector2> smoothPath = inputHandler.getSmoothedPoints();

        // draw some line segments for debug
        for (int i = 0; i < smoothPath.size - 1; i++) {
            Vector2 p0 = smoothPath.get(i);
            Vector2 p1 = smoothPath.get(i + 1);
            shapeRenderer.line(p0.x, p0.y, p1.x, p1.y);
        }
        shapeRenderer.end();

        // draw the normals for debug
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        Vector2 scratch = new Vector2();
        // Normals are drawn for points from index 1 up to the second-to-last one, because each
        // needs a following point.
        for (int i = 1; i < path.size - 1; i++) {
            Vector2 start = path.get(i);
            Vector2 end = path.get(i + 1);

            // negative dir
            shapeRenderer.setColor(Color.LIGHT_GRAY);
            scratch.set(start).sub(end).nor();
            // perpendicular
            scratch.set(scratch.y, -scratch.x);
            // some offset
            scratch.scl(10);
            shapeRenderer.line(start.x, start.y, start.x + scratch.x,
                    start.y + scratch.y);

            // The vector is flipped, so the blue tick in the example runs to (0,-10) on the other
            // side.
            scratch.scl(-1);
            // positive dir
            shapeRenderer.setColor(Color.BLUE);
            shapeRenderer.line(start.x, start.y, start.x + scratch.x, start.y
                    + scratch.y);
        }
        shapeRenderer.end();
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        // The projection is rebuilt as y-down from the current window size, so the trail keeps
        // matching touch positions after a resize.
        camera.setToOrtho(true, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void pause() {
    }

    @Override
    public void dispose() {
        // dispose resources
        batch.dispose();
        shapeRenderer.dispose();
        gradientTexture.dispose();
    }

}
