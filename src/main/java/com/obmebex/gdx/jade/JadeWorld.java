package com.obmebex.gdx.jade;

import core.base.app.sound.AudioManager;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.engine.asset.audio.VolumeProvider;
import engine.base.core.task.TaskHandle;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.GameWorld;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scene of a {@link JadeGame}: entities on two layers (the entity layer, then the UI layer
 * over it), drawn in z-order with a y-down camera over the design area, tweens, timers and touch
 * input.
 * <p>
 * The design area (e.g. 1200x800) is centred in the world, which is widened or heightened to the
 * screen's aspect; {@link #getOffsetX()}/{@link #getOffsetY()} is where the design area starts.
 * The entries of the asset table that have coordinates become entities before {@link #onEnter()}.
 * Life cycle: onInit once after loading; per show onShow, onEnter, then onStart after the
 * transition; onExit when leaving.
 */
public abstract class JadeWorld extends GameWorld {

    protected JadeGame ownerGame;
    protected JadeAsset ownerAsset;
    protected JadeItem item;
    /** The world's user-centre button, if it has one (made by updateBackButtons). */
    protected Entity userCenterButton;
    /** The button of the maker's other apps at the top right, if the world has one. */
    protected Entity homeAppsButton;

    private final float designWidth;
    private final float designHeight;
    private float width;
    private float height;
    private int screenWidth;
    private int screenHeight;

    private final OrthographicCamera camera = new OrthographicCamera();
    private ShapeRenderer shapeRenderer;
    private final TweenManager tweenManager = new TweenManager();
    private Timer timer;

    private final Layer entityLayer = new Layer();
    private final Layer uiLayer = new Layer();
    private final Map<String, Entity> tableEntities = new HashMap<String, Entity>();
    private final List<GameEventListener> listeners = new ArrayList<GameEventListener>();
    private final InputState inputState = new InputState();

    private float elapsedTime;
    private boolean touchEnabled = true;
    private boolean active;
    private boolean idle;
    private Entity touchTarget;

    public JadeWorld(JadeAsset asset, float width, float height) {
        this.ownerAsset = asset;
        this.ownerGame = asset.getGame();
        this.item = ownerGame.getItem();
        this.designWidth = width;
        this.designHeight = height;
        fitScreen((int) width, (int) height);
    }

    public JadeAsset getAsset() {
        return ownerAsset;
    }

    public JadeGame<?, ?> getGame() {
        return ownerGame;
    }

    public JadeItem getItem() {
        return item;
    }

    // ------------------------------------------------------------------ life cycle

    /** Once after the asset is loaded. */
    public void onInit() {
    }

    /** Sets up the world's own systems; called by subclasses from onInit. Nothing by default. */
    public void prepareWorld() {
    }

    /** Each time the world is shown, once the table's entities are built (before onEnter). */
    public void onShow() {
    }

    /** Each time the world is shown, after the table's entities are built: builds the scene. */
    public void onEnter() {
    }

    /** After the enter transition. */
    public void onStart() {
    }

    /** At the end of the game. */
    public void onFinish() {
    }

    /** When the world is left. */
    public void onExit() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Fits the world to a screen of that size: the design area keeps its size and the world
     * grows along the longer side.
     */
    public void onResize(int screenWidth, int screenHeight) {
        fitScreen(screenWidth, screenHeight);
    }

    /**
     * Fits the world to a screen of that size, as {@link #onResize(int, int)} does, without the
     * subclasses' part (for a world whose scene is not built yet).
     */
    public final void fitScreen(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        float aspect = (float) screenWidth / screenHeight;
        if (aspect >= designWidth / designHeight) {
            height = designHeight;
            width = designHeight * aspect;
        } else {
            width = designWidth;
            height = designWidth / aspect;
        }
        camera.setToOrtho(true, width, height);
    }

    /** Cancels the timers and tweens. */
    public void dispose() {
        if (timer != null) {
            timer.clear();
            timer.stop();
        }
        tweenManager.killAll();
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
        }
    }

    /** Seconds the world has been updated for. */
    public float getElapsedTime() {
        return elapsedTime;
    }

    /** Runs the tweens and updates the active entities. */
    public void update(float delta) {
        elapsedTime += delta;
        tweenManager.update(delta);
        for (Entity entity : entityLayer.sorted()) {
            if (entity.isActive()) {
                entity.update(delta);
            }
        }
        for (Entity entity : uiLayer.sorted()) {
            if (entity.isActive()) {
                entity.update(delta);
            }
        }
    }

    /** The picture drawn over the whole world behind the entities; none by default. */
    private TextureRegion background;

    public void setBackground(TextureRegion background) {
        this.background = background;
    }

    /** Draws the background, then the shown entities of both layers in z-order. */
    public void render(Batch batch) {
        if (background != null) {
            batch.draw(background, 0, 0, width, height);
        }
        for (Entity entity : entityLayer.sorted()) {
            if (entity.getVisibility() == 0) {
                entity.draw(batch);
            }
        }
        for (Entity entity : uiLayer.sorted()) {
            if (entity.getVisibility() == 0) {
                entity.draw(batch);
            }
        }
    }

    /** Whether the back buttons take the module's shared art rather than the game's own. */
    protected boolean prefersCommonAssets() {
        return true;
    }

    /** Whether the back buttons take the module's shared art whatever the game supports. */
    protected boolean forcesCommonAssets() {
        return false;
    }

    /** Puts the world's back buttons on the UI layer; none by default. */
    protected void updateBackButtons() {
    }

    /** Shows the world: the table's entities, onShow, onEnter, then the back buttons. */
    public void enterScene() {
        createEntities();
        onShow();
        onEnter();
        updateBackButtons();
    }

    /** The cloud played when moving from current to to; none by default. */
    public SpineAnimationEntity getCloudAnimation(JadeGame current, JadeGame to) {
        return null;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    // ------------------------------------------------------------------ entities

    /**
     * Builds the entities of the asset table's entries that have coordinates, in table order,
     * replacing those built before.
     */
    public void createEntities() {
        for (Entity entity : tableEntities.values()) {
            removeEntity(entity);
            // a drag container standing in for the entity goes with it
            for (Entity e : entityLayer.sorted()) {
                if (e instanceof DragAndDropEntityContainer && ((DragAndDropEntityContainer<?>) e).getEntity() == entity) {
                    entityLayer.remove(e);
                }
            }
        }
        tableEntities.clear();
        for (JadeAssetInfo info : ownerAsset.getInfos()) {
            if (info.hasPosition()) {
                Entity entity = createEntity(info);
                if (entity != null) {
                    entity.setName(info.name);
                    entity.setPosition(coordinate(info.x, entity.getWidth(), getOffsetX()),
                            coordinate(info.y, entity.getHeight(), getOffsetY()));
                    tableEntities.put(info.name, entity);
                    addEntity(entity);
                }
            }
        }
    }

    private Entity createEntity(JadeAssetInfo info) {
        switch (info.kind) {
            case "IMAGE":
                return new SpriteEntity(ownerAsset.getTextureRegion(info.name));
            case "POSITION":
                return new PlaceholderEntity();
            case "LIST":
                return new LevelListEntity(0, 0, ownerAsset.getFrames(info.name));
            case "BUTTON":
                return new com.obmebex.gdx.widget.ButtonEntity(ownerAsset.getFrames(info.name));
            case "SPINE":
                return new SpineAnimationEntity(ownerAsset.getSpineData(info.name));
            case "ANIMATION":
                return new FrameAnimationEntity(ownerAsset.getFrames(info.name));
            default:
                return null;
        }
    }

    /**
     * A table coordinate: "600" is the left (top) edge, "600c" the centre of an entity of that
     * size; the design area's offset is added unless the value starts with "!".
     */
    public static float coordinate(String value, float size, float offset) {
        boolean raw = value.startsWith("!");
        boolean centre = value.endsWith("c");
        float v = Float.parseFloat(value.substring(raw ? 1 : 0, value.length() - (centre ? 1 : 0)));
        return v - (centre ? size / 2 : 0) + (raw ? 0 : offset);
    }

    /** The entity of that table key, or one added with that name; null when none. */
    public Entity findEntity(String key) {
        Entity entity = tableEntities.get(key);
        if (entity == null) {
            entity = entityLayer.find(key);
        }
        if (entity == null) {
            entity = uiLayer.find(key);
        }
        return entity;
    }

    /** The entity key_a, key_b ... for index 0, 1 ... */
    public Entity findEntity(String key, int index) {
        return findEntity(key + "_" + (char) ('a' + index));
    }

    /** The entity key_aa, key_ab ... key_ba ... for row i and column j (0, 1 ... as a, b ...). */
    public Entity findEntity(String key, int i, int j) {
        return findEntity(key + "_" + (char) ('a' + i) + (char) ('a' + j));
    }

    @Override
    public void addEntity(Entity entity) {
        entityLayer.add(entity);
        // a set draws nothing: adding it adds its members
        if (entity instanceof EntitySet) {
            for (Entity member : ((EntitySet) entity).getEntities()) {
                entityLayer.add(member);
            }
        }
    }

    @Override
    public void removeEntity(Entity entity) {
        entityLayer.remove(entity);
        uiLayer.remove(entity);
        if (entity instanceof EntitySet) {
            for (Entity member : ((EntitySet) entity).getEntities()) {
                entityLayer.remove(member);
            }
        }
    }

    public void addEntities(Entity... entities) {
        for (Entity entity : entities) {
            addEntity(entity);
        }
    }

    /** Deals the entities' places out among them at random (each takes the place of one of them). */
    public void arrangeEntities(Entity... entities) {
        List<Vector2> places = new ArrayList<Vector2>();
        for (Entity entity : entities) {
            places.add(entity.getPosition().cpy());
        }
        Collections.shuffle(places);
        for (int i = 0; i < entities.length; i++) {
            entities[i].setPosition(places.get(i));
        }
    }

    /**
     * Shuffles the array and moves the entities so that each stands where the entity at its new
     * index stood (the array keeps following the places).
     */
    public void shuffle(Entity... entities) {
        Vector2[] places = new Vector2[entities.length];
        for (int i = 0; i < entities.length; i++) {
            places[i] = entities[i].getPosition().cpy();
        }
        Collections.shuffle(Arrays.asList(entities));
        for (int i = 0; i < entities.length; i++) {
            entities[i].setPosition(places[i]);
        }
    }

    /** The entities of the world at that z-order that overlap the entity (the entity left out). */
    public List<Entity> findCollisions(Entity entity, int zOrder) {
        List<Entity> collisions = new ArrayList<Entity>();
        for (Entity other : entityLayer.sorted()) {
            if (other != entity && other.getZOrder() == zOrder && other.overlaps(entity)) {
                collisions.add(other);
            }
        }
        return collisions;
    }

    public Layer getEntityLayer() {
        return entityLayer;
    }

    /** Puts the entities of both layers in drawing order after z-orders changed. */
    public void sortByZOrder() {
        entityLayer.sort();
        uiLayer.sort();
    }

    public Layer getUiLayer() {
        return uiLayer;
    }

    /** Centres the entity and scales it up, if needed, so it covers the world. */
    public void alignToScreen(Entity entity) {
        entity.setCenter(getWidth() / 2, getHeight() / 2);
        if (getWidth() > entity.getWidth() || getHeight() > entity.getHeight()) {
            entity.setScale(Math.max(getWidth() / entity.getWidth(), getHeight() / entity.getHeight()));
        }
    }

    // ------------------------------------------------------------------ geometry

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** How many times wider than the design area the world is. */
    public float getScale() {
        return width / designWidth;
    }

    /** Left edge of the design area in the world. */
    public float getOffsetX() {
        return (width - designWidth) / 2;
    }

    /** Top edge of the design area in the world. */
    public float getOffsetY() {
        return (height - designHeight) / 2;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public ShapeRenderer getShapeRenderer() {
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        shapeRenderer.setProjectionMatrix(camera.combined);
        return shapeRenderer;
    }

    @Override
    public TweenManager getTweenManager() {
        return tweenManager;
    }

    // ------------------------------------------------------------------ time

    public void schedule(Timer.Task task, float delaySeconds) {
        getTimer().scheduleTask(task, delaySeconds);
    }

    public void schedule(Timer.Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
        getTimer().scheduleTask(task, delaySeconds, intervalSeconds, repeatCount);
    }

    public TaskHandle schedule(Runnable runnable, float delaySeconds) {
        TaskHandle task = new TaskHandle(runnable);
        schedule(task, delaySeconds);
        return task;
    }

    /** Runs the runnable after the delay, then again every interval until cancelled. */
    public TaskHandle schedule(Runnable runnable, float delaySeconds, float intervalSeconds) {
        TaskHandle task = new TaskHandle(runnable);
        getTimer().scheduleTask(task, delaySeconds, intervalSeconds);
        return task;
    }

    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    public boolean isIdle() {
        return idle;
    }

    public void startIdleTimer() {
        idle = true;
    }

    public void stopIdle() {
        idle = false;
    }

    // ------------------------------------------------------------------ input and events

    public void disableTouch() {
        touchEnabled = false;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public InputState getInputState() {
        return inputState;
    }

    /** Registers a listener of the world's named events. */
    public void register(GameEventListener listener) {
        listeners.add(listener);
    }

    /** Tells the registered listeners of a named event of this world. */
    public void sendEvent(String name, String... args) {
        for (GameEventListener listener : new ArrayList<GameEventListener>(listeners)) {
            listener.onEvent(this, name, args);
        }
    }

    // ------------------------------------------------------------------ sounds

    private VolumeProvider volumeProvider;
    /** The music playing alone (a background track), stopped when another solo one starts. */
    private SoundClip soloMusic;

    /** Gives the volume of each sound played by name; without one, names play at full volume. */
    public void setVolumeProvider(VolumeProvider volumeProvider) {
        this.volumeProvider = volumeProvider;
    }

    /** The asset's clip of a name (see {@link JadeAsset#getSound(String)}). */
    public SoundClip getSound(String name) {
        return ownerAsset.getSound(name);
    }

    public void preloadSound(String name) {
        ownerAsset.getSound(name);
    }

    /** Plays the sound of a name once. */
    public void playSound(String name) {
        playSound(name, null, false, 1);
    }

    public void playSound(String name, float volume) {
        playSound(name, null, false, volume);
    }

    public void playSound(String name, SoundListener listener, boolean loop) {
        playSound(name, listener, loop, 1);
    }

    /** Plays the sound of a name at volume times the provider's volume of that name. */
    public void playSound(String name, SoundListener listener, boolean loop, float volume) {
        SoundClip clip = getSound(name);
        clip.setListener(listener);
        clip.setLooping(loop);
        clip.play(volume * (volumeProvider == null ? 1 : volumeProvider.getVolume(name)));
    }

    /** Stops the sound of a name, e.g. a looping one. */
    public void stopSound(String name) {
        getSound(name).stop();
    }

    /** Plays music once; solo music replaces the solo music playing. */
    public void playMusic(String name, SoundListener listener, boolean solo, float volume) {
        if (solo) {
            if (soloMusic != null) {
                soloMusic.stop();
            }
            soloMusic = getSound(name);
        }
        playSound(name, listener, false, volume);
    }

    /** Plays music over and over; solo music replaces the solo music playing. */
    public void loopMusic(String name, SoundListener listener, boolean solo) {
        playMusic(name, listener, solo, 1);
        getSound(name).setLooping(true);
    }

    /** Plays a voice: a clip, a sequence or a random pick, on the voice channel. */
    public void playVoice(Sound sound) {
        AudioManager.getInstance().play(sound);
    }

    public void playVoiceWithListener(Sound sound, SoundListener listener) {
        sound.setListener(listener);
        playVoice(sound);
    }

    /** Where the finger went down, for a world that is a DragListener. */
    private final com.badlogic.gdx.math.Vector2 dragStart = new com.badlogic.gdx.math.Vector2();

    /**
     * Hands a touch (1 down, 2 move, 3 up) at screen coordinates to the world: the world's own
     * hook when it has one, and the topmost shown, touchable entity taking touches under the finger at the
     * down, which then gets the moves and the up.
     */
    public void touch(int event, int screenX, int screenY) {
        if (!touchEnabled) {
            touchTarget = null;
            return;
        }
        // the screen and the y-down camera both have y down
        float x = camera.position.x + ((float) screenX / screenWidth - 0.5f) * camera.viewportWidth * camera.zoom;
        float y = camera.position.y + ((float) screenY / screenHeight - 0.5f) * camera.viewportHeight * camera.zoom;
        inputState.lastInput = new InputState.Input(TimeUtils.millis(), x, y);
        if (this instanceof core.base.app.event.GameEventListener) {
            ((core.base.app.event.GameEventListener) this).onTouch(event, x, y);
        }
        if (this instanceof com.obmebex.gdx.touch.drag.DragListener) {
            // a world that follows drags itself: the finger, where it went down, its movement since
            com.obmebex.gdx.touch.drag.DragListener drag = (com.obmebex.gdx.touch.drag.DragListener) this;
            if (event == Entity.TOUCH_DOWN) {
                dragStart.set(x, y);
            } else if (event == Entity.TOUCH_MOVE) {
                drag.onDrag(x, y, dragStart.x, dragStart.y, x - dragStart.x, y - dragStart.y);
            } else if (event == Entity.TOUCH_UP) {
                drag.onDrop(x, y, dragStart.x, dragStart.y, x - dragStart.x, y - dragStart.y);
            }
        }
        if (event == Entity.TOUCH_DOWN) {
            touchTarget = uiLayer.hit(x, y);
            if (touchTarget == null) {
                touchTarget = entityLayer.hit(x, y);
            }
        }
        Entity target = touchTarget;
        if (target != null) {
            target.dispatchTouch(event, x, y);
        }
        if (event == Entity.TOUCH_UP) {
            touchTarget = null;
        }
        detectSwipe(event);
    }

    /** How far (world units) a finger must move between down and up to make a swipe. */
    public static final float MIN_SWIPE_DISTANCE = 60;

    private final List<com.obmebex.gdx.touch.SwipeListener> swipeListeners = new ArrayList<com.obmebex.gdx.touch.SwipeListener>();
    private InputState.Input swipeStart;

    /** Tells the listener of each swipe over the world (a finger moved at least MIN_SWIPE_DISTANCE). */
    public void addSwipeListener(com.obmebex.gdx.touch.SwipeListener listener) {
        swipeListeners.add(listener);
    }

    private void detectSwipe(int event) {
        InputState.Input input = inputState.getLastInput();
        if (event == Entity.TOUCH_DOWN) {
            swipeStart = input;
        } else if (event == Entity.TOUCH_UP && swipeStart != null) {
            float dx = input.x - swipeStart.x;
            float dy = input.y - swipeStart.y;
            if (Math.hypot(dx, dy) >= MIN_SWIPE_DISTANCE) {
                int velocity = (int) (Math.hypot(dx, dy) * 1000 / Math.max(1, input.time - swipeStart.time));
                for (com.obmebex.gdx.touch.SwipeListener listener : new ArrayList<com.obmebex.gdx.touch.SwipeListener>(swipeListeners)) {
                    listener.onSwipe(dx, dy, velocity);
                }
            }
            swipeStart = null;
        }
    }

    private static final Comparator<Entity> BY_Z_ORDER = new Comparator<Entity>() {
        @Override
        public int compare(Entity a, Entity b) {
            return Integer.compare(a.getZOrder(), b.getZOrder());
        }
    };

    /**
     * Entities drawn together, in ascending z-order (in order of adding for equal z-orders).
     */
    public class Layer {

        private final List<Entity> entities = new ArrayList<Entity>();

        /** Adds an entity once; adding one already on the layer changes nothing. */
        public void add(Entity entity) {
            entity.setWorld(JadeWorld.this);
            if (!entities.contains(entity)) {
                entities.add(entity);
            }
        }

        public void remove(Entity entity) {
            entities.remove(entity);
        }

        public void clear() {
            entities.clear();
        }

        /** Orders the layer's entities by z-order (in order of adding for equal z-orders). */
        public void sort() {
            List<Entity> list = sorted();
            entities.clear();
            entities.addAll(list);
        }

        /** The layer's entities in drawing order. */
        public List<Entity> sorted() {
            List<Entity> list = new ArrayList<Entity>(entities);
            Collections.sort(list, BY_Z_ORDER);
            return list;
        }

        Entity find(String name) {
            for (Entity entity : entities) {
                if (name.equals(entity.getName())) {
                    return entity;
                }
            }
            return null;
        }

        Entity hit(float x, float y) {
            List<Entity> list = sorted();
            for (int i = list.size() - 1; i >= 0; i--) {
                Entity entity = list.get(i);
                if (entity.getVisibility() == 0 && entity.isTouchable() && entity.takesTouches() && entity.contains(x, y)) {
                    return entity;
                }
            }
            return null;
        }
    }

    /**
     * The world's last touch.
     */
    public static class InputState {

        private Input lastInput;

        /** The last touch, or null before the first. */
        public Input getLastInput() {
            return lastInput;
        }

        public static class Input {

            /** When it happened, in milliseconds. */
            public final long time;
            public final float x;
            public final float y;

            Input(long time, float x, float y) {
                this.time = time;
                this.x = x;
                this.y = y;
            }
        }
    }
}
