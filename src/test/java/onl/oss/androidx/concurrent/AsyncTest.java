/*
 * Checks each outcome path by running jobs one after another. Each step waits for the listeners to
 * append to calls, then the test compares the full sequence.
 */
package onl.oss.androidx.concurrent;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AsyncTest {

    private final List<Object> calls = new ArrayList<>();

    private void await(final int count) throws InterruptedException {
        // Polls at most 100 times, about five seconds, sleeping and then draining the main looper.
        // It stops early once calls reaches count.
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void runsJobsAndListeners() throws Exception {
        Async.execute(() -> 42).onSucceeded(calls::add).onCompleted(() -> calls.add("done"));
        await(2);
        Exception failure = new Exception();
        Async.execute(() -> { throw failure; }).onFailed(calls::add);
        await(3);
        Async.execute(() -> { }).onSucceeded(() -> calls.add("ran"));
        await(4);
        // cancel runs while the job is still sleeping, so CANCELLED is recorded first and the
        // cancelled listener runs.
        Async.execute(() -> Thread.sleep(5000)).onCancelled(() -> calls.add("cancelled")).cancel();
        await(5);
        try {
            // The checked exception thrown by the listener comes out of idleMainLooper in await as
            // AsyncWrappedException.
            Async.execute(() -> 1).onSucceeded(value -> { throw new Exception(); });
            await(6);
        } catch (AsyncWrappedException e) {
            calls.add("wrapped");
        }
        assertEquals(Arrays.asList(42, "done", failure, "ran", "cancelled", "wrapped"), calls);
    }
}
