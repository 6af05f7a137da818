package server;

/**
 * The one stub server of a test JVM, on a free port of 127.0.0.1. Its package is kept out of
 * Robolectric's sandbox, so the runner and the tests share it.
 */
public class TestServer {

    public static final String APP_VERSION = "0.29";
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer(APP_VERSION);
            server.start(0);
            System.setProperty("shopclient.server", server.baseUrl());
        }
        return server;
    }
}
