/*
 * Runs a maze round in which the player drags a character to pick up items and finally a bubble.
 * onEnter loads a randomly picked maze, builds the scene and creates one sprite per game argument,
 * up to thirteen. Touch and drag set a desired centre point. Each update, moveYangYang advances
 * the character toward that point by at most MOVE_DISTANCE per axis, and maze image pixels can
 * block it. Overlapping an enabled item collects it with a tween; overlapping the bubble collects
 * the star, disables touch and finishes the round.
 */
package com.obmebex.lms.course.object.collect.maze;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.event.GameEventListener;
import core.base.app.graphics.PixelUtils;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.BaseEnglishWorld;

public class ObjectCollectMazeWorld extends BaseEnglishWorld implements GameEventListener, DragListener {
    
	static final String TAG3 = "ObjectCollectMazeWorld";
	
    public static final int MOVE_DISTANCE = 10;
    public static final int MAX_NUM_ITEMS = 13;
    
    // 羊羊的碰撞边距
    public static final int COLLISION_PADDING = -25;
    
    // 收集动画效果时间
    public static final float DURATION_BAG = 0.5f;

    /**
     * Offsets from the character's centre sampled against the maze image: two columns ten units
     * left and right, at four heights from -40 to 20.
     */
    public static final Vector2[] YANG_YANG_CHECK_POINTS = {
        new Vector2(-MOVE_DISTANCE, -40),
        new Vector2(-MOVE_DISTANCE, -20),
        new Vector2(-MOVE_DISTANCE, 0),
        new Vector2(-MOVE_DISTANCE, 20),

        new Vector2(MOVE_DISTANCE, -40),
        new Vector2(MOVE_DISTANCE, -20),
        new Vector2(MOVE_DISTANCE, 0),
        new Vector2(MOVE_DISTANCE, 20),
    };

    public static final String[] MAZE_TYPES = {
    		"maze_a",
    		"maze_b",
    		"maze_c",
    		"maze_d",
    };

    // 迷宫区域
    public SpriteEntity mazeSprite;
    // 羊羊
    public SpineAnimationEntity yangYang;
    // 每个物品
    public SpriteEntity[] items;
    // 气泡
    public SpriteEntity bubble;
    // 星星
    public SpriteEntity star;
    // 保存初次拖拽点
    public Vector2 dragStart;
    // 计算羊羊移动的期望坐标点
    private float desiredX;
    private float desiredY;
    // 判断是否开始拖拽羊羊
    public boolean dragging;
    // 记录场景像素点
    public int mazeOriginPixel;
    
    // 记录羊羊合理区域
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;

    public ObjectCollectMazeWorld(JadeAsset asset) {
        super(asset);
    }
    
