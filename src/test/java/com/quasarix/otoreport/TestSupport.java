/*
 * Lets Robolectric tests block until work finished on other threads shows up, draining the main
 * looper between checks so results posted back to the main thread get delivered.
 */
package com.quasarix.otoreport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

/**
 * Waits for work that other threads finish (server requests, Glide), running the main looper
 * meanwhile.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Polls every 50 ms until a 10 s deadline passes; an interrupt during the sleep also fails the
     * test.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
