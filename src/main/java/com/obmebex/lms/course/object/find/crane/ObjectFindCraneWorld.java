/*
 * Runs the crane game's rounds. onEnter builds the crane vehicle and truck parts, onStart starts
 * round 0, and startRound plays the prompt and lays out three clickable object entities from that
 * round's item infos. A click on the entity whose name equals the round's argument sends the
 * vehicle to it; any other click calls resetAfterMiss. nextRound either advances and rebuilds the
 * board after 0.5 seconds or, after the last round, schedules onFinish, which moves the truck and
 * three loaded objects in one parallel timeline and then reports progress.
 */
package com.obmebex.lms.course.object.find.crane;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.crane.entity.ObjectFindCraneEntity;
import com.obmebex.lms.course.object.find.crane.entity.ObjectFindCraneRope;
import com.obmebex.lms.course.object.find.crane.entity.ObjectFindCraneVehicle;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindCraneWorld extends BaseEnglishWorld {
	
	public static final int NUM_ANSWERS = 3; // 回合数
	public static final int NUM_CHOICES = 3; // 选项
	
	public static final int ZORDER_TRUCK = 0;
	public static final int ZORDER_CRANE_ROPE = 0;
	public static final int ZORDER_CRANE_ARM = 1;
	public static final int ZORDER_CRANE_BODY = 2;
	public static final int ZORDER_CRANE_WHEEL = 3;
	/**
	 * Loaded objects sort below the truck at 0, while the round's choices sit at 4, above the
	 * crane parts.
	 */
	public static final int ZORDER_OBJECT_LOADED = -1;
	public static final int ZORDER_OBJECT_NORMAL = 4;

	public static final String[] BACKGROUNDS = { "box_blue", "box_red", "box_yellow" };

	public static final float DURATION_APPEAR_DELAY = 0.15f; // 每个物体出现间的时间延迟
	public static final float DURATION_EXIT = 2.35f; // 出屏时间

	// 吊车
	public ObjectFindCraneVehicle vehicle;
	// 需要抓取的物品
	public ObjectFindCraneEntity[] entities;
	// 等待完成运输的物品
	public List<Entity> objects;
	/**
	 * The game arguments, one target name per round, indexed by round.
	 */
	public String[] answers;
	/**
	 * Truck slots read from three scene markers in onEnter.
	 */
	public Vector2[] objectPositions;
	
	public SpriteEntity truckBody,truckWheelA,truckWheelB,truckWheelC;
	
	public int pendingCount;
	
	public int round;
	
	/**
	 * Index of the next entity the appear task reveals; startRound resets it to 0 before
	 * scheduling.
	 */
	public int appearIndex;
	
	public ObjectFindCraneWorld(JadeAsset asset) {
		super(asset);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		round = 0;
		answers = game.getArguments();

		vehicle = new ObjectFindCraneVehicle((SpriteEntity) findEntity("crane_body"), 
				(LevelListEntity) findEntity("claw"),
				new ObjectFindCraneRope((SpriteEntity) findEntity("rope")), 
				(SpriteEntity) findEntity("crane_arm"),
				(LevelListEntity) findEntity("crane_wheel"));
		
		truckBody = (SpriteEntity)findEntity("truck_body");
		truckWheelA = (SpriteEntity)findEntity("truck_wheel_a");
		truckWheelB = (SpriteEntity)findEntity("truck_wheel_b");
		truckWheelC = (SpriteEntity)findEntity("truck_wheel_c");
		
		objectPositions = new Vector2[3];
		objectPositions[0] = findEntity("truck_object_a").getPosition();
		objectPositions[1] = findEntity("truck_object_b").getPosition();
		objectPositions[2] = (findEntity("truck_object_c").getPosition());
		
		objects = new ArrayList<Entity>();
		

		sortByZOrder();
	}
	
	@Override
	public void onIdle()
	{
		for (int i = 0; i < entities.length; i++) {
			// Replays the name of the current round's target; only the first matching entity is
			// played.
			if (entities[i].getName().equals(game.getArguments()[round])) {
				playSounds(entities[i].getName());
				break;
			}
		}
	}
	
			
	/**
	 * 下一轮
	 */
	public void nextRound(){
		// 任务完成就执行游戏的onWin()
		if (round + 1 >= NUM_ANSWERS) {
			// With NUM_ANSWERS 3, finishing round 2 gives 3 >= 3, so the game ends here instead of
			// starting a round 3.
			schedule(new Runnable() {
				@Override
				public void run() {
					onFinish();
				}
			}, 0.5f);
		} else { // 开始下一回合
			// round advances at once, while the old entities are removed only when the 0.5-second
			// task runs, just before the next layout.
			round++; 
			schedule(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < entities.length; i++) {
						if (entities[i].isAttached()) {
							removeEntity(entities[i]);
						}
					}
					startRound();
				}
			}, 0.5f);
		}
	}
	
	/**
	 * Item infos for round r start at r × NUM_CHOICES, e.g. round 1 reads 3, 4 and 5, matching the
	 * order ObjectFindCraneItem builds them; the i_a clip is added before the prompt only in the
	 * first round.
	 */
	public void startRound() {
		// 播放语音
		if( round == 0 )
			playSounds("i_a", answers[round]);
		else
			playSounds(answers[round]);
		
		// 取本回合的选项
		List<JadeItemInfo> choices = new ArrayList<JadeItemInfo>();
		for (int i = 0; i < NUM_CHOICES; i++) {
			choices.add(item.getItemInfos()[round * NUM_CHOICES + i]);
		}
		
		// 生成本回合要抓取的实体
		entities = new ObjectFindCraneEntity[choices.size()];
		for (int i = 0; i < entities.length; i++) {

			// Each picture is the texture named after the choice in the asset directory, and each
			// slot and background come from index i, so NUM_CHOICES cannot exceed the three
			// BACKGROUNDS entries.
			TextureRegion texture = asset.getTextureRegion(asset.getDirectory() + "/" + choices.get(i).Name +".png");
			Gdx.app.log("ObjectFindCraneWorld", "the result number is :" + choices.get(i).Name);
			String target = "object_" + (char) ('a' + i);
			Vector2 point = findEntity(target).getPosition();
			entities[i] = new ObjectFindCraneEntity(point, texture, new Sprite(asset.getTextureRegion(BACKGROUNDS[i])), choices.get(i).Name);
			addEntity(entities[i]);
			entities[i].setVisibility(1);
			entities[i].setZOrder(ZORDER_OBJECT_NORMAL);
			entities[i].addTouchListener(new ClickListener() {

				@Override
				public void onClick(Entity entity) {
					ObjectFindCraneEntity objectEntity = (ObjectFindCraneEntity) entity;
					// The click compares against the argument for round as it stands at click
					// time, not when the listener was made.
					if (objectEntity.getName().equals(game.getArguments()[round])) {
						vehicle.moveToEntity(objectEntity);
					} else {
						vehicle.resetAfterMiss();
					}
				}
			});

		}
		// The appear task reveals entities one per tick, 0.15 seconds apart, each switching
		// visibility from the 1 set above to 0 and playing a sound; appearIndex picks the entity,
		// so ticks must not outnumber entities.
		appearIndex = 0;
		addEntities(entities);
		schedule(new Timer.Task() {
			@Override
			public void run() {
				
				entities[appearIndex].setVisibility(ZORDER_TRUCK);
				playSound("appear_2");
				appearIndex ++;
			}
		}, DURATION_APPEAR_DELAY, DURATION_APPEAR_DELAY, 2);

		enableTouch();
		
	}
	
	@Override
	public void onStart() {
		startRound();
	}
	
	/**
	 * Linear search of the current round's entities by equals; returns -1 when the entity is not
	 * among them.
	 */
	public int indexOf(Entity entity)
	{
		for (int i = 0; i < entities.length; i++) {
			if (entities[i].equals(entity))
				return i;
		}
		
		return -1;
	}

	@Override
	public void onFinish() {
		
		// Needs at least three entries in objects, which join the truck parts in one EntitySet so
		// they move together. The set's target is its negative width, e.g. -500 for width 500, and
		// the wheels tween to -720 over the same DURATION_EXIT with Quad.IN, so all start slowly
		// and speed up together.
		asset.getSound("truck_move").play();
		
		EntitySet trainSet = new EntitySet(truckBody,truckWheelA,truckWheelB,truckWheelC,objects.get(0),objects.get(1),objects.get(2));

		Timeline timeLine = Timeline.createParallel();
		Tween tween = Tween.to(trainSet, 1, DURATION_EXIT).target(0.0f - trainSet.getWidth()).ease(Quad.IN);
		timeLine.push(tween);
		
		Tween tween1 = Tween.to(truckWheelA, 4, DURATION_EXIT).target(-720).ease(Quad.IN);
		timeLine.push(tween1);
		
		Tween tween2 = Tween.to(truckWheelB, 4, DURATION_EXIT).target(-720).ease(Quad.IN);
		timeLine.push(tween2);
		
		Tween tween3 = Tween.to(truckWheelC, 4, DURATION_EXIT).target(-720).ease(Quad.IN);
		// The whole timeline waits 2 seconds before starting, and its callback reports progress to
		// the game.
		timeLine.push(tween3).delay(2.0f).start(getTweenManager()).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				game.updateProgress();
			}
		});

	}
}
