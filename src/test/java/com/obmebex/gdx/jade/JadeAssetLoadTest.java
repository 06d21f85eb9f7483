/*
 * Starts an empty libGDX app under Robolectric and writes a tiny PNG, atlas texts and a JSON spine
 * skeleton into local storage. It then builds a game whose table has an IMAGE, a LIST and a SPINE
 * row. After createEntities the test finds each entity by name and checks its class, position,
 * region count and size, and that an empty spine animation completes on the first update.
 * GameTransitionTest reuses EmptyActivity and writeSkeleton.
 */
package com.obmebex.gdx.jade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.GdxDevice;

/**
 * The table's kinds load from their files: an image file, the regions of the game's atlas, a
 * spine skeleton from the asset root, each made into an entity at its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JadeAssetLoadTest {

    /** An empty libGDX application, for GL and the files. */
    public static class EmptyActivity extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Initializing with an empty listener sets up the Gdx globals, such as files and GL,
            // without any game logic.
            super.onCreate(savedInstanceState);
            initialize(new ApplicationAdapter() {
            }, new AndroidApplicationConfiguration());
        }
    }

    public static class LoadAsset extends JadeAsset {
        public LoadAsset(JadeGame<?, ?> game) {
            // The Local file type makes the asset read from the folders the test writes.
            super(game, Files.FileType.Local);
        }

        @Override
        public JadeAssetInfo[] getAssetInfos() {
            // Coordinates are strings: the 4x2 frame at "600c", "400c" is expected at (598, 399),
            // which is 600 and 400 less half its size. The path starting with // is expected to
            // load from english/spine.
            return new JadeAssetInfo[]{
                    new JadeAssetInfo("frame", "IMAGE", "frame.png", "600c", "400c"),
                    new JadeAssetInfo("star", "LIST", "", "10", "20"),
                    new JadeAssetInfo("hint", "SPINE", "//english/spine/hint.skel", "100", "100")
            };
        }
    }

    public static class LoadGame extends TableGames.BaseGame<TableGames.TableWorld, LoadAsset> {
    }

    /**
     * Atlas header for one 4x2 page named page.png; region() appends a 2x2 region at the given x
     * with the given index.
     */
    private static final String ATLAS_HEAD = "page.png\nsize: 4,2\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n";

    private static String region(String name, int x, int index) {
        // Index -1 marks a region with no index, while the two star regions use 0 and 1 and so
        // share one name.
        return name + "\n  rotate: false\n  xy: " + x + ", 0\n  size: 2, 2\n  orig: 2, 2\n  offset: 0, 0\n  index: " + index + "\n";
    }

    private static void write(String folder, String file, String text) {
        Gdx.files.local(folder + "/" + file).writeString(text, false);
    }

    /** Writes a one-image skeleton name.skel (json) with its atlas into the local folder. */
    public static void writeSkeleton(String folder, String name, String animations) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        Gdx.files.local(folder + "/page.png").writeBytes(png.toByteArray(), false);
        write(folder, name + ".atlas", ATLAS_HEAD + region("dot", 0, -1));
        // A 2x2 skeleton with a single root bone and one slot showing dot; the caller supplies the
        // body of the animations object.
        write(folder, name + ".skel", "{\"skeleton\":{\"spine\":\"3.6.53\",\"width\":2,\"height\":2},"
                + "\"bones\":[{\"name\":\"root\"}],\"slots\":[{\"name\":\"s\",\"bone\":\"root\",\"attachment\":\"dot\"}],"
                + "\"skins\":{\"default\":{\"s\":{\"dot\":{\"width\":2,\"height\":2}}}},\"animations\":{" + animations + "}}");
    }

    @Test
    public void kindsLoadIntoEntities() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        GdxDevice.startSurface();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        Gdx.files.local("english/test/table/page.png").writeBytes(png.toByteArray(), false);
        Gdx.files.local("english/test/table/frame.png").writeBytes(png.toByteArray(), false);
        // Two regions named star, with indexes 0 and 1, become the LIST row's two regions.
        write("english/test/table", "static.txt", ATLAS_HEAD + region("star", 0, 0) + region("star", 2, 1));
        // An empty click animation, so it has nothing to play and can complete at once.
        writeSkeleton("english/spine", "hint", "\"click\":{}");

        LoadGame game = new LoadGame();
        game.build();
        JadeWorld world = game.getWorld();
        // build makes the world, but the table's entities exist only after createEntities.
        world.createEntities();

        SpriteEntity frame = (SpriteEntity) world.findEntity("frame");
        assertEquals(598f, frame.getX(), 0);
        assertEquals(399f, frame.getY(), 0);
        // The LIST row becomes a LevelListEntity holding both star regions, placed at the table's
        // x of 10.
        assertEquals(2, ((LevelListEntity) world.findEntity("star")).getRegions().length);
        assertEquals(10f, world.findEntity("star").getX(), 0);

        SpineAnimationEntity hint = (SpineAnimationEntity) world.findEntity("hint");
        assertEquals(2f, hint.getWidth(), 0);
        final List<String> done = new ArrayList<String>();
        hint.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                done.add("complete");
            }
        });
        hint.setAnimation("click", false);
        hint.play();
        // A single 0.1 s update is enough to complete the empty, non-looping animation and call
        // the listener exactly once.
        world.update(0.1f);
        assertEquals(1, done.size());
        assertTrue(world.getTweenManager() != null);
    }
}
