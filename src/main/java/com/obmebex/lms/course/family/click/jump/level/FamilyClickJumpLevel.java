/*
 * Runs one round of a tap-to-jump game: three picture buttons queue jumps, and each jump scrolls a
 * column of randomly pictured blocks one step while the boy hops out and back. After each step,
 * the name of the landed block is compared with the name of the tapped button. A match continues,
 * or on the last block plays the win sequence and reports the side. A mismatch drops the boy and
 * the block, then resets to the start. tick drains the queue one jump at a time, guarded by the
 * jumping flag.
 */
package com.obmebex.lms.course.family.click.jump.level;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import core.base.engine.input.TouchListener;
import core.base.app.util.Randoms;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.family.base.board.ScoreBoard;
import com.obmebex.lms.course.family.click.jump.FamilyClickJumpGame;
import com.obmebex.lms.course.family.click.jump.FamilyClickJumpWorld;
import com.obmebex.lms.course.family.click.jump.entity.FamilyClickJumpBlock;
import com.obmebex.lms.course.family.click.jump.entity.FamilyClickJumpTerminal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilyClickJumpLevel extends ScoreBoard {

    // 方块的间隙
    private static final float BLOCK_GAP = 30;

    /**
     * Inset subtracted from half the boy's height when placing him on the start terminal.
     */
    private static final float SIDE_OFFSET = 5;

    // 每个关卡的方块数量
    private static final int BLOCK_COUNT = 20;

    private static final int START_INDEX = 1;

    /**
     * Per-jump scroll of the block column, multiplied by scale/90 so that its sign follows the
     * angle.
     */
    private static final float JUMP_DISTANCE = 185;

    // 方块集合
    private FamilyClickJumpBlock[] blocks;

    // 按钮
    private SpineAnimationEntity[] buttons;

    // 小孩
    private SpineAnimationEntity boy;

    // 起始点
    private FamilyClickJumpTerminal startTerminal;

    // 结束点
    private FamilyClickJumpTerminal endTerminal;

    // 当前跳到的方块的索引
    private int currentIndex;

    // 等待执行跳跃的按钮
    private List<SpineAnimationEntity> pendingJumps;

    // 当前所在的方块
    private SpriteEntity currentBlock;

    // 是否正在跳跃
    private boolean jumping;

    // 上移的集合
    private EntitySet entitySet;

    // 上移集合的中心点
    private Vector2 entitySetCenter;

    private FamilyClickJumpWorld world;

    /**
     * Indexes 0 to 2 name both the buttons and the random block pictures, so a block and a button
     * match only through these names.
     */
    private String[] pictureNames;
    /**
     * One centre per button, shifted by the world width along x before use.
     */
    private Vector2[] buttonPositions;
    /**
     * Start terminal position. resetAfterFall also returns the fallen block to it, and for sides
     * other than child, the column as well.
     */
    private Vector2 startPosition;

    /**
     * Used as the rotation angle in degrees for every entity. scale/90 turns it into a factor, 1
     * at 90 and -1 at -90, that signs every layout offset.
     */
    private float scale;

    /**
     * Init order matters: blocks are stacked from the start terminal, the end terminal from the
     * last block, and the boy from the start terminal. The entity set needs all of them to exist.
     */
    public FamilyClickJumpLevel(String levelName, String[] pictureNames, Vector2[] buttonPositions, Vector2 startPosition, float scale) {
        super(FamilyClickJumpGame.getInstance().getWorld(), levelName);
        world = FamilyClickJumpGame.getInstance().getWorld();
        this.pictureNames = pictureNames;
        this.buttonPositions = buttonPositions;
        this.startPosition = startPosition;
        this.scale = scale;
        // the board (score) is set up by ScoreBoard's constructor; no other initialize() exists
        initButtons();
        initStartTerminal();
        initBlocks();
        initEndTerminal();
        initBoy();
        initEntitySet();
    }

    /**
     * Runs when the boy's fall tween ends. It puts the boy back with the same formula as initBoy,
     * slides the fallen block back, restores the column, and clears progress.
     */
    private void resetAfterFall() {
        // 还原boy的位置，状态
        boy.setPosition(startTerminal.getX() + scale / 90 * ((boy.getHeight() / 2) - SIDE_OFFSET),
                startTerminal.getY() + scale / 90 * (startTerminal.getWidth() / 2));
        boy.setAnimation("idle", true);
        boy.play();
        world.playSound("restart");

        // 还原boy的y轴的位置
        Tween.to(boy, 2, 1f).target(
                startPosition.y + scale / 90 * (startTerminal.getWidth() / 2))
                .start(world.getTweenManager());

        // 还原当前方块的位置
        Tween.to(currentBlock, 1, 1f).target(
                startPosition.x)
                .ease(aurelienribon.tweenengine.equations.Back.INOUT).start(world.getTweenManager());

        // 还原方块整体的位置
        if (side.equals("child")) {
            // For side child, the column goes below the start position by the end terminal's
            // width, twenty block widths and 630 more. Any other side returns it to
            // startPosition.y.
            Tween.to(entitySet, 2, 1f).target(startPosition.y - endTerminal.getWidth() - blocks[0].getWidth() * BLOCK_COUNT - 630).start(world.getTweenManager());
        } else {
            Tween.to(entitySet, 2, 1f).target(startPosition.y).start(world.getTweenManager());
        }

        // Set to -1 so the next callback increments to index 0. Clearing the queue drops taps made
        // during the fall.
        currentIndex = -1;
        currentBlock = null;
        pendingJumps.clear();

        // 下落完成后可以继续跳
        jumping = false;

        // 一秒后重新启用按钮
        world.schedule(new Runnable() {

            @Override
            public void run() {
                // The one-second delay equals the length of the reset tweens above.
                enableButtons();
            }

        }, 1f);
    }

    /**
     * 配置方块
     */
    private void initBlocks() {
        blocks = new FamilyClickJumpBlock[BLOCK_COUNT];
        for (int i = 0; i < blocks.length; i++) {
            // One index chooses both the block frame and the picture. The picture name becomes the
            // block's name, which jumpTo compares with the tapped button's name.
            int data = Randoms.nextInt(0, 2, true);
            // 此图片对应的名称（图片和名称的顺序是对应的）
            String pictureName = pictureNames[data];
            TextureRegion region = world.getAsset().getFrames("block")[data];
            TextureRegion pictureRegion = world.getAsset().getTextureRegion(pictureName);
            FamilyClickJumpBlock block = new FamilyClickJumpBlock(region, pictureRegion, scale);
            if (i == 0) {
                block.setPosition(startTerminal.getX(), startTerminal.getY() + scale / 90 * (startTerminal.getWidth() + BLOCK_GAP));
            } else {
                // Each block sits one width plus BLOCK_GAP further along y, signed by scale/90.
                // For example, with scale 90 and 100-wide blocks, block 1 is 130 past block 0, and
                // x never changes.
                block.setPosition(blocks[i - 1].getX(), blocks[i - 1].getY() + scale / 90 * (blocks[i - 1].getWidth() + BLOCK_GAP));
            }

            block.setRotation(scale);
            block.setName(pictureName);
            world.addEntity(block);
            blocks[i] = block;

            // 方块改为不可见
            block.setVisibility(1);
            // 方块滑入
            world.schedule(new Runnable() {

                @Override
                public void run() {
                    block.setVisibility(0);
                    // Slides in from half the world height back along x. The schedule staggers
                    // blocks 0.05 s apart, so the last of the twenty starts at 0.95 s.
                    Tween.from(block, 1, 0.5f).target(block.getX() - scale / 90 * world.getHeight() / 2).ease(
                            aurelienribon.tweenengine.equations.Back.INOUT).start(world.getTweenManager());
                }
            }, i * 0.05f);

            // 为其中3个整块增加音效
            if (i < 3) {
                // Uses the same delay as the matching slide-in, so the sound starts together with
                // blocks 0, 1 and 2.
                world.schedule(new Runnable() {
                    @Override
                    public void run() {
                        world.playSound("object_slide_in");
                    }
                }, i * 0.05f);
            }
        }
    }

    // 配置按钮
    private void initButtons() {
        // There are exactly three buttons, so pictureNames and buttonPositions need at least three
        // entries each.
        buttons = new SpineAnimationEntity[3];
        for (int index = 0; index < buttons.length; index++) {
            String pictureName = pictureNames[index];
            SpineAnimationData animationData = new SpineAnimationData(world.getAsset().getSkeletonData("button"));
            final SpineAnimationEntity button = new SpineAnimationEntity(animationData);
            // cpy leaves the caller's vector untouched. The shift along x is the world width, with
            // its sign taken from scale.
            button.setCenter(buttonPositions[index].cpy().sub(world.getWidth() * (scale / 90), 0));
            button.setRotation(scale);
            button.setZOrder(1);
            // 每个按钮的肢体使用各自的附件
            for (int i = 1; i <= 4; i++) {
                // Button index 0 takes att1_1 to att1_4, index 1 takes att2_1 to att2_4, and so
                // on.
                button.setAttachment("att" + i, "att" + (index + 1) + "_" + i);
            }

            // 使用外部图片覆盖spine的图片
            button.setPremultipliedAlpha(false);
            button.setAttachment("pic", "pic", world.getAsset().getTextureRegion(pictureName));
            button.addTouchListener(new TouchListener() {
                @Override
                public void onTouchDown(Entity entity, int pointer, float x, float y) {
                    // A tap only queues the button and tick starts the jump, so quick taps are
                    // replayed in order.
                    pendingJumps.add(button);
                    world.playSound("click");
                    button.playAnimation("effect2");
                }

                @Override
                public void onTouchUp(Entity entity, int pointer, float x, float y) {
                    button.playAnimation("effect1");
                }
            });
            // This name is what jumpTo compares with the name of the landed block.
            button.setName(pictureName);
            world.addEntity(button);
            buttons[index] = button;
        }
    }

    // 配置结束点
    private void initEndTerminal() {
        endTerminal = new FamilyClickJumpTerminal(world.getAsset().getTextureRegion("terminal"), scale);
        // Placed one gap past the last block by the same step rule as the blocks.
        endTerminal.setPosition(blocks[blocks.length - 1].getX(), blocks[blocks.length - 1].getY() + scale / 90 * (blocks[blocks.length - 1].getWidth() + BLOCK_GAP));
        endTerminal.setRotation(scale);
        world.addEntity(endTerminal);
    }

    // 配置开始小孩
    private void initBoy() {
        boy = new SpineAnimationEntity(world.getAsset().getSkeletonData("boy"));

        // scale/90 signs both offsets. resetAfterFall repeats this exact placement.
        boy.setPosition(startTerminal.getX() + scale / 90 * ((boy.getHeight() / 2) - SIDE_OFFSET),
                startTerminal.getY() + scale / 90 * (startTerminal.getWidth() / 2));
        boy.setRotation(scale);
        boy.setUserData(startTerminal);

        boy.setAnimation("idle", true);
        boy.play();

        world.addEntity(boy);
        currentIndex = -1;
        pendingJumps = new ArrayList<SpineAnimationEntity>();
        jumping = false;
    }

    private void initEntitySet() {
        List<Entity> entityList = new ArrayList<>();
        entityList.add(startTerminal);
        // The start terminal, all twenty blocks and the end terminal move together when jumpTo
        // scrolls the set.
        entityList.addAll(Arrays.asList(blocks));
        entityList.add(endTerminal);
        entitySet = new EntitySet(entityList);
        // 获取 EntitySet 中心
        entitySetCenter = entitySet.getCenter();
    }

    // 配置开始点
    private void initStartTerminal() {
        startTerminal = new FamilyClickJumpTerminal(world.getAsset().getTextureRegion("terminal"), scale);
        startTerminal.setPosition(startPosition);
        startTerminal.setRotation(scale);
        world.addEntity(startTerminal);
    }

    /**
     * Called when the boy falls. enableButtons undoes it one second after the reset begins.
     */
    private void disableButtons() {
        for (SpineAnimationEntity button : buttons) {
            button.setEnabled(false);
        }
    }

    private void enableButtons() {
        for (SpineAnimationEntity button : buttons) {
            button.setEnabled(true);
        }
    }

    /**
     * Returns the live array held by this level.
     */
    public FamilyClickJumpBlock[] getBlocks() {
        return blocks;
    }

    public SpineAnimationEntity[] getButtons() {
        return buttons;
    }

    /**
     * deltaTime为零时不执行逻辑更新
     */
    public void tick(float deltaTime) {
        if (deltaTime == 0) {
            return;
        }

        // 如果可以跳跃时，执行最前面的跳跃
        if (!jumping && pendingJumps.size() > 0) {
            // jumping stays true until the jump's callback clears it, so at most one jump runs at
            // a time. After a correct landing on the last block nothing clears it, and no further
            // jump starts.
            jumping = true;
            // The oldest queued tap is taken first.
            final SpineAnimationEntity target = pendingJumps.get(0);
            pendingJumps.remove(0);
            jumpTo(target, new Runnable() {
                @Override
                public void run() {
                    jumping = false;
                }
            });
        }
    }

    // 跳一步，并判断落到的方块是否与所点的按钮一致
    private void jumpTo(final SpineAnimationEntity target, final Runnable onComplete) {
        // boy要跳的效果
        boy.playAnimation("jump2");
        boy.play();
        // The hop goes out by 60 (signed by scale/90) and back over 1/6 s + 2/15 s = 0.3 s, the
        // same length as the column scroll below.
        float x1 = boy.getX();
        Timeline.createSequence().push(
                Tween.to(boy, 1, 0.16666667f).target(
                        x1 + scale / 90 * 60).ease(Quad.OUT))
                .push(Tween.to(boy, 1, 0.13333334f).target(
                        x1).ease(Quad.IN)).start(world.getTweenManager());
        // 开始跳的声音
        world.playSound("jump");

        // The target is read from the column's position when the jump starts, so each jump adds
        // one more step. With scale 90, each jump subtracts 185.
        Tween tween = Tween.to(entitySet, 2, 0.3f).target(
                entitySet.getY() - scale / 90 * JUMP_DISTANCE).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
        // 跳动完后的逻辑
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Each finished scroll advances one block, and blocks[currentIndex] is the block
                // now under the boy.
                currentIndex += 1;
                currentBlock = blocks[currentIndex];

                // The boy goes idle only when no tap is waiting. Otherwise tick starts the next
                // jump straight from this pose.
                if (pendingJumps.size() == 0) {
                    boy.setAnimation("idle", true);
                    boy.play();
                }

                // Both names come from pictureNames, so equal names mean the tapped picture
                // matches the block.
                if (currentBlock.getName().equals(target.getName())) {

                    // 点对了
                    world.playSounds(currentBlock.getName());

                    // 判断是否是最后一个方块
                    if (currentIndex == blocks.length - 1) {
                        // 跳到结束点
                        boy.playAnimation("jump");
                        boy.play();
                        float x1 = boy.getX();
                        Timeline.createSequence().push(
                                Tween.to(boy, 1, 0.16666667f).target(
                                        x1 + scale / 90 * 60).ease(Cubic.OUT))
                                .push(Tween.to(boy, 1, 0.13333334f).target(
                                        x1).ease(Cubic.IN)).start(world.getTweenManager());
                        // Carries the boy onto the end terminal's midpoint over the same 0.3 s as
                        // the hop. The win pose and victory sound start only when this tween ends.
                        Tween.to(boy, 2, 0.3f).target(
                                endTerminal.getY() + scale / 90 * (endTerminal.getWidth() / 2)).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                boy.setAnimation("win", true);
                                boy.play();
                                world.playSound("victory");
                            }
                        }).start(world.getTweenManager());

                        // Reported at once without waiting for the win tween. onComplete is
                        // skipped, so jumping stays true.
                        world.onChoiceSelected(side);
                    } else {
                        if (onComplete != null) {
                            // Clearing jumping here lets the next tick take the next queued tap.
                            onComplete.run();
                        }
                    }
                } else {
                    // Buttons stay off during the fall. resetAfterFall turns them back on after
                    // one second.
                    disableButtons();
                    boy.setAnimation("fall", true);
                    boy.play();
                    // 跳落的音效
                    world.playSound("kid_fall");
                    // 方块落下
                    Tween.to(currentBlock, 1, 1f).target(
                            currentBlock.getX() - scale / 90 * (world.getHeight() / 2 + 100)).start(
                            world.getTweenManager());
                    // boy落下；
                    Tween.to(boy, 1, 1f).target(
                            boy.getX() - scale / 90 * (world.getHeight() / 2 + 100)).setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Runs after the boy's one-second fall; the block's own drop tween has
                            // the same length.
                            resetAfterFall();
                        }
                    }).start(world.getTweenManager());
                }
            }
        });

        // Started only after the callback is attached, so the landing logic is in place when the
        // scroll ends.
        tween.start(world.getTweenManager());
    }
}
