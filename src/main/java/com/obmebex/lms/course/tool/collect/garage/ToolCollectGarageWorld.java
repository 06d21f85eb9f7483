/*
 * Runs one drag-to-hanger round. On entry it wraps every select sprite in a draggable container,
 * picks six at random as targets and reskins them with a hanger region. Each container reads
 * hangers and promptKey directly and advances nextHangerIndex when thrown; the sixth throw calls
 * onFinish, which plays the prompt and then reports progress. onStart plays the spoken instruction
 * and starts the idle timer behind the drag hint.
 */
package com.obmebex.lms.course.tool.collect.garage;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.language.LanguageUtils;
import lib.game.core.util.Lists;

import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.tool.collect.garage.entity.ToolCollectGarageEntity;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ToolCollectGarageWorld extends BaseEnglishWorld {
    public final static float DURATION_PUMP = 1.0f;
    public final static float DURATION_RECORDING_COMPLETE_TRIGGER_SECONDS = 0.5f;
    public final static float DURATION_RECORDING_MIN_SECONDS = 0.5f;
    public final static float DURATION_RISE = 5.0f;
    public final static int MAX_ITEMS = 10;
    public final static int NUM_HANGERS = 6;

    public final static int ZORDER_TOOL_BASE = 1;
    // 表示选中并且正拖动的Z-order额外值
    public final static int ZORDER_TOOL_DRAG_EXTRA = 100;

    public LevelListEntity[] hangers;

    public List<ToolCollectGarageEntity> items;

    /**
     * Hanger that the next thrown item settles on; the entity advances it, not this class.
     */
    public int nextHangerIndex;

    /**
     * First game argument; selects the voice prompt and the final sound, and with a sound_ prefix
     * the clip played after each throw.
     */
    public String promptKey;

    public int itemCount;

    public ToolCollectGarageWorld(JadeAsset assets) {
        super(assets);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        if (findEntity("lamp_a") != null) {
            findEntity("lamp_a").setAlpha(0.0f);
        }
        if (findEntity("lamp_b") != null) {
            findEntity("lamp_b").setAlpha(0.0f);
        }
        createEntities();

        nextHangerIndex = 0;
        promptKey = game.getArguments()[0];

        itemCount = 0;
        // The count assumes select entities run from index 0 without gaps, because the wrapping
        // loop below reuses indices 0 to itemCount-1.
        for (int i = 0; i < MAX_ITEMS; ++i) {
            if ( findEntity("select", i) != null)
                ++itemCount;
        }

        // 绑定挂件
        hangers = new LevelListEntity[NUM_HANGERS];
        for (int i=0; i<hangers.length; ++i)
            hangers[i] = (LevelListEntity) findEntity("hanger_" + ((char)('a' + i)));

        // 创建物品并随机选取
        List<ToolCollectGarageEntity> entities = new ArrayList<ToolCollectGarageEntity>();
        for ( int i=0; i<itemCount; ++i) {
            ToolCollectGarageEntity entity = new ToolCollectGarageEntity((SpriteEntity)findEntity("select", i));
            entities.add(entity);
            // Tag 1 makes a drop do nothing; only the six picked below are reset to 0 and can be
            // thrown.
            entity.setTag(1);
        }
        items = Lists.pickRandom(entities, NUM_HANGERS);

        // 将选中的工具换成挂件上对应的样子
        for (int i = 0; i < NUM_HANGERS; i++) {
            // Needs at least six picked items, and each hanger must expose a second region.
            items.get(i).setTag(0);
            items.get(i).getEntity().setRegion(hangers[i].getRegions()[1]);
        }

        sortByZOrder();
    }

    @Override
    public void onIdle() {
        playDragHint(items.get(0).getCenter(), hangers[0].getCenter() );
    }

    @Override
    public void onStart() {
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(promptKey),"i_a_2"});
        } else {
            playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(promptKey)});
        }
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        playSound(promptKey, new SoundListener() {
            @Override
            public void onComplete(Sound event) {
                game.updateProgress();
            }
        });
    }

}
