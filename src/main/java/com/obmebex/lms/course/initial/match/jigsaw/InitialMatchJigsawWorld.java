/*
 * Sets up the jigsaw round: arguments 0 to 2 are words and arguments 3 to 5 are letters. Each
 * "select" sprite is paired with the "letter" sprite of the same index to make a draggable piece.
 * Idle hints point from the first piece to its target, and onFinish only stops the idle timer and
 * reports progress.
 */
package com.obmebex.lms.course.initial.match.jigsaw;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.initial.match.jigsaw.entity.InitialMatchJigsawEntity;

import java.util.Random;

public class InitialMatchJigsawWorld extends BaseEnglishWorld {

    public final static int NUM_ITEMS = 3;
    
    public InitialMatchJigsawEntity[] jigsawEntities;
    
    public String[] wordNames;
    public String[] letterNames;
    public int answerIndex;
    public Random random;

    public InitialMatchJigsawWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        
        answerIndex = 0;
        wordNames = new String[] {game.getArguments()[0], game.getArguments()[1], game.getArguments()[2]};
        letterNames = new String[] {game.getArguments()[3], game.getArguments()[4], game.getArguments()[5]};
        random = new Random();
        
        jigsawEntities = new InitialMatchJigsawEntity[NUM_ITEMS];
        for (int i = 0; i < jigsawEntities.length; i++) {
        	jigsawEntities[i] = new InitialMatchJigsawEntity((SpriteEntity)findEntity("select", i), (SpriteEntity)findEntity("letter", i), wordNames[i]);
        	// 随机倾斜 -15 到 15 度
        	jigsawEntities[i].setRotation(random.nextFloat()*30f+ -15f);
        }
        
        arrangeEntities(jigsawEntities); 
    }

    @Override
    public void onIdle() {               
        // The hint always starts from piece 0 and ends at the centre of that piece's target.
        playDragHint(jigsawEntities[0].getCenter(), jigsawEntities[0].getTarget().getCenter());
    }

    @Override
    public void onStart() {
        playSounds(new String[] {"i_a"});
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        stopIdle();

		game.updateProgress();
    }

}
