/*
 * Contract for building an executor service from a thread factory and configuration.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory factory, ExecutorConfig config);
}
