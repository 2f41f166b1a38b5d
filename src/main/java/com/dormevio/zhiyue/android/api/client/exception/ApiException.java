/*
 * A checked exception whose two constructors take either a message alone or a message together
 * with its underlying cause.
 */
package com.dormevio.zhiyue.android.api.client.exception;

/**
 * Raised when the server answers with an error or with a body that cannot be read.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
