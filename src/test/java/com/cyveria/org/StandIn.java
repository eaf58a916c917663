package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Test support: the stand-in server in the test JVM, started once per class loader (Robolectric
 * loads the app's classes per sandbox) on a free port, with the property that ApiHelper reads set
 * before ApiHelper is first touched. Call {@link #server()} in a @BeforeClass.
 */
public final class StandIn {

    private static StandInServer server;
    private static int port;

    private StandIn() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
            port = server.port();
            System.setProperty("cyveria.server", "http://127.0.0.1:" + port);
        }
        return server;
    }

    /** Runs the given work while the stand-in is down, then starts it again at the same address. */
    public static void whileDown(Callable<?> work) throws Exception {
        server().stop();
        try {
            work.call();
        } finally {
            server.start(port);
        }
    }

    /** Runs the paused main looper until the value is non-null (callbacks arrive on it). */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.call();
            if (t != null) return t;
        }
        throw new AssertionError("no callback within 15 s");
    }
}
