/*
 * Shows one lesson tile and turns a tap into the purchase-or-open flow. The constructor wires an
 * IapUnit whose unlock callback opens the outdoor map for this lesson, registers the tile with the
 * shared UiLessonWorld, and builds the panel, lock, download and progress sprites. update keeps
 * those companion sprites on the tile's position and rotation. draw layers them and picks the
 * lock, the download icon, the progress bar or the stars from the cached purchase flags and the
 * stored game progress. refreshPurchaseState has to run again after the purchase state changes,
 * since draw reads only the cached flags.
 */
package com.obmebex.lms.course.ui.lesson.entity;

import core.base.app.service.Services;
import core.base.engine.app.MessageCenter;
import core.base.engine.input.TouchListener;
import app.base.gdx.touch.click.SingleClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import core.base.engine.loader.LoadListener;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lib.gdx.core.iap.IapController;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.course.CourseConfig;
import com.obmebex.lms.course.CourseMessages;
import com.obmebex.lms.course.CourseResourceConfig;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.ui.lesson.UiLessonAsset;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.UiLessonWorld;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorGame;

import java.util.ArrayList;
import java.util.List;

public class UiLessonEntity extends SpriteEntity {

    private static final String TAG = "UiSplashWorld";

    /**
     * 150 MiB, that is 157286400 bytes; the product is computed in int, where it fits, before
     * widening to long.
     */
    public static final long MIN_AVAILABLE_SPACE = 150 * 1024 * 1024;

    // 图标偏移量
    private final static int DEFAULT_ICON_OFFSET_X = 12;
    private final static int DEFAULT_ICON_OFFSET_Y = -5;
    private final static int LARGE_ICON_OFFSET_X = 18;

    private String mLetter;
    private String mLessonId;

    // 进度条
    private ProgressBar mProgressBar;

    // 星星
    private List<LevelListEntity> mStars = new ArrayList<LevelListEntity>();

    /**
     * Wraps purchase state and actions for this lesson; its callbacks are defined in the
     * constructor.
     */
    private IapUnit iapUnit;
    /**
     * Cached by refreshPurchaseState and read by draw: isAvailable shows the lesson content,
     * otherwise isPaid picks the download icon over the lock.
     */
    private boolean isAvailable;
    private boolean isPaid;

    // 支付控制器
    private IapController iapController;

    private Sprite mLock;
    private Sprite mDownload;

    // Panel
    private Sprite mWhitePanel;
    private Sprite mColorPanel;

    // 遮罩
    private Sprite mFilm;

    // 资源
    private UiLessonAsset asset = UiLessonGame.getInstance().getAsset();
    // 场景
    private UiLessonWorld world = UiLessonGame.getInstance().getWorld();

    /**
     * Makes draw call updateProgressView only once, on the first frame the lesson is available.
     */
    private boolean hasUpdateProgressView;

    private int mLessonIndex;

    /**
     * The asset and world fields are read from the UiLessonGame singleton by field initializers,
     * which run before this body, so that game must already have both.
     */
    public UiLessonEntity(String letter, int index, Vector2 position, IapController controller, TextureRegion texture) {
        super(texture);

        // For example, letter "b" with index 2 gives lesson id "b3".
        this.mLessonId = letter + (index + 1);
        this.mLetter = letter;
        this.mLessonIndex = index;

        setZOrder(14);

        this.hasUpdateProgressView = false;
        this.iapController = controller;

        iapUnit = new IapUnit(CourseConfig.language, mLetter, mLessonId, controller) {
            @Override
            public void onUnlocked(String arg0, String arg1) {
                // Opening the lesson hands its id to the outdoor map game, which builds the map
                // from it; nothing starts when no GameManager exists.
                UiMapOutdoorGame mapGame = UiMapOutdoorGame.getInstance();
                mapGame.setArguments(mLessonId);
                if (GameManager.getInstance() != null) {
                    GameManager.getInstance().startGame(mapGame);
                }
            }

            @Override
            public void onRequest() {
                // Forwards the unit's category and item id, with the course bundle name, to the
                // controller that performs the request.
                controller.request(getCategory(), getItemId(), CourseResourceConfig.assetBundleName);
            }
        };

        world.addEntity(this);

        mProgressBar = new ProgressBar(0, 0,
                asset.getTextureRegion("progress_container"),
                asset.getTextureRegion("progress_bar"),
                null);
        mProgressBar.setWorld(world);

        mLock = new Sprite(asset.getTextureRegion("icon_lock"));
        mDownload = new Sprite(asset.getTextureRegion("icon_download"));

        mWhitePanel = new Sprite(asset.getTextureRegion("panel"));
        // Picks this lesson's groove frame by index, so index must be below the number of groove
        // frames.
        mColorPanel = new Sprite(asset.getFrames("groove")[index]);
        mFilm = new Sprite(asset.getTextureRegion("film"));

        // 决定当前Section的位置
        setPosition(position);

        addTouchListener(new SingleClickListener() {

            @Override
            public void onClick(Entity entity) {
                // Unrestricted lessons go through the IAP unit; restricted ones only show the
                // congratulations message.
                if (((CourseResourceConfig) Services.registry.get("english")).isNotRestricted(mLessonId)) {
                    // 激活
                    iapUnit.activate();

                } else {
                    MessageCenter.getInstance().show(CourseMessages.congratulationsMessage);
                }
            }
        }.setCooldown(0.5f));

        addTouchListener(new ScaleTouchEffect(this, 0.9f, 0.2f));

        // A separate listener, so the enter sound plays on every tap, restricted or not.
        addTouchListener((TouchListener) new SingleClickListener() {

            @Override
            public void onClick(Entity entity) {

                world.playSound("enter_1");
            }
        });

        refreshPurchaseState();
    }

