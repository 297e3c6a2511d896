/*
 * Backend stand-in: answers one endpoint from the request and the store.
 */
package backend;

public interface Handler {
    /** Returns the answer: a JSON value (JsonElement), a String of JSON, or a byte[] body. */
    Object handle(Request request) throws Exception;
}
