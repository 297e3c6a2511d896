// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo.model;

/** A finished request: its converted body, or the error that ended it. */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The converted body; null after an error. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
