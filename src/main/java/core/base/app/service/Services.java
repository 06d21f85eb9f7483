package core.base.app.service;

import common.base.app.storage.Storage;
import app.base.lib.data.web.api.ServiceFactory;
import core.base.app.account.AccountManager;
import core.base.engine.loader.AssetLoader;
import engine.base.app.service.AndroidDialogService;
import engine.base.app.service.DialogService;
import engine.gdx.base.resource.ResourceRegistry;

import com.obmebex.gdx.event.EventBus;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.GameNavigator;
import com.obmebex.gdx.plugin.payment.CdkeyListService;
import com.obmebex.gdx.plugin.payment.CouponService;
import com.obmebex.gdx.plugin.payment.ProductService;

/**
 * The app-wide services.
 */
public class Services {

    public static TaskScheduler scheduler = new TaskScheduler();

    public static GameNavigator navigator = new GameNavigator();

    public static Storage localStorage = Storage.instance;

    /** The store shared with the maker's other apps (here a second store of this app). */
    public static Storage sharedStorage = new Storage("shared");

    public static ResourceRegistry registry = ResourceRegistry.instance;

    public static EventBus events = new EventBus();

    public static StageManager stage = GameManager.getInstance();

    public static PaymentService paymentService = new PaymentService();

    public static AccountManager accountManager = new AccountManager();

    /** Loads files into the assets of games. */
    public static AssetLoader loader = new AssetLoader();

    /** Clients of the game server's web API. */
    public static ServiceFactory serviceFactory = new ServiceFactory();

    /** The redemption codes the user owns. */
    public static CdkeyListService cdkey = new CdkeyListService();

    /** The product catalog of the game server. */
    public static ProductService products = new ProductService();

    /** The user's coupons. */
    public static CouponService coupons = new CouponService();

    public static DialogService dialog = new AndroidDialogService();

    /** The app itself (its variant). */
    public static AppService app = new AppService();
}
