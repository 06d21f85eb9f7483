package core.base.app.service;

import common.base.app.storage.Storage;
import engine.gdx.base.resource.ResourceRegistry;

import com.obmebex.gdx.event.EventBus;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.GameNavigator;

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
}
