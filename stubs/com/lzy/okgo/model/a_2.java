// Stand-in for OkGo (not served by any registry here): only the members this app calls.
package com.lzy.okgo.model;

/** A finished request: its converted body, or the error that ended it. */
public class a_2<T> {
    private final T body;
    private final Throwable exception;

    public a_2(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The converted body; null after an error. */
    public T c() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
