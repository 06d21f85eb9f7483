package com.obmebex.gdx.game;

import core.base.app.service.StageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.lib.gdx.core.Fonts;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one game at a time, with dialogs over it, and moves between games: the games started one
 * over another are kept as a history, the last one being the current game.
 * <p>
 * A move plays the leaving world's cloud ("close"), leaves and disposes the old game, builds and
 * enters the new one, plays its cloud ("open"), then starts it; both clouds run at 1.5x. While a
 * move is under way the stage is busy and takes no input. It draws and updates the current world
 * and the open dialogs, and hands input to the topmost of them.
 */
public class GameManager extends InputAdapter implements StageManager {

    private static GameManager instance;

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    private final List<JadeGame<?, ?>> games = new ArrayList<JadeGame<?, ?>>();
    private final List<DialogGame<?, ?>> dialogs = new ArrayList<DialogGame<?, ?>>();
    // every dialog shown since the last clear, kept with its world for reuse
    private final Set<DialogGame<?, ?>> shownDialogs = new LinkedHashSet<DialogGame<?, ?>>();
    private boolean busy;
    private Runnable pending;
    private PolygonSpriteBatch batch;

    /** The game shown (below any dialog), or null. */
    public JadeGame<?, ?> getCurrentGame() {
        return games.isEmpty() ? null : games.get(games.size() - 1);
    }

    /** Shows game in place of all games shown so far. */
    public void launch(final JadeGame<?, ?> game) {
        moveTo(game, new Runnable() {
            @Override
            public void run() {
                games.clear();
                games.add(game);
            }
        });
    }

    /** Shows game over the current game, which back() returns to. */
    public void startGame(final JadeGame<?, ?> game) {
        moveTo(game, new Runnable() {
            @Override
            public void run() {
                games.add(game);
            }
        });
    }

    /** Returns to the game below the current one. */
    public void back() {
        if (games.size() > 1) {
            moveTo(games.get(games.size() - 2), new Runnable() {
                @Override
                public void run() {
                    games.remove(games.size() - 1);
                }
            });
        }
    }

    /** Returns to the map: the game started from the first (home) game. */
    public void returnToMap() {
        if (games.size() > 2) {
            moveTo(games.get(1), new Runnable() {
                @Override
                public void run() {
                    games.subList(2, games.size()).clear();
                }
            });
        }
    }

