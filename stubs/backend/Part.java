/*
 * Backend stand-in (not the product's servers, which can't be had here): one part's endpoints.
 * Each part of the app keeps its endpoints in its own class backend.parts.<Name>, which
 * BackendServer finds by name.
 */
package backend;

public interface Part {
    void register(BackendServer server, Store store);
}
