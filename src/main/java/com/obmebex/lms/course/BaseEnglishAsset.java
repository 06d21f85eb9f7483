/*
 * Resolves English-course assets. It serves common assets shared by every course, which are loaded
 * once and cached, plus phonics, instruction and localized sounds whose paths are built under the
 * inherited soundPath. A static block points AssetResolvers at local files when the class loads,
 * and the default constructor also uses local files. loadAssets queues a few extra files after the
 * parent's list.
 */
package com.obmebex.lms.course;

import core.base.app.asset.AssetResolvers;
import core.base.app.language.LanguageUtils;
import core.base.app.language.PhonicsUtils;
import core.base.app.sound.SoundClip;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obmebex.gdx.animation.SpineSkeletonData;
import com.obmebex.gdx.jade.JadeAssetHandle;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetLoader;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadAsset;

public class BaseEnglishAsset extends RadAsset {

    static {
        // This is a global setting: once this class is initialised, any lookup through
        // AssetResolvers resolves names as local files.
        AssetResolvers.setResolver(new FileHandleResolver() {
            @Override
            public FileHandle resolve(String name) {
                return Gdx.files.local(name);
            }
        });
    }

    private JadeAssetHandle[] commonAssets;

    public BaseEnglishAsset(JadeGame<?, ?> game) {
        this(game, getAssetFileType());
    }

    public BaseEnglishAsset(JadeGame<?, ?> game, Files.FileType type) {
        super(game, type);
    }

    public static Files.FileType getAssetFileType() {
        return Files.FileType.Local;
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        return super.getAssetInfos();
    }

    /**
     * 每个课程需要维护的通用素材
     *
     * @return 素材list
     */
    public JadeAssetHandle[] getCommonAssets() {
        // Loaded on the first call only; later calls on the same asset object return the same
        // handle array, so edits to the list below do not reach an object that has already loaded.
        if (commonAssets == null) {
            JadeAssetInfo[] infos = new JadeAssetInfo[]{
                    JadeAssetInfos.spine("//shared/spine/cloud.skel"),

                    // 通用字体
                    JadeAssetInfos.font("//shared/font/century_gothic.ttf"),
                    JadeAssetInfos.font("//shared/font/source_sans_pro_regular.ttf"),

                    // 通用lang表
                    JadeAssetInfos.text("//core/ui/base/locale.txt"),

                    // 通用音效
                    JadeAssetInfos.sound("//core/effect/button_1.mp3"),
                    JadeAssetInfos.sound("//core/effect/click_1.mp3"),

                    // Labels
                    JadeAssetInfos.text("//english/ui/base/static.txt"),
                    JadeAssetInfos.spine("//english/spine/hint.skel"),
                    JadeAssetInfos.spine("//english/spine/flying_star.skel")
            };

            JadeAssetLoader loader = new JadeAssetLoader(getGame());
            commonAssets = loader.loadAll(infos);
        }
        return commonAssets;
    }

    /**
     * 根据资源名字读取相应的字母发声音效
     *
     * @param name 单词("a")/音素("/a/")
     * @return 字母音效，如果找不到则返回空
     */
    public SoundClip getPhonicsSound(String name) {
        // A null sound name from PhonicsUtils gives null without touching the asset store;
        // otherwise a sound name x maps to soundPath + "/phonics/x.ogg".
        String soundName = PhonicsUtils.toSoundName(name);
        if (soundName != null) {
            return getSoundAt(soundPath + "/phonics/" + soundName + ".ogg");
        }
        return null;
    }

    /**
     * 播搞笑音效
     */
    public SoundClip getFunnyPhonicsSound(String name) {
        name = PhonicsUtils.toSoundName(name);
        if (name != null) {
            // Same mapping with a funny_ prefix, so a sound name x becomes "/phonics/funny_x.ogg".
            return getSoundAt(soundPath + "/phonics/funny_" + name + ".ogg");
        }
        return null;
    }

    /**
     * 播简单叠加的字母音效
     *
     * @param name 字母名字如a、b、c
     * @return 输入的字母音效
     */
    public SoundClip getPhonicsRepeatSound(String name) {
        String soundName = PhonicsUtils.toSoundName(name);
        if (soundName != null) {
            // The file name is the sound name written three times, so for a sound name x the path
            // ends in "/phonics/xxx.ogg".
            return getSoundAt(soundPath + "/phonics/" + soundName + soundName + soundName + ".ogg");
        }
        return null;
    }

    /**
     * 指令音效
     *
     * @param name 音效名
     * @return 音效
     */
    public SoundClip getInstructionSound(String name) {
        return getSoundAt(soundPath + "/instruction/" + name + ".ogg");
    }

    /**
     * 国际化名字音效
     */
    public SoundClip getLocalizedSound(String name) {
        // The language-prefixed name is tried first, for example "fr_hello" when the code is fr;
        // if that clip is not loaded, the bare name is used.
        SoundClip sound = getSound(LanguageUtils.getLanguageCode() + "_" + name);
        if (!sound.isLoaded()) {
            sound = getSound(name);
        }
        return sound;
    }

    @Override
    public void loadAssets() {
        super.loadAssets();

        // 静态文本
        assetManager.load(uiPath + "/static.txt", TextureAtlas.class);

        assetManager.load(spinePath + "/hint.skel", SpineSkeletonData.class);
        assetManager.load(spinePath + "/cloud.skel", SpineSkeletonData.class);
    }
}
