package stubs.device;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs the app on the stand-in device for a while and prints, as it moves, the
 * games on screen and their entities, and the app's own log lines. Not a test (surefire runs it
 * only when named):
 * <pre>
 * mvn -B test -Dtest=AppStart -Dapp.seconds=20 -Dapp.touches="4:tap 600 400;8:drag 900 400 300 400"
 * </pre>
 * app.touches lists, at a second of the run, a tap (x y) or a drag (x y toX toY) in screen
 * coordinates (1200x800, y down).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        float seconds = Float.parseFloat(System.getProperty("app.seconds", "10"));
        String[] touches = System.getProperty("app.touches", "").split(";");
        assertNotNull(App.start());
        long start = System.nanoTime();
        String shown = "";
        int next = 0;
        for (float now = 0; now < seconds; now = (System.nanoTime() - start) / 1e9f) {
            GdxDevice.run(0.016f);
            if (next < touches.length && !touches[next].isBlank()
                    && now >= Float.parseFloat(touches[next].split(":")[0])) {
                String touch = touches[next++].split(":")[1].trim();
                System.out.println("[touch] " + touch);
                String[] a = touch.split("\\s+");
                if (a[0].equals("tap")) {
                    GdxDevice.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
                } else {
                    GdxDevice.drag(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]),
                            Float.parseFloat(a[4]), 10);
                }
                shown = "";
            }
            // printed when the games on screen or their entities (names, shown or hidden) change
            String screen = App.screen() + "\n" + App.entities();
            String outline = screen.replaceAll("x=.* h=\\s*\\S+", "");
            if (!outline.equals(shown)) {
                shown = outline;
                System.out.printf("[screen %.1f s] %s%n", now, screen);
            }
        }
        System.out.printf("[screen at the end] %s%n%s", App.screen(), App.entities());
    }
}
