package com.obmebex.gdx.jade;

import core.base.app.asset.AssetResolvers;
import core.base.app.sound.SoundClip;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineSkeletonData;
import com.obmebex.gdx.text.Font;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The files of a game: its asset table (see {@link JadeAssetInfo}) loaded through an
 * {@link AssetManager}, and lookups of what was loaded by table key.
 * <p>
 * The game's folder is {@code <module>/<asset type with '.' as '/'>}, e.g. "english/ui/lesson".
 * An IMAGE, LIST, BUTTON or ANIMATION entry without a file is a region named like the entry in the game's
 * atlas "static.txt"; a SPINE entry without a file is {@code <name>.skel} in the game's folder.
 * Regions are handed out flipped for the worlds' y-down camera.
 */
public class JadeAsset {

    /** The game's default atlas. */
    public static final String DEFAULT_ATLAS = "static.txt";

    protected JadeGame<?, ?> ownerGame;
    protected Files.FileType fileType;
    protected AssetManager assetManager;

    /** Folder of the module's shared interface art. */
    public String uiPath;
    /** Folder of the module's spine animations. */
    public String spinePath;
    /** Folder of the spine animations shared by all modules. */
    public String sharedSpinePath = "shared/spine";
    /** Folder of the module's voices. */
    public String soundPath;
    /** Folder of the interface art shared by all modules (e.g. its locale.txt). */
    public String coreUiPath = "core/ui/base";

    private final List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();
    private final Map<String, JadeAssetInfo> infoByName = new HashMap<String, JadeAssetInfo>();
    private final Map<String, String> paths = new HashMap<String, String>();

    public JadeAsset(JadeGame<?, ?> game) {
        this(game, Files.FileType.Internal);
    }

