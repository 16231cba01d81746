/*
 * Runs a task on each shared ThreadPools executor and compares the running thread's name with
 * entries of the SE string table. It then schedules a task 200 ms ahead and checks that it did not
 * run early. The tests run on the plain JVM, without Robolectric.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolsTest {

    private static String threadOf(ExecutorService executor) throws Exception {
        // Waiting at most 5 seconds makes a stalled executor fail the test with a TimeoutException
        // instead of hanging it.
        return executor.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void eachExecutorRunsOnItsOwnNamedThreads() throws Exception {
        assertEquals(SCR_CRTR.SE.decode(new byte[]{}, 132), threadOf(ThreadPools.cachedPool));
        assertEquals(SCR_CRTR.SE.decode(new byte[]{}, 124), threadOf(ThreadPools.singleThreadExecutor));
        assertEquals(SCR_CRTR.SE.decode(new byte[]{}, 155), threadOf(ThreadPools.backgroundExecutor));
        assertEquals(SCR_CRTR.SE.decode(new byte[]{}, 179), threadOf(ThreadPools.scheduledExecutor));

        long start = System.nanoTime();
        // Both readings come from System.nanoTime in the same JVM, so the gap between the test
        // thread's reading and the pool thread's reading measures the real delay.
        long ranAt = ThreadPools.scheduledExecutor.schedule(System::nanoTime, 200, TimeUnit.MILLISECONDS)
                .get(5, TimeUnit.SECONDS);
        assertTrue(ranAt - start >= TimeUnit.MILLISECONDS.toNanos(200));
    }
}
