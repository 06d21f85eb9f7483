/*
 * Wraps a sprite as a draggable flashlight that, while getDragState() returns 1, reveals the part
 * of the world's picture card lying under its beam. The constructor moves the wrapped sprite out
 * of the game's world and puts this container in its place, reads the picture card's region from
 * the world and loads the "light" region. Touch listeners play a click, and for mSign -1 also a
 * looping sound that stops on touch up; every drop reverts the entity over DURATION_REVERT
 * seconds. Each draw intersects the beam rectangle with the picture rectangle, draws only the
 * overlapping parts of picture and light, records the outcome in isCollision, and then draws the
 * flashlight itself.
 */
package com.obmebex.lms.course.object.guess.flashlight.entity;

import core.base.app.graphics.DrawUtils;
import core.base.engine.input.TouchListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.guess.flashlight.ObjectGuessFlashlightGame;
import com.obmebex.lms.course.object.guess.flashlight.ObjectGuessFlashlightWorld;

public class ObjectGuessFlashlightEntity extends DragAndDropEntityContainer<SpriteEntity> {
    

    private static final float DURATION_REVERT = 0.15f;
    private int mSign;
    private ObjectGuessFlashlightWorld mWorld;
    /**
     * Only draw updates this, and only while the drag state is 1, so after release it keeps its
     * last value.
     */
    public boolean isCollision;// 标记是否发生碰撞
    /**
     * Pixels the beam sits below the flashlight's centre: the beam's y is centreY minus half the
     * light height minus this value.
     */
    public static final int LIGHT_VERTICAL_OFFSET = 120;
    
    
    private Sprite light;// 手电筒的图片
    private TextureRegion picture;// 图片卡
    
    private  Rectangle overlap = new Rectangle();// 重合的矩形范围
    private  Rectangle pictureRect = new Rectangle();// 图片
    private  Rectangle lightRect = new Rectangle();// 手电
    
    public ObjectGuessFlashlightEntity(SpriteEntity entity, final int mSign) {
        super(entity);
        mWorld = ObjectGuessFlashlightGame.getInstance().getWorld();
        // Swaps the wrapped sprite for this container in the world, so the world holds the
        // container rather than the bare sprite.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
        this.entity = entity;
        this.mSign = mSign;
        this.picture = mWorld.pictureEntity.getRegion();
        this.light = new Sprite(ObjectGuessFlashlightGame.getInstance().getAsset().getTextureRegion("light"));
        
        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                mWorld.playSound("click_3");
                // Only mSign -1 starts this looping sound; the matching touch-up listener stops
                // it.
                if(mSign == -1){
                    mWorld.playSound("x_ray_1", null,true);
                }
            }
            
            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
                if(mSign == -1 ){
                    mWorld.stopSound("x_ray_1");
                }
            }
           
        });
        
        addDragListener(new DragListener(){
            @Override
            public void onDrop(Entity e, float oldX, float oldY, float newX,
                    float newY, float relativeX, float relativeY) {
                // Every drop calls revert, wherever the flashlight lands.
                revert(DURATION_REVERT);
            }
            
            @Override
            public void onDrag(Entity e, float oldX, float oldY, float newX,
                    float newY, float relativeX, float relativeY) {
            }
        });
    }
    
    
   
    
    
    
    @Override
    public void draw(Batch batch) {
        
        // In any other drag state the rectangles and isCollision are left untouched and only the
        // flashlight is drawn.
        if(this.getDragState() == 1){
            // 背景图片图片的转换
            pictureRect.x = (int) mWorld.pictureEntity.getX();
            pictureRect.y = (int) mWorld.pictureEntity.getY();
            pictureRect.width = mWorld.pictureEntity.getWidth();
            pictureRect.height = mWorld.pictureEntity.getHeight();
            
            // 手电筒相关转换
            lightRect.x = (int) (this.getCenterX()-light.getRegionWidth()/2);
            // Example: a 200x200 light centred at (300,400) gives a beam at (200,180). The integer
            // division rounds odd sizes down and the int casts truncate.
            lightRect.y = (int) (this.getCenterY()-light.getRegionHeight()/2-LIGHT_VERTICAL_OFFSET);
            lightRect.width = light.getRegionWidth();
            lightRect.height = light.getRegionHeight();
            
            // intersectRectangles writes the shared area into overlap. A picture at
            // (250,100,300,200) and the beam above give overlap (250,180,150,120). Each source
            // rectangle is that overlap shifted into its own texture: picture source
            // (0,80,150,120) is drawn into (251,181,148,118), inset one pixel per side, and light
            // source (50,0,150,120) is drawn exactly over overlap.
            if (Intersector.intersectRectangles(pictureRect, lightRect, overlap)) {// 如果发生碰撞，模仿光照效果的实现
                System.out.println("ObjectGuessFlashlightEntity: x: "+overlap.x+"y:"+overlap.y+"w:"+overlap.width+"h:"+overlap.height);
                
                // 绘制图片中重合的部分
                DrawUtils.drawRegion(batch, picture, new Rectangle(overlap.x - pictureRect.x,
                        overlap.y - pictureRect.y, overlap.width,
                        overlap.height), new Rectangle(overlap.x + 1,overlap.y + 1,overlap.width - 2,overlap.height - 2));
                
                // 绘制手电筒中重合的部分，实现照明效果
                DrawUtils.drawRegion(batch, light, new Rectangle(overlap.x - lightRect.x,
                        overlap.y - lightRect.y, overlap.width,
                        overlap.height), overlap);
                
                isCollision = true;
                
            } else {
               System.out.println("ObjectGuessFlashlightEntityit is not in collision !");
               isCollision = false;
            }
        }
     
        // Runs after the revealed parts, so the flashlight always appears on top of them.
        super.draw(batch);
    }

    /**
     * The flashlight's look while it is held (switched on): shown from touch down to touch up.
     */
    public void setSecondaryRegion(final TextureRegion secondaryRegion) {
        // The primary region is captured when this method is called. Each call adds one more
        // listener, and the listeners from earlier calls keep firing.
        final TextureRegion primaryRegion = entity.getRegion();
        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity e, int pointer, float x, float y) {
                entity.setRegion(secondaryRegion);
            }

            @Override
            public void onTouchUp(Entity e, int pointer, float x, float y) {
                entity.setRegion(primaryRegion);
            }
        });
    }
}
