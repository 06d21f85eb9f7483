package engine.base.app.service;

/**
 * Screen tracking of the analytics SDK; looked up through ServiceLocator and absent here.
 */
public interface AnalyticsService {

    void trackScreen(String name);
}
