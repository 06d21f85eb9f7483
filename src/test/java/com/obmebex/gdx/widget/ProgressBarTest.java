/*
 * Sets a 304-wide bar to 3 of 4 over one second and runs the world through it. Then it sets a done
 * count equal to the total with zero duration, which fills the bar at once.
 */
package com.obmebex.gdx.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.TestWorlds;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;

/**
 * The bar fills to done / total of its width over the given duration.
 */
public class ProgressBarTest {

    @Test
    public void fillAnimatesToTheFraction() {
        JadeWorld world = TestWorlds.create();
        ProgressBar bar = new ProgressBar(0, 0, new TextureRegion(), new TextureRegion(), null);
        bar.setBarWidth(304);
        world.addEntity(bar);

        // 3 / 4 of 304 is 228. Halfway through the second the fill lies strictly between 0 and
        // 228, and after 1.1 seconds it has reached 228.
        bar.setProgress(3, 4f, 1f);
        assertEquals(0.75f, bar.getProgress(), 0);
        TestWorlds.run(world, 0.5f);
        assertTrue(bar.getFillWidth() > 0 && bar.getFillWidth() < 228);
        TestWorlds.run(world, 0.6f);
        assertEquals(228, bar.getFillWidth(), 0.01f);

        bar.setProgress(17, 17f, 0);
        assertEquals(304, bar.getFillWidth(), 0);
    }
}
