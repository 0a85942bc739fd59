/*
 * Checks that TaskRunner runs each task on a worker thread and delivers its result back on the
 * main thread, or null when the task throws.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.quasarix.otoreport.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void worksOffTheMainThreadAndAnswersOnIt() {
        Thread main = Thread.currentThread();
        List<Object> results = new ArrayList<>();
        List<Thread> workers = new ArrayList<>();
        TaskRunner runner = new TaskRunner();
        runner.executeAsync(() -> {
            workers.add(Thread.currentThread());
            return "done";
        }, result -> {
            assertSame(main, Thread.currentThread());
            results.add(result);
        });
        // A failing task answers null
        runner.executeAsync(() -> {
            throw new IllegalStateException();
        }, results::add);
        // waitFor idles the main looper, which lets the answers posted to the main thread run.
        TestSupport.waitFor(() -> results.size() == 2);
        assertNotSame(main, workers.get(0));
        assertEquals(2, results.size());
        // The two tasks may answer in either order, so the index depends on which entry is null.
        // For example, [null, "done"] puts "done" at index 1.
        assertEquals("done", results.get(results.get(0) == null ? 1 : 0));
        assertNull(results.get(results.get(0) == null ? 0 : 1));
    }
}