    /**
     * Clamps the desired point first to the world bounds, then to one MOVE_DISTANCE step from the
     * current centre, so a far drag is followed over several frames rather than in one jump.
     */
    private void moveYangYang() {
        float desiredX = this.desiredX;
        float desiredY = this.desiredY;
        
        if (desiredX > maxX) {
            desiredX = maxX;
        } else if (desiredX < minX) {
            desiredX = minX;
        }

        if (desiredY > maxY) {
            desiredY = maxY;
        } else if (desiredY < minY) {
            desiredY = minY;
        }

        // Example: centre (100, 100) and desired (150, 95) gives (110, 95); a desired x of 60
        // would give 90.
        if (desiredX > yangYang.getCenter().x + MOVE_DISTANCE) {
            desiredX = yangYang.getCenter().x + MOVE_DISTANCE;
        } else if (desiredX < yangYang.getCenter().x - MOVE_DISTANCE) {
            desiredX = yangYang.getCenter().x - MOVE_DISTANCE;
        }

        if (desiredY > yangYang.getCenter().y + MOVE_DISTANCE) {
            desiredY = yangYang.getCenter().y + MOVE_DISTANCE;
        } else if (desiredY < yangYang.getCenter().y - MOVE_DISTANCE) {
            desiredY = yangYang.getCenter().y - MOVE_DISTANCE;
        }

        // If the diagonal step is blocked, it tries keeping x and moving only along y, then moving
        // only along x, so the character slides along walls instead of stopping.
        boolean canMove = isPositionValid(desiredX, desiredY);
        if (canMove) {
            // XY坐标点合理，则可以移动
        } else if (isPositionValid(yangYang.getCenter().x, desiredY)) {
            // X坐标点不合理，但是Y坐标点可以移动
            desiredX = yangYang.getCenter().x;
            canMove = true;
        } else if (isPositionValid(desiredX, yangYang.getCenter().y)) {
            // Y坐标点不合理，但是X坐标点可以移动
            desiredY = yangYang.getCenter().y;
            canMove = true;
        }

        if (canMove) {
            // 设置翻转状态
            if (desiredX > yangYang.getCenterX()) {
                yangYang.getSkeleton().setFlipX(false);
            } else if (desiredX < yangYang.getCenterX()) {
                yangYang.getSkeleton().setFlipX(true);
            }

            yangYang.setCenter(desiredX, desiredY);

            // Disabled items are skipped, so collectItem runs once per item.
            for (int i = 0; i < items.length; i++) {
                if (items[i].isEnabled() && yangYang.overlaps(items[i])) {
                    collectItem(items[i]);
                }
            }

            // Status 0 marks an unpopped bubble; setting it to 1 keeps this block from running
            // again while the finish is pending.
            if (bubble.getStatus() == 0 && yangYang.overlaps(bubble)) {
                disableTouch();
            	dragging = false;
            	playSound("burst");
            	bubble.setStatus(1);
            	collectItem(star);
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        onFinish();
                    }
                }, 0.3f);
            }
        }
    }

    /**
     * A point outside the maze sprite is always valid. Inside it, the point is blocked if any of
     * the eight check points lands on a pixel whose low byte is nonzero, with coordinates taken
     * relative to the sprite's position.
     */
    private boolean isPositionValid(float x, float y) {
        boolean canMove = true;

        if (mazeSprite.contains(x, y)) {
            for (int i = 0; i < YANG_YANG_CHECK_POINTS.length; i++) {
                float cx = x + YANG_YANG_CHECK_POINTS[i].x;
                float cy = y + YANG_YANG_CHECK_POINTS[i].y;
                int pixel = PixelUtils.getPixel(mazeSprite.getPixmap(), cx - mazeSprite.getX(), cy - mazeSprite.getY());
                if ((pixel & 0x0ff) != 0) {
                    canMove = false;
                    break;
                }
            }
        }

        return canMove;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        
        ((ObjectCollectMazeGame)game).setAssetNames(game.getArguments());
        
        final String mazeType = Randoms.pick(MAZE_TYPES);
        asset.load(new String[] { mazeType }, new JadeAsset.LoadListener() {
        	
			@Override
			public void onLoaded() {

				String[] assetNames = game.getArguments();
				// The arguments hold only the maze name while createEntities runs and are then
				// restored, because the loop below reads item names from them.
				game.setArguments(new String[] { mazeType });
				
                createEntities();
                
				game.setArguments(assetNames);
				
				// With thirteen items the placeholder names run from item_a to item_m.
				int totalCount = game.getArguments().length > MAX_NUM_ITEMS ? MAX_NUM_ITEMS : game.getArguments().length;
				items = new SpriteEntity[totalCount];
				for (int i = 0; i < items.length; i++) {
					String name = game.getArguments()[i];
					TextureRegion region = asset.getTextureRegion(asset.getDirectory() + "/" + name + ".png");
					region.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
					items[i] = new SpriteEntity(region);
					Entity entity = findEntity("item_" + (char)('a' + i));
					Vector2 v = entity.getPosition();
					items[i].setPosition(v.x, v.y);
					// collectItem later uses this name to look up the item's sound.
					items[i].setUserData(name);
					addEntity(items[i]);
				}

				mazeSprite = (SpriteEntity) findEntity("maze");
				mazeOriginPixel = PixelUtils.getPixel(mazeSprite.getPixmap(), 0, 0);
		        yangYang = (SpineAnimationEntity) findEntity("yangyang");
		        yangYang.setTouchPadding(COLLISION_PADDING);
		        desiredX = yangYang.getCenterX();
		        desiredY = yangYang.getCenterY();
		        bubble = (SpriteEntity) findEntity("bubble");
		        star = (SpriteEntity) findEntity("star");

		        // Insetting by half the character's size keeps its centre far enough from the
		        // world edges that the whole body stays inside.
		        minX = yangYang.getWidth() / 2;
		        maxX = getWidth() - yangYang.getWidth() / 2;
		        minY = yangYang.getHeight() / 2;
		        maxY = getHeight() - yangYang.getHeight() / 2;
			}
			
			@Override
			public void onFailed() {
			}
		});
    }
    
    @Override
    public void dispose() {
        super.dispose();
        // mazeSprite is assigned only after loading completes, so it can still be null here.
        if (mazeSprite != null) {
            mazeSprite.dispose();
        }
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        enableTouch();
    }

    @Override
    public void onIdle() {
    	// The first item is the hint target even if it has already been collected.
    	Entity hand = items[0];
    	playDragHint(yangYang.getCenter(), hand.getCenter());
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // 只有需要移动时候才调用函数
        if (yangYang.getX() != desiredX || yangYang.getY() != desiredY) {
            moveYangYang();
        }
    }

	@Override
	public void onFinish() {
		yangYang.setAnimation("finish", true);
		yangYang.play();
		playSound("ding_1");
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.updateProgress();
			}
		}, 0.5f);
	}

	/**
	 * 收集动画由三个动画效果组成：旋转、缩小、移动至羊羊
	 * 
	 * 除了星星以外，收集时都播放物品声音
	 */
	private void collectItem(final SpriteEntity item) {
		resetIdleTimer();
	    // Disabling first keeps the item out of later overlap checks in moveYangYang.
	    item.setEnabled(false);

        // 播放物品声音
        if (item != star) {
            String name = (String)item.getUserData();
            asset.getSound(name).play();
        }

	    // The move target is read from the character's centre now, so the item flies to where the
	    // character stood when it was collected, not where the character moves afterwards.
	    Timeline.createParallel().push(
	            Tween.to(item, 7, DURATION_BAG).target(0)
	    ).push(
	            Tween.from(item, 4, DURATION_BAG).target(360)
	    ).push(
	    		Tween.to(item, 3, DURATION_BAG).target(
	                yangYang.getCenterX() - item.getWidth() / 2,
	                yangYang.getCenterY() - item.getHeight() / 2
	            )
	    ).start(getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) { 
		        // Runs when the timeline completes; the star gets no bag animation.
		        if (item != star) {
		            yangYang.playAnimation("bag");
		        }
			}
		});
		playSound("appear_2");
	}

	@Override
	public void onTouch(int mode, float x, float y) {
		// Dragging starts only when a mode 1 touch lands on the character; other touches leave
		// dragging false, so onDrag and onDrop ignore them.
		if (mode == 1 && yangYang.contains(x, y)) {
			dragging = true;
			// A copy is kept so later moves of the character do not change the saved start.
			dragStart = yangYang.getPosition().cpy();
			yangYang.setAnimation("walk", true);
			yangYang.play();
		}
	}

	@Override
	public void onDrag(float x, float y, float startX, float startY, float diffX, float diffY) {
		if (dragging) {
			desiredX = x;
			desiredY = y;
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG3, "drag, desired x:" + desiredX + ", current x:" + yangYang.getX() + ", desired y:" + desiredY + ", current x:" + yangYang.getY());
			}
		}
	}

	@Override
	public void onDrop(float x, float y, float startX, float startY, float diffX, float diffY) {
		if (dragging) {
			desiredX = x;
			desiredY = y;
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG3, "drop, desired x:" + desiredX + ", current x:" + yangYang.getX() + ", desired y:" + desiredY + ", current x:" + yangYang.getY());
			}
			// Pausing freezes the walk animation while the character may still move toward the
			// drop point.
			dragging = false;
			yangYang.pause();
		}
	}
}
