/*
 * A checked exception that takes either a message or an underlying cause, never both.
 */
package com.dormevio.zhiyue.android.api.json.exception;

/**
 * Raised when an object cannot be written as JSON.
 */
public class JsonSerializeException extends Exception {

    private static final long serialVersionUID = 1L;

    public JsonSerializeException(String message) {
        super(message);
    }

    public JsonSerializeException(Throwable cause) {
        super(cause);
    }
}
