package engine.base.app.loader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loads several {@link Loadable}s together.
 */
public class LoaderUtil {

    /**
     * Loads all items, then calls onSuccess once, or onFailure with the first error, or when they
     * have not all loaded within timeoutSeconds. The callback runs on a thread of its own.
     */
    public static void loadAll(final LoadCallback callback, final int timeoutSeconds, final Loadable[] items) {
        final CountDownLatch done = new CountDownLatch(items.length);
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        for (Loadable item : items) {
            item.load(new LoadCallback() {
                @Override
                public void onSuccess() {
                    done.countDown();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    error.compareAndSet(null, throwable);
                    done.countDown();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!done.await(timeoutSeconds, TimeUnit.SECONDS)) {
                        error.compareAndSet(null, new TimeoutException());
                    }
                } catch (InterruptedException e) {
                    error.compareAndSet(null, e);
                }
                if (error.get() == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(error.get());
                }
            }
        }, "LoaderUtil").start();
    }
}