    public JadeAsset(JadeGame<?, ?> game, Files.FileType type) {
        this.ownerGame = game;
        this.fileType = type;
        FileHandleResolver resolver = new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                return AssetResolvers.resolve(fileName, fileType);
            }
        };
        assetManager = new AssetManager(resolver);
        assetManager.setLoader(SpineSkeletonData.class, new SpineSkeletonData.Loader(resolver));
        String module = game.getModuleName();
        uiPath = module + "/ui/base";
        spinePath = module + "/spine";
        soundPath = module + "/voice";
    }

    public JadeGame<?, ?> getGame() {
        return ownerGame;
    }

    // ------------------------------------------------------------------ the table

    /**
     * The asset table: the AssetInfo of the game's package, with a variant table
     * AssetInfo&lt;Argument&gt; (a capital letter argument L: AssetInfoUpperL) merged over it for
     * each argument that has one. It is always loaded, together with {@link #getAssetInfos()}.
     */
    public JadeAssetInfo[] getTableInfos() {
        String table = ownerGame.getClass().getPackage().getName() + ".AssetInfo";
        JadeAssetInfo[] infos = tableOf(table);
        for (String argument : ownerGame.getArguments()) {
            if (argument != null && !argument.isEmpty()) {
                String variant = argument.matches("[A-Z]") ? "Upper" + argument
                        : Character.toUpperCase(argument.charAt(0)) + argument.substring(1);
                JadeAssetInfo[] extra = tableOf(table + variant);
                if (extra != null) {
                    infos = merge(infos, extra);
                }
            }
        }
        return infos == null ? new JadeAssetInfo[0] : infos;
    }

    /**
     * The entries to load besides the table (an entry of the same name replaces the table's);
     * by default the table itself. Games add their per-argument files here (words' pictures and
     * voices) or return a table of their own choosing.
     */
    public JadeAssetInfo[] getAssetInfos() {
        return getTableInfos();
    }

    private static JadeAssetInfo[] tableOf(String className) {
        try {
            return ((JadeAssetInfo) Class.forName(className).getConstructor().newInstance()).data;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(className, e);
        }
    }

    /** The entries of a, then those of b; an entry of b replaces the one of a with its name. */
    public JadeAssetInfo[] merge(JadeAssetInfo[] a, JadeAssetInfo[] b) {
        // Within one table the first entry of a name counts (the outdoor maps list "light" as
        // its animation, then again as a sound).
        Map<String, JadeAssetInfo> merged = new LinkedHashMap<String, JadeAssetInfo>();
        for (JadeAssetInfo info : a) {
            merged.putIfAbsent(info.name, info);
        }
        Map<String, JadeAssetInfo> fromB = new HashMap<String, JadeAssetInfo>();
        for (JadeAssetInfo info : b) {
            if (fromB.putIfAbsent(info.name, info) == null) {
                merged.put(info.name, info);
            }
        }
        return merged.values().toArray(new JadeAssetInfo[0]);
    }

    /** The loaded entries, in table order. */
    public List<JadeAssetInfo> getInfos() {
        return infos;
    }

    /** Shared files this asset loads and keeps with its own; none by default. */
    public JadeAssetHandle[] getSharedAssets() {
        return new JadeAssetHandle[0];
    }

    // ------------------------------------------------------------------ paths

    /** The game's folder. */
    public String getDirectory() {
        return buildPath(false);
    }

    /** {@code <module>/<type as folders>}, then {@code /<subtype>} if asked for and not empty. */
    public String buildPath(boolean withSubtype) {
        String path = ownerGame.getModuleName() + "/" + ownerGame.getAssetType().replace('.', '/');
        String subtype = ownerGame.getSubtype();
        return withSubtype && subtype != null && !subtype.isEmpty() ? path + "/" + subtype : path;
    }

    /**
     * The path from the asset root of a table file: "//x" from the root, "/x" from the module,
     * "[spine]/x" from the spine folder, otherwise from the game's folder; "{n}" is argument n.
     */
    public String resolvePath(String file, String[] args) {
        for (int i = 0; i < args.length; i++) {
            file = file.replace("{" + i + "}", String.valueOf(args[i]));
        }
        if (file.startsWith("//")) {
            return file.substring(2);
        } else if (file.startsWith("/")) {
            return ownerGame.getModuleName() + file;
        } else if (file.startsWith("[spine]")) {
            return spinePath + file.substring("[spine]".length());
        }
        return getDirectory() + "/" + file;
    }

    /**
     * The file system path of a file given by its path from the root; for a file that ships with
     * the app (not installed), its path in the app's assets.
     */
    public String resolve(String path) {
        FileHandle file = AssetResolvers.resolve(path, fileType);
        return file.type() == Files.FileType.Internal ? file.path() : file.file().getAbsolutePath();
    }

    public boolean exists(String path) {
        return AssetResolvers.resolve(path, fileType).exists();
    }

    // ------------------------------------------------------------------ loading

    /** Queues the table's files and loads the shared ones. */
    public void loadAssets() {
        infos.clear();
        for (JadeAssetInfo info : merge(getTableInfos(), getAssetInfos())) {
            queue(info, ownerGame.getArguments());
        }
        getSharedAssets();
    }

    /** Runs once the queued files are loaded. */
    public void load() {
    }

    /**
     * Loads the table again for these arguments (files using "{n}"), then tells the listener.
     */
    public void load(String[] args, LoadListener listener) {
        try {
            infos.clear();
            for (JadeAssetInfo info : merge(getTableInfos(), getAssetInfos())) {
                queue(info, args);
            }
            assetManager.finishLoading();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /** Queues the file of one entry and records the entry (not if its file needs a missing argument); returns its path. */
    String queue(JadeAssetInfo info, String[] args) {
        String file = info.file == null ? "" : info.file;
        if (file.isEmpty()) {
            if (info.kind.equals("SPINE")) {
                file = info.name + ".skel";
            } else if (info.kind.equals("IMAGE") || info.kind.equals("LIST") || info.kind.equals("BUTTON")
                    || info.kind.equals("ANIMATION")) {
                file = DEFAULT_ATLAS + "/" + info.name;
            }
        }
        if (info.kind.equals("SPINE") && !file.endsWith(".skel") && !file.endsWith(".json")) {
            file = file + ".skel";
        }
        String path = file.isEmpty() ? "" : resolvePath(file, args);
        if (path.matches(".*\\{\\d+}.*")) {
            // an argument the file needs is not given (e.g. a map's way points past its courses)
            return path;
        }
        infos.add(info);
        infoByName.put(info.name, info);
        paths.put(info.name, path);
        String atlas = atlasOf(path);
        switch (info.kind) {
            case "IMAGE":
                if (atlas != null) {
                    assetManager.load(atlas, TextureAtlas.class);
                } else {
                    assetManager.load(path, Texture.class);
                }
                break;
            case "LIST":
            case "BUTTON":
            case "ANIMATION":
                assetManager.load(atlas != null ? atlas : path, TextureAtlas.class);
                break;
            case "SPINE":
                assetManager.load(path, SpineSkeletonData.class);
                break;
            case "TEXT":
                if (path.endsWith(".txt")) {
                    assetManager.load(path, TextureAtlas.class);
                }
                break;
            default:
                break;
        }
        return path;
    }

    /** The atlas of an "atlas.txt/region" path, or null. */
    private static String atlasOf(String path) {
        int i = path.indexOf(".txt/");
        return i < 0 ? null : path.substring(0, i + 4);
    }

    public void dispose() {
        for (SoundClip clip : sounds.values()) {
            clip.dispose();
        }
        assetManager.dispose();
    }

    // ------------------------------------------------------------------ lookups

    /** The path loaded for a table key, or the argument itself (a path from the root) if no key. */
    private String pathOf(String keyOrPath) {
        String path = paths.get(keyOrPath);
        if (path != null) {
            return path;
        }
        return keyOrPath.startsWith("//") ? keyOrPath.substring(2) : keyOrPath;
    }

    private <T> T get(String path, Class<T> type) {
        if (!assetManager.isLoaded(path, type)) {
            assetManager.load(path, type);
            assetManager.finishLoadingAsset(path);
        }
        return assetManager.get(path, type);
    }

    private static TextureRegion flipped(TextureRegion region) {
        TextureRegion copy = new TextureRegion(region);
        copy.flip(false, true);
        return copy;
    }

    /** The image of a table key: a region of an atlas or a whole texture. */
    public TextureRegion getTextureRegion(String key) {
        String path = pathOf(key);
        String atlas = atlasOf(path);
        if (atlas != null) {
            return getAtlasRegion(atlas, path.substring(atlas.length() + 1));
        }
        return flipped(new TextureRegion(get(path, Texture.class)));
    }

    /** Loads a file given by its path from the root unless loaded: an atlas (".txt") or a texture. */
    public void loadFile(String path) {
        if (path.endsWith(".txt")) {
            get(path, TextureAtlas.class);
        } else {
            get(path, Texture.class);
        }
    }

    /** Whether a file given by its path from the root is loaded. */
    public boolean isLoaded(String path) {
        return assetManager.isLoaded(path);
    }

    /** Drops a loaded file given by its path from the root. */
    public void unload(String path) {
        assetManager.unload(path);
    }

    /** Drops a file given by its path from the root, so that it is read again at its next use. */
    public void reload(String path) {
        if (assetManager.isLoaded(path)) {
            assetManager.unload(path);
        }
    }

    /** A region of an atlas given by its path from the root. */
    public TextureRegion getAtlasRegion(String atlasPath, String name) {
        TextureRegion region = get(pathOf(atlasPath), TextureAtlas.class).findRegion(name);
        return region == null ? null : flipped(region);
    }

    /** The regions of a LIST, BUTTON or ANIMATION key, in index order. */
    public TextureRegion[] getFrames(String key) {
        String path = pathOf(key);
        String atlas = atlasOf(path);
        String name = atlas != null ? path.substring(atlas.length() + 1) : key;
        Array<TextureAtlas.AtlasRegion> regions = get(atlas != null ? atlas : path, TextureAtlas.class).findRegions(name);
        TextureRegion[] frames = new TextureRegion[regions.size];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = flipped(regions.get(i));
        }
        return frames;
    }

    /** The skeleton of a SPINE key, or of a .skel path from the root. */
    public SpineSkeletonData getSkeletonData(String keyOrPath) {
        return get(pathOf(keyOrPath), SpineSkeletonData.class);
    }

    /**
     * A value of the level's properties: the JSON objects of the table's TEXT entries that are
     * not atlases, read in table order; null when none has the key.
     */
    public String getProperty(String key) {
        for (JadeAssetInfo info : infos) {
            String path = paths.get(info.name);
            if (info.kind.equals("TEXT") && path != null && path.endsWith(".json")) {
                JsonValue value = new JsonReader().parse(AssetResolvers.resolve(path, fileType)).get(key);
                if (value != null) {
                    return value.asString();
                }
            }
        }
        return null;
    }

    /** The whole image of a file given by its path from the root, e.g. a word's picture. */
    public TextureRegion loadRegion(String path) {
        return flipped(new TextureRegion(get(pathOf(path), Texture.class)));
    }

    /** The TrueType font of a path from the root, e.g. "shared/font/century_gothic.ttf". */
    public Font loadFont(String path) {
        return new Font(AssetResolvers.resolve(path, fileType));
    }

    /** Animation data of a SPINE key, or of a .skel path from the root. */
    public SpineAnimationData getSpineData(String keyOrPath) {
        return new SpineAnimationData(getSkeletonData(keyOrPath));
    }

    // ------------------------------------------------------------------ sounds

    private final Map<String, SoundClip> sounds = new HashMap<String, SoundClip>();

    /**
     * The clip of a name, the same object each time: the SOUND or MUSIC entry of that key, else a
     * loaded sound whose file has that name (a word's voice), else the file of that name in the
     * game's folder, the module's English voices or the shared effects. A clip whose file is
     * missing is not loaded.
     */
    public SoundClip getSound(String name) {
        // Keyed with the entry's path, which changes when the table is loaded for new arguments;
        // a clip not found is looked for again, as its file may have been loaded since.
        String key = name + "|" + paths.get(name);
        SoundClip clip = sounds.get(key);
        if (clip == null || !clip.isLoaded()) {
            FileHandle file = soundFile(name);
            if (clip == null || file != null) {
                clip = new SoundClip(file);
                sounds.put(key, clip);
            }
        }
        return clip;
    }

    /** The clip of a file given by its path from the root (".ogg" and ".mp3" stand for each other). */
    public SoundClip getSoundAt(String path) {
        SoundClip clip = sounds.get(path);
        if (clip == null) {
            clip = new SoundClip(audioFile(path));
            sounds.put(path, clip);
        }
        return clip;
    }

    /** The voice of a word in the language of a locale, e.g. "zh_cat". */
    public SoundClip getTranslationSound(String word, Locale locale) {
        return getSound(locale.getLanguage() + "_" + word);
    }

    private FileHandle soundFile(String name) {
        String path = paths.get(name);
        if (path != null && !path.isEmpty()) {
            return audioFile(path);
        }
        for (JadeAssetInfo info : infos) {
            String file = paths.get(info.name);
            if ((info.kind.equals("SOUND") || info.kind.equals("MUSIC")) && file != null
                    && file.substring(file.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", "").equalsIgnoreCase(name)) {
                return audioFile(file);
            }
        }
        String[] folders = {getDirectory(), soundPath + "/en", "core/effect"};
        for (String folder : folders) {
            FileHandle file = audioFile(folder + "/" + name.toLowerCase() + ".mp3");
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    private FileHandle audioFile(String path) {
        FileHandle file = AssetResolvers.resolve(path, fileType);
        if (!file.exists()) {
            String other = path.endsWith(".ogg") ? path.replaceFirst("ogg$", "mp3") : path.replaceFirst("mp3$", "ogg");
            FileHandle otherFile = AssetResolvers.resolve(other, fileType);
            if (otherFile.exists()) {
                return otherFile;
            }
        }
        return file;
    }

    /**
     * Told when {@link #load(String[], LoadListener)} has finished.
     */
    public interface LoadListener {

        default void onLoaded() {
        }

        default void onFailed() {
        }
    }
}
