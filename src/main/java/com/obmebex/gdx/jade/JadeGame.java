package com.obmebex.gdx.jade;

import com.obmebex.gdx.game.Game;
import com.obmebex.gdx.game.GameEvent;
import com.obmebex.gdx.game.GameEventListener;
import com.obmebex.gdx.game.GameManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen of the app: its asset (the files of its table) and its world (the entities built from
 * them). {@link GameManager} shows one game at a time; each time a game is shown it creates its
 * asset, loads it, then creates its world.
 * <p>
 * Unless a game overrides {@link #createAsset()} or {@link #createWorld()}, they create the
 * classes given as the type arguments A and W, through their one-argument constructor (the asset
 * takes the game, the world takes the asset).
 *
 * @param <W> the world
 * @param <A> the asset
 */
public abstract class JadeGame<W extends JadeWorld, A extends JadeAsset> extends Game {

    protected A gameAsset;
    protected W gameWorld;

    private int mode;
    private JadeItem item;
    private final List<GameEventListener> eventListeners = new ArrayList<GameEventListener>();

    public JadeGame() {
    }

    /** Display mode of the game (1 = full-screen game). */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Key of the game's asset table (AssetInfo.TYPE of its package), e.g. "object.find.ispy". */
    public abstract String getAssetType();

    /** First folder of the game's files: "core", "english". */
    public abstract String getModuleName();

    /** Optional folder under the game's folder (see {@link JadeAsset#buildPath(boolean)}). */
    public String getSubtype() {
        return getContentName();
    }

    /** The content the game shows: its first argument. */
    public String getContentName() {
        return arguments.length > 0 ? arguments[0] : "";
    }

    /** Name of the game as used by event and cue keys: its asset type. */
    public String getName() {
        return getAssetType();
    }

    public void setArguments(String... arguments) {
        this.arguments = arguments == null ? new String[0] : arguments;
    }

    public A getAsset() {
        return gameAsset;
    }

    public W getWorld() {
        return gameWorld;
    }

    /**
     * The game's items, made on first use from the class named like the game with "Item" in
     * place of "Game" (XxxGame: XxxItem; its getInstance() if it has one), or a plain
     * {@link JadeItem} over the package's ItemInfo (also when that class is not a JadeItem).
     */
    public JadeItem getItem() {
        if (item == null) {
            String name = getClass().getName();
            try {
                if (!name.endsWith("Game")) {
                    throw new ClassNotFoundException(name);
                }
                name = name.substring(0, name.length() - 4) + "Item";
                Class<?> type = Class.forName(name);
                if (!JadeItem.class.isAssignableFrom(type)) {
                    // a class of that name that holds something else (the marbles' ObjectAlignMarbleItem)
                    throw new ClassNotFoundException(name);
                }
                try {
                    item = (JadeItem) type.getMethod("getInstance").invoke(null);
                } catch (NoSuchMethodException e) {
                    item = (JadeItem) type.getConstructor(JadeGame.class).newInstance(this);
                }
            } catch (ClassNotFoundException e) {
                item = new JadeItem(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(name, e);
            }
        }
        return item;
    }

    public void addEventListener(GameEventListener listener) {
        eventListeners.add(listener);
    }

    /** Tells the event listeners. */
    protected void fireEvent(GameEvent event, Object param) {
        for (GameEventListener listener : new ArrayList<GameEventListener>(eventListeners)) {
            listener.onGameEvent(event, param);
        }
    }

    /** Runs before the asset is created, each time the game is shown. */
    public void initialize() {
    }

    /** Shows the game again from its start. */
    public void restart() {
        GameManager.getInstance().restart(this);
    }

    @SuppressWarnings("unchecked")
    public A createAsset() {
        return (A) construct(typeArgument(1), this);
    }

    @SuppressWarnings("unchecked")
    public W createWorld() {
        return (W) construct(typeArgument(0), gameAsset);
    }

    /**
     * Creates and loads the asset, then creates the world and runs its onInit.
     */
    public void build() {
        item = null;
        initialize();
        gameAsset = createAsset();
        gameAsset.loadAssets();
        gameAsset.assetManager.finishLoading();
        gameAsset.load();
        gameWorld = createWorld();
        gameWorld.onInit();
    }

    /**
     * Disposes the world and the asset.
     */
    public void destroy() {
        if (gameWorld != null) {
            gameWorld.dispose();
        }
        if (gameAsset != null) {
            gameAsset.dispose();
        }
        gameWorld = null;
        gameAsset = null;
    }

    /** The class given for type parameter index (0 = W, 1 = A) of JadeGame, through the generic superclasses. */
    private Class<?> typeArgument(int index) {
        Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
        Class<?> c = getClass();
        while (c != JadeGame.class) {
            Type superType = c.getGenericSuperclass();
            Class<?> raw = (Class<?>) (superType instanceof ParameterizedType ? ((ParameterizedType) superType).getRawType() : superType);
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], args[i] instanceof TypeVariable ? bound.get(args[i]) : args[i]);
                }
            }
            c = raw;
        }
        Type type = bound.get(JadeGame.class.getTypeParameters()[index]);
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    /** Calls the public one-argument constructor of type that takes the argument. */
    private static Object construct(Class<?> type, Object argument) {
        try {
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(argument)) {
                    return constructor.newInstance(argument);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(type.getName(), e);
        }
        throw new IllegalStateException("no constructor " + type.getName() + "(" + argument.getClass().getName() + ")");
    }
}
