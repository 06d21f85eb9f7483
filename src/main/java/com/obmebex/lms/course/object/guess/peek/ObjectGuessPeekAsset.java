/*
 * Lists the assets the peek game loads. First comes one image per item, made by
 * CourseAssetInfos.createImageAsset with the prefix "select_". Then comes one text asset per game
 * argument, named after the argument plus ".txt". The world later reads the choice images as
 * select_ plus the item name plus ".png". It also reads the "peek" and "appear" regions from
 * atlases keyed by those .txt paths.
 */
package com.obmebex.lms.course.object.guess.peek;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessPeekAsset extends BaseEnglishAsset {

    public ObjectGuessPeekAsset(JadeGame<?, ?> game) {
        super(game);
    }
    
    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assets = new ArrayList<JadeAssetInfo>();
        
        // 获取选项列表
        JadeItemInfo[] select = getGame().getItem().getItemInfos();
        for (int i = 0; i < select.length; i++) {
            // 对应以select_开头的图片
            assets.add(CourseAssetInfos.createImageAsset(select[i], "select_"));
        }
        
        for (int i = 0; i < getGame().getArguments().length; i++) {
            assets.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
        }
        
        // 转换为数组
        return assets.toArray(new JadeAssetInfo[assets.size()]);
    }
}
