/*
 * Decides where course files are read from and adds the shared base assets and voice-clip helpers
 * on top of RadAsset. The static resolver and getDefaultFileType both read CourseConfig.rootPath
 * and useLocal, so rootPath must be non-null before either runs. loadAssets requests the files
 * that BaseWorld.init later fetches, and each load helper turns a word or name into an .ogg path
 * under voice/.
 */
package com.obmebex.lms.course;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obmebex.gdx.animation.SpineAsset;
import com.obmebex.gdx.audio.AudioFile;
import com.obmebex.gdx.common.FileResolvers;
import com.obmebex.gdx.engine.EngineGame;
import com.obmebex.gdx.language.LanguageUtil;
import com.obmebex.gdx.language.PhonicsUtil;
import com.obmebex.gdx.rad.RadAsset;

/**
 * {@link RadAsset} 的默认实现类，根据 {@link CourseConfig} 选择资源的文件类型。
 * 如果 {@link CourseConfig#rootPath} 留空，则使用 {@link Files.FileType#Local}（useLocal 时）或 {@link Files.FileType#Internal}；
 * 否则使用 {@link Files.FileType#External}，并以 rootPath 为根目录解析外部文件路径。
 *
 * <p>
 * 如果需要修改这些路径差异的处理方式，可以继承这个类，然后修改代码。
 */
public class BaseAsset extends RadAsset {

    static {

        // 外部文件：rootPath 为空时按 external 路径解析，否则按 rootPath 下的绝对路径解析
        FileResolvers.setResolver(new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                // rootPath is read on every call rather than once at class load, so a later change
                // applies to later lookups. A slash is added only when it is missing: rootPath
                // "courses" or "courses/" with "a.ogg" both give "courses/a.ogg".
                return CourseConfig.rootPath.isEmpty() ? Gdx.files.external(fileName) : Gdx.files.absolute(CourseConfig.rootPath + (CourseConfig.rootPath.endsWith("/") ? "" : "/") + fileName);
            }
        });
    }

    public static Files.FileType getDefaultFileType() {
        // useLocal matters only while rootPath is empty: then it picks Local, otherwise Internal.
        // Any non-empty rootPath gives External, which the resolver above places under rootPath.
        return CourseConfig.useLocal ? (CourseConfig.rootPath.isEmpty() ? Files.FileType.Local : Files.FileType.External) : (CourseConfig.rootPath.isEmpty() ? Files.FileType.Internal : Files.FileType.External);
    }

    public BaseAsset(EngineGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

    public BaseAsset(EngineGame<?, ?> game) {
        this(game, getDefaultFileType());
    }

    /**
     * 加载基础使用的资源。
     */
    @Override
    public void loadAssets() {
        // The atlas and the two Spine files below are what BaseWorld.init and createBackButton
        // read through getSpine and getAnimation.
        super.loadAssets();

        assetLoader.load("ui/base/static.txt", TextureAtlas.class);
        assetLoader.load("spine/hint.skel", SpineAsset.class); // 提示动画
        assetLoader.load("spine/cloud.skel", SpineAsset.class); // 云朵动画
    }

    /**
     * 加载拼音文件。无法取得对应字母时返回 null。
     *
     * @param word 传入拼音。
     */
    public AudioFile loadPhonics(String word) {
        // If getLetter yields "b", the path is voice/phonics/b.ogg, and a null letter skips
        // getSound.
        String phonics = PhonicsUtil.getLetter(word);
        return phonics != null ? getSound("voice/phonics/" + phonics + ".ogg") : null;
    }

    /**
     * 加载拼音三遍的文件。无法取得对应字母时返回 null。
     *
     * @param word 传入拼音。
     */
    public AudioFile loadPhonicsTriple(String word) {
        String phonics = PhonicsUtil.getLetter(word);
        // The letter is repeated three times in the name, so "b" gives voice/phonics/bbb.ogg.
        return phonics != null ? getSound("voice/phonics/" + phonics + phonics + phonics + ".ogg") : null;
    }

    /**
     * 加载拼音搞笑版的文件。无法取得对应字母时返回 null。
     *
     * @param word 传入拼音。
     */
    public AudioFile loadFunnyPhonics(String word) {
        String phonics = PhonicsUtil.getLetter(word);
        return phonics != null ? getSound("voice/phonics/funny_" + phonics + ".ogg") : null;
    }

    /**
     * 加载指令音效。
     */
    public AudioFile loadInstruction(String name) {
        return getSound("voice/instruction/" + name + ".ogg");
    }

    /**
     * 加载多语言化的指令音效。先尝试带当前语言前缀的文件，
     * 如果该文件不存在，则采用不带前缀的互通音效。
     */
    public AudioFile loadLocalizedInstruction(String name) {
        // With language "en" and name "i_hi", getVoice is first asked for "en_i_hi". The exists()
        // check needs getVoice to return a handle, not null, even for a missing file.
        AudioFile audio = getVoice(LanguageUtil.getLanguage() + "_" + name);
        if (!audio.exists()) {
            audio = getVoice(name);
        }
        return audio;
    }
}