    /** Shows the current game again from its start. */
    public void restart(JadeGame<?, ?> game) {
        if (game == getCurrentGame()) {
            moveTo(game, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    private void moveTo(final JadeGame<?, ?> to, final Runnable change) {
        final JadeGame<?, ?> from = getCurrentGame();
        busy = true;
        final Runnable swap = new Runnable() {
            @Override
            public void run() {
                if (from != null && from.getWorld() != null) {
                    from.getWorld().onExit();
                    from.getWorld().deactivate();
                    from.destroy();
                }
                change.run();
                enter(to, from);
            }
        };
        SpineAnimationEntity cloud = from == null || from.getWorld() == null ? null : from.getWorld().getCloudAnimation(from, to);
        if (cloud != null) {
            playCloud(cloud, "close", swap);
        } else {
            swap.run();
        }
    }

    private void enter(JadeGame<?, ?> game, JadeGame<?, ?> from) {
        final JadeWorld world = show(game);
        final SpineAnimationEntity cloud = world.getCloudAnimation(from, game);
        final Runnable start = new Runnable() {
            @Override
            public void run() {
                busy = false;
                world.activate();
                world.onStart();
            }
        };
        if (cloud != null) {
            playCloud(cloud, "open", new Runnable() {
                @Override
                public void run() {
                    cloud.setVisibility(1);
                    start.run();
                }
            });
        } else {
            start.run();
        }
    }

    /** Builds the game if needed, then shows and enters its world. */
    private JadeWorld show(JadeGame<?, ?> game) {
        if (game.getWorld() == null) {
            game.build();
        }
        JadeWorld world = game.getWorld();
        if (Gdx.graphics != null) {
            world.fitScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        world.enterScene();
        if (Gdx.graphics != null) {
            world.onResize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        return world;
    }

    /** Plays the cloud animation, then runs then at the start of the next frame. */
    private void playCloud(final SpineAnimationEntity cloud, String animation, final Runnable then) {
        cloud.setSpeed(1.5f);
        cloud.setAnimation(animation);
        cloud.setVisibility(0);
        cloud.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                cloud.setAnimationListener(null);
                pending = then;
            }
        });
        cloud.play();
    }

    /**
     * Leaves and disposes every game and dialog shown, so that a new start of the app (a new
     * activity in the same process) begins with an empty stage.
     */
    public void clear() {
        for (JadeGame<?, ?> game : getStages()) {
            if (game.getWorld() != null) {
                game.getWorld().onExit();
                game.getWorld().deactivate();
            }
            game.destroy();
        }
        games.clear();
        dialogs.clear();
        busy = false;
        pending = null;
        if (batch != null) {
            batch.dispose();
            batch = null;
        }
        // the shared fonts, the line pixel and the dialogs kept for reuse hold GL objects too
        Fonts.DEFAULT.dispose();
        LineEntity.disposePixel();
        for (DialogGame<?, ?> dialog : shownDialogs) {
            dialog.destroy();
        }
        shownDialogs.clear();
    }

    /** Shows the dialog over the current game and the dialogs already open. */
    public void showDialog(DialogGame<?, ?> dialog) {
        if (!dialogs.contains(dialog)) {
            JadeWorld world = show(dialog);
            dialogs.add(dialog);
            shownDialogs.add(dialog);
            world.activate();
            world.onStart();
        }
    }

    /** Closes the dialog; one that is not cacheable is disposed. */
    public void dismissDialog(DialogGame<?, ?> dialog) {
        if (dialogs.remove(dialog)) {
            dialog.getWorld().onExit();
            dialog.getWorld().deactivate();
            if (!dialog.isCacheable()) {
                dialog.destroy();
            }
        }
    }

    @Override
    public void release(String tag) {
        // nothing in the app holds the stage
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public Collection<JadeGame<?, ?>> getStages() {
        List<JadeGame<?, ?>> stages = new ArrayList<JadeGame<?, ?>>();
        if (getCurrentGame() != null) {
            stages.add(getCurrentGame());
        }
        stages.addAll(dialogs);
        return stages;
    }

    /** The worlds shown, bottom first. */
    private List<JadeWorld> worlds() {
        List<JadeWorld> worlds = new ArrayList<JadeWorld>();
        for (JadeGame<?, ?> game : getStages()) {
            if (game.getWorld() != null) {
                worlds.add(game.getWorld());
            }
        }
        return worlds;
    }

    /** Updates and draws the shown worlds. */
    public void render(float delta) {
        if (pending != null) {
            Runnable run = pending;
            pending = null;
            run.run();
        }
        List<JadeWorld> worlds = worlds();
        for (JadeWorld world : worlds) {
            world.update(delta);
        }
        if (batch == null) {
            batch = new PolygonSpriteBatch();
        }
        for (JadeWorld world : worlds()) {
            batch.setProjectionMatrix(world.getCamera().combined);
            batch.begin();
            world.render(batch);
            batch.end();
        }
    }

    public void resize(int width, int height) {
        for (JadeWorld world : worlds()) {
            world.onResize(width, height);
        }
    }

    public void pause() {
        for (JadeWorld world : worlds()) {
            world.onPause();
        }
    }

    public void resume() {
        for (JadeWorld world : worlds()) {
            world.onResume();
        }
    }

    /** The world that takes input: the top dialog's, else the current game's; none while busy. */
    private JadeWorld inputWorld() {
        List<JadeWorld> worlds = worlds();
        return busy || worlds.isEmpty() ? null : worlds.get(worlds.size() - 1);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return touch(Entity.TOUCH_DOWN, screenX, screenY, pointer);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return touch(Entity.TOUCH_MOVE, screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return touch(Entity.TOUCH_UP, screenX, screenY, pointer);
    }

    private boolean touch(int event, int screenX, int screenY, int pointer) {
        JadeWorld world = inputWorld();
        if (world != null && pointer == 0) {
            world.touch(event, screenX, screenY);
        }
        return true;
    }

    /** The back key closes the top dialog (if it lets it), else goes back. */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK && !busy) {
            if (!dialogs.isEmpty()) {
                ((DialogWorld) dialogs.get(dialogs.size() - 1).getWorld()).onBackPressed();
            } else {
                back();
            }
            return true;
        }
        return false;
    }
}
