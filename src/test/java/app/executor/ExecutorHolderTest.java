/*
 * Checks that ExecutorHolder's default factory gives an executor running tasks in submission order
 * on one factory-made thread, and that assigning its factory field changes what getFactory
 * returns.
 */
package app.executor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ExecutorHolderTest {
    @Test
    public void defaultExecutorRunsTasksInOrderOnOneCallerThread() throws Exception {
        // Counts the threads the factory creates, so each thread's name shows how many were made.
        AtomicInteger made = new AtomicInteger();
        ExecutorService executor = ExecutorHolder.getFactory()
                .newExecutor(r -> new Thread(r, "made" + made.incrementAndGet()), new ExecutorConfig());
        List<String> ran = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int n = i;
            executor.execute(() -> ran.add(n + " " + Thread.currentThread().getName()));
        }
        executor.shutdown();
        // Waiting for termination ensures every task has finished before the list is read.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // All three tasks naming made1 means only one thread was created, and it ran them in
        // order.
        assertEquals(Arrays.asList("0 made1", "1 made1", "2 made1"), ran);
        assertFalse(executor instanceof ThreadPoolExecutor);
    }

    @Test
    public void assignedFactoryHandsOutItsExecutor() {
        ExecutorService mine = Executors.newCachedThreadPool();
        try {
            ExecutorHolder.factory = (threads, config) -> mine;
            assertSame(mine, ExecutorHolder.getFactory().newExecutor(Thread::new, new ExecutorConfig()));
        } finally {
            // Restoring the default keeps the replaced static factory from leaking into other
            // tests.
            ExecutorHolder.factory = ExecutorHolder.defaultFactory;
            mine.shutdown();
        }
    }
}
