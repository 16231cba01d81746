/*
 * Process-wide executors, created when the class loads, each with a factory that gives its threads
 * a fixed name. The alias fields refer to the same objects, so shutting down either name stops
 * both.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPools {


    /**
     * Threads are created on demand and reused; idle ones end after the cached pool's keep-alive,
     * and there is no upper bound on thread count.
     */
    public static final ExecutorService cachedPool =
            Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, SCR_CRTR.SE.decode(new byte[]{}, 132));
                }
            });


    public static final ExecutorService cachedPoolAlias = cachedPool;


    /**
     * This and backgroundExecutor are separate single-thread executors: each runs its tasks one at
     * a time in submission order, but the two queues run in parallel with each other.
     */
    public static final ExecutorService singleThreadExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, SCR_CRTR.SE.decode(new byte[]{}, 124));
                }
            });


    public static final ExecutorService backgroundExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, SCR_CRTR.SE.decode(new byte[]{}, 155));
                }
            });


    /**
     * All delayed and periodic tasks share one thread, so a long-running task holds back the
     * others.
     */
    public static final ScheduledExecutorService scheduledExecutor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, SCR_CRTR.SE.decode(new byte[]{}, 179));
                }
            });


    public static final ScheduledExecutorService scheduledExecutorAlias = scheduledExecutor;
}
