package com.dormevio.zhiyue.android.testing;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;

import java.io.File;
import java.io.IOException;

import server.Server;

/**
 * The app's server stand-in (stubs/server) for a test: started on a free port from its seed,
 * with the app's API host pointed at it, so that a job runs against a server that keeps what it
 * is sent.
 */
public class StandIn {

    /** Starts a fresh stand-in and points the app's API host at it (call after the app has started). */
    public static Server start() throws IOException {
        Server server = new Server(0, new File("stubs/server/seed.json"));
        server.start();
        ImageUrlBuilder.setHost(server.getHost());
        return server;
    }
}
