/*
 * Keeps one process-wide, replaceable ExecutorFactory, which defaults to a factory that builds
 * fixed-size thread pools with an unbounded queue. Callers fetch whichever factory is current
 * through getFactory.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    /**
     * Volatile, so a replacement factory assigned by one thread is seen by every later getFactory
     * call.
     */
    public static volatile ExecutorFactory factory = defaultFactory;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {

        // Factory methods create our wrapped executors

        @Override
        public ExecutorService newExecutor(ThreadFactory factory, ExecutorConfig config) {
            // With one thread and a FIFO queue, tasks run one at a time in the order they were
            // submitted.
            return createPool(1, factory, config);
        }

        public ExecutorService createPool(int threads, ThreadFactory factory, ExecutorConfig config) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), factory);
            // Core size equals max size, so without this the idle threads would never exit; with
            // it an unused pool drops to zero threads after 60 seconds.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor tuning methods, so callers cannot cast the
            // result and resize the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
