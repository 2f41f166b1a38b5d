/*
 * A checked exception built from either a message or a cause alone; with a cause only, Throwable
 * takes the message from that cause.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * Raised when a request cannot reach the server (no network, connection or read failure).
 */
public class NetworkException extends Exception {

    private static final long serialVersionUID = 1L;

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
