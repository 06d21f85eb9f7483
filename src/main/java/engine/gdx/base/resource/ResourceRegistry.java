package engine.gdx.base.resource;

import core.base.common.resource.ResourceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The resource configs of the app, one per language.
 */
public class ResourceRegistry {

    public static final ResourceRegistry instance = new ResourceRegistry();

    private final Map<String, ResourceConfig> configs = new HashMap<String, ResourceConfig>();

    /** Registers the config under its language. */
    public void setResourceConfig(ResourceConfig config) {
        configs.put(config.getLanguage(), config);
    }

    /** The config of the language, or null. */
    public ResourceConfig get(String language) {
        return configs.get(language);
    }
}
