package testsupport;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: one server per JVM on a free port. Call start() from a static
 * initializer of the test class, before Robolectric makes the Application (which reads "lsw.server").
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    /** Starts the server once and points System property "lsw.server" at it. */
    public static synchronized StandInServer start() {
        // Because start() is synchronized, only one server is made even if tests call it at once.
        // A failed start becomes an unchecked exception, so static initializers can call it.
        if (server == null) {
            try {
                server = new StandInServer(0).start();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        // The property is set on every call, not only the first, so a value cleared or changed
        // since then is put back.
        System.setProperty("lsw.server", server.baseUrl());
        return server;
    }

    /** The running server (its store() holds what the app has done). */
    public static StandInServer server() {
        return start();
    }

    /** Idles the main looper until the condition holds; AssertionError after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass runs the pending main-looper work before checking, so a condition already
            // true returns without sleeping. The deadline is checked after the condition, so a
            // last pass past the deadline still counts.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            try {
                // The 20 ms sleep gives server and network threads time to work. Ten seconds
                // allows about 500 passes when each one is quick.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the test is failed.
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted");
            }
        }
    }
}
