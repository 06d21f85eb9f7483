/*
 * Builds JadeAssetInfo descriptors for course images, Spine skeletons and voice clips, either from
 * JadeItemInfo entries or from plain names. Every descriptor gets a fresh random UUID as its id,
 * so building the same asset twice yields two distinct ids. Paths are formed by plain string
 * concatenation: images as path + Name + ".png", Spine files as basePath + Name + "." + type, and
 * audio under the fixed voice folders with ".mp3". The list builders only loop over their input
 * and hand each item to the single-asset factories.
 */
package com.obmebex.lms.course;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.voice.VoiceNames;

import core.base.common.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CourseAssetInfos extends JadeAssetInfos {

    /**
     * Candidate values for the type argument of the Spine builders, which is appended after a dot.
     */
    public static String jsonExtension = "json";
    public static String skelExtension = "skel";

    /**
     * Leading folders for voice clips; the clip name is joined after a "/" separator.
     */
    private static String voiceEnPath = "/voice/en";
    private static String voiceInstructionPath = "/voice/instruction";
    /**
     * 把JadeItemInfo列表转换成JadeAssetInfo列表
     */
    public static JadeAssetInfo[] createImageAssets(JadeItemInfo[] infoList, String basePath) {
        JadeAssetInfo[] assetInfoList = new JadeAssetInfo[infoList.length];
        for (int i = 0; i < assetInfoList.length; i++) {
            assetInfoList[i] = createImageAsset(infoList[i], basePath);
        }

        return assetInfoList;
    }

    public static List<JadeAssetInfo> createSpineAssetList(JadeItemInfo[] infoList, String type) {
        // An empty base path makes each Spine path just Name + "." + type, for example "hero.skel"
        // for a skel type.
        return createSpineAssets(infoList, "", type);
    }

    public static JadeAssetInfo createInstructionAudio(String name) {
        return new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", voiceInstructionPath + "/" + name + ".mp3");
    }

    public static List<JadeAssetInfo> createVoiceAssets(String name) {
        List<JadeAssetInfo> assets = new ArrayList<>();
        assets.add(createVoiceAudio(name));
        // Adds the clip for the name itself, then the clip for the sound name that VoiceNames maps
        // it to, both through the same lowercasing path builder.
        assets.add(createVoiceAudio(VoiceNames.getInstance().getSoundName(name)));
        return assets;
    }

    public static JadeAssetInfo createVoiceAudio(String name) {
        return new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", voiceEnPath + "/" + TextUtils.toFileName(name).toLowerCase() + ".mp3");
    }

    public static List<JadeAssetInfo> createSpineAssets(JadeItemInfo[] infoList, String basePath, String type) {
        List<JadeAssetInfo> assetInfoList = new ArrayList<>();

        for (int i = 0; i < infoList.length; i++) {
            assetInfoList.add(createSpineAsset(basePath, infoList[i], type));
        }

        return assetInfoList;
    }

    public static List<JadeAssetInfo> createFeedbackAudio() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        String[] audios = new String[] { "no_no", "uhn_uhn_uhn", "try_again" };
        for (int i = 0; i < audios.length; ++i) {
            list.add(createInstructionAudio(audios[i]));
        }
        return list;
    }

    public static List<JadeAssetInfo> createNumberedVoiceAudio(int number) {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        // Clips are named from 1 upward: number 3 gives the names "1", "2" and "3"; zero or a
        // negative number gives an empty list.
        for (int i = 0; i < number; ++i) {
            list.add(createVoiceAudio(String.valueOf(i + 1)));
        }
        return list;
    }

    public static JadeAssetInfo createSpineAsset(String basePath, JadeItemInfo info, String type) {
        // No separator is inserted after basePath, so a folder prefix must end with "/".
        return new JadeAssetInfo(UUID.randomUUID().toString(), "SPINE", basePath + info.Name + "." + type);
    }

    /**
     * 把JadeItemInfo转换成图片JadeAssetInfo
     */
    public static JadeAssetInfo createImageAsset(JadeItemInfo info, String path) {
        return new JadeAssetInfo(UUID.randomUUID().toString(), "IMAGE", path + info.Name + ".png");
    }
}