    // 加载图标
    private void loadIcon() {

        final String path = this.asset.getDirectory() + "/" + mLetter + ".txt";

        // Adding 97 maps the index to a lowercase letter: index 0 gives "icon_a", index 2 gives
        // "icon_c".
        final String iconName = "icon_" + (char)(mLessonIndex + 97);

        // 加载图标所在的图集，完成后设置图标
        Services.loader.load(null, new com.obmebex.gdx.jade.JadeAssetBuilder(world.getGame())
                        .add(path, "IMAGE"),
                false,
                new LoadListener() {

                    @Override
                    public void onComplete() {
                        // The tile's own region is replaced with the icon only after the atlas has
                        // loaded; an error leaves the previous region in place.
                        TextureRegion region = asset.getAtlasRegion(path, iconName);
                        setRegion(region);
                    }

                    @Override
                    public void onProgress(float f) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Rebuilds three stars from the lesson's average score: the first is tilted 21 degrees and the
     * last -21, the first starCount get level 2 and the rest level 1, so a rating of 2 fills the
     * left and middle stars.
     */
    private void initStars(String levelCode) {
        int average = world.progressData.getLessonAverage(levelCode);
        int starCount = ScoreUtils.getStarRating(average);

        mStars = new ArrayList<LevelListEntity>();
        for (int i = 0; i < 3; i++) {
            LevelListEntity star = new LevelListEntity(0, 0, asset.getFrames("star"));
            star.setZOrder(21);
            star.setWorld(world);

            if (i == 0) {
                star.setRotation(21);
            } else if (i == 2) {
                star.setRotation(-21);
            }

            if (i < starCount) {
                star.setLevel(2);
            } else {
                star.setLevel(1);
            }

            mStars.add(star);
        }
    }

    public String getLessonId() {
        return mLessonId;
    }

    public String getLetter() {
        return mLetter;
    }

    public void refreshPurchaseState() {
        isAvailable = iapUnit.isAvailable();
        isPaid = iapUnit.isPaid();
    }

    public void updateProgressView() {
        // 刷新进度
        if (world.progressData.getGameProgress(mLessonId) < 17) {
            // The bar runs from 0 to 17; the letter plus the one-based index is the same key as
            // mLessonId.
            mProgressBar.setProgress(
                    world.progressData.getGameProgress(mLetter + (mLessonIndex + 1)),
                    17f,
                    0.1f);
        } else {
            // At 17 or more the bar gives way to the star rating.
            initStars(mLessonId);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // 更新进度条和星星的坐标
        mProgressBar.setPosition(getPosition().cpy().add(world.progressPosition));

        if (mStars != null && mStars.size() == 3) {
            for (int i = 0; i < mStars.size(); i++) {
                // Each star takes the center of the world's i-th "star" entity as an offset from
                // this tile.
                mStars.get(i).setPosition(getPosition().cpy().add(world.findEntity("star", i).getCenter()));
            }
        }

        mWhitePanel.setPosition(getPosition().x, getPosition().y);
        mWhitePanel.setRotation(getRotation());

        mColorPanel.setPosition(getPosition().x, getPosition().y);
        mColorPanel.setRotation(getRotation());

        mFilm.setPosition(getPosition().x, getPosition().y);
        mFilm.setRotation(getRotation());
    }

    public void reloadAsset() {
        this.asset.reload(asset.getDirectory() + "/" + mLetter + ".txt");
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The drawing order sets the layering: white panel, groove panel, the tile itself, then
        // the film on top.
        mWhitePanel.draw(batch);

        mColorPanel.draw(batch);

        super.draw(batch);

        mFilm.draw(batch);

        // Restricted lessons stop after the panels: no lock, download icon, progress bar or stars.
        if (!((CourseResourceConfig) Services.registry.get("english")).isNotRestricted(mLessonId)) {
            return;
        }

        // 渲染锁
        if (!isAvailable) {
            // A paid but unavailable lesson shows the download icon and an unpaid one shows the
            // lock; both follow the tile's center, rotation and scale.
            if (isPaid) {
                mDownload.setCenterX(getCenterX());
                mDownload.setCenterY(getCenterY());

                mDownload.setRotation(getRotation());
                mDownload.setScale(getScale());

                mDownload.draw(batch);
            } else {
                mLock.setCenterX(getCenterX());
                mLock.setCenterY(getCenterY());

                mLock.setRotation(getRotation());
                mLock.setScale(getScale());

                mLock.draw(batch);
            }

        } else {
            //加载图标
            loadIcon();

            // 进度只刷新一次
            if (!hasUpdateProgressView) {
                updateProgressView();
                hasUpdateProgressView = true;
            }

            // Uses the same 17 threshold as updateProgressView, so the bar and the stars never
            // show together.
            if (world.progressData.getGameProgress(mLessonId) < 17) {
                mProgressBar.draw(batch);
            } else {
                if (mStars != null && mStars.size() == 3) {
                    for (int i = 0; i < mStars.size(); i++) {
                        mStars.get(i).draw(batch);
                    }
                }
            }
        }
    }
}
