/*
 * Covers three things: how a game builds the asset and world named by its type arguments, how
 * JadeWorld.coordinate turns position strings into numbers on the design area, and how the asset
 * resolves table paths. Each test builds its own TableGame, so the tests share no world or asset.
 * The coordinate test resizes the world before creating entities, so positions come from the new
 * width.
 */
package com.obmebex.gdx.jade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;

import org.junit.Test;

/**
 * A game builds the asset and world of its type arguments, the asset table of its package places
 * entities on the design area, and table files resolve from the root, the module or the game.
 */
public class JadeTableTest {

    @Test
    public void buildsAssetAndWorldOfItsTypeArguments() {
        TableGames.TableGame game = new TableGames.TableGame();
        game.build();
        assertTrue(game.getAsset() instanceof TableGames.TableAsset);
        assertTrue(game.getWorld() instanceof TableGames.TableWorld);
        assertSame(game.getAsset(), game.getWorld().getAsset());
        assertSame(game, game.getWorld().getGame());
    }

    @Test
    public void coordinatesAreOnTheDesignArea() {
        // A trailing c centres the size on the number (600 - 100/2 = 550). The third argument is
        // added to that (550 + 200 = 750). A leading ! drops the addition (47 - 10/2 = 42).
        assertEquals(550f, JadeWorld.coordinate("600c", 100, 0), 0);
        assertEquals(750f, JadeWorld.coordinate("600c", 100, 200), 0);
        assertEquals(-65f, JadeWorld.coordinate("!-65", 100, 200), 0);
        assertEquals(42f, JadeWorld.coordinate("!47c", 10, 200), 0);

        TableGames.TableGame game = new TableGames.TableGame();
        game.build();
        JadeWorld world = game.getWorld();
        // Resizing to 1600 by 800 before createEntities makes the world 1600 wide, so the entity
        // named centre lands at half of each side, 800 and 400.
        world.onResize(1600, 800);
        world.createEntities();
        assertEquals(1600f, world.getWidth(), 0);
        Entity centre = world.findEntity("centre");
        assertEquals(800f, centre.getX(), 0);
        assertEquals(400f, centre.getY(), 0);
        assertEquals(409f, world.findEntity("icon", 0).getX(), 0);
        assertEquals(-65f, world.findEntity("star", 0).getX(), 0);
        assertEquals(100f, world.findEntity("star", 0).getY(), 0);
        assertNull(world.findEntity("hidden"));
    }

    @Test
    public void tableFilesResolveFromRootModuleOrGame() {
        TableGames.TableGame game = new TableGames.TableGame();
        game.build();
        JadeAsset asset = game.getAsset();
        String[] args = {"b"};
        // A path starting with // is taken from the root, and a single / from the module folder. A
        // [spine] prefix becomes a folder of the module. A plain name is joined to the asset's
        // directory, with {0} filled from the arguments, so letter_{0}.png becomes letter_b.png.
        assertEquals("english/test/table", asset.getDirectory());
        assertEquals("core/ui/homeapps/wings.skel", asset.resolvePath("//core/ui/homeapps/wings.skel", args));
        assertEquals("english/family/base/number.txt/7", asset.resolvePath("/family/base/number.txt/7", args));
        assertEquals("english/test/table/letter_b.png", asset.resolvePath("letter_{0}.png", args));
        assertEquals("english/spine/flying_star", asset.resolvePath("[spine]/flying_star", args));
    }
}
