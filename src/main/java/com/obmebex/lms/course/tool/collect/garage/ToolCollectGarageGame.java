/*
 * Provides the garage game as a weakly held singleton that entities use to reach the live world,
 * and names its asset type.
 */
package com.obmebex.lms.course.tool.collect.garage;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ToolCollectGarageGame extends BaseEnglishGame<ToolCollectGarageWorld, ToolCollectGarageAsset> {

    // 以弱引用保存的单例实例
    private static WeakReference<ToolCollectGarageGame> instance = null;

    // 获取单例实例，实例已被回收时重新创建
    public static ToolCollectGarageGame getInstance() {
        ToolCollectGarageGame ret;
        if (ToolCollectGarageGame.instance == null) {
            ret = null;
        } else {
            ret = ToolCollectGarageGame.instance.get();
        }
        // Covers both the first call and a collected referent; a rebuilt instance shares no state
        // with the old one.
        if (ret == null) {
            ret = new ToolCollectGarageGame();
            instance = new WeakReference<ToolCollectGarageGame>(ret);
        }
        return ret;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
