/*
 * Immutable pair of a message and a numeric type; MyEbookActivity's EventBus subscriber refreshes
 * its grid only for type 2.
 */
package com.garnetro.bt.tab.home.ebook;

public class EBookEvent {

    private int type;
    private String message;

    public EBookEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
