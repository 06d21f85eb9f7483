package core.base.app.service;

/**
 * The app itself as a service: what build of the maker's apps is running.
 */
public class AppService {

    private final Info info = new Info();

    public Info getInfo() {
        return info;
    }

    /**
     * The running build. The variant names the app of the maker's family of apps ("english" here);
     * the family apps' variants start with "family".
     */
    public static class Info {

        public String getVariant() {
            return "english";
        }
    }
}
