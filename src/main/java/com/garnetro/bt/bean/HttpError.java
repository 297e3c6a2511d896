/*
 * Holds an error response as an integer code and a message string, read and written through plain
 * getters and setters.
 */
package com.garnetro.bt.bean;

public class HttpError {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(String error) {
        this.error = error;
    }
}
