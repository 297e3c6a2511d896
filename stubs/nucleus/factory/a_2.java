// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.factory;

/**
 * PresenterFactory under its short name: a() creates the presenter. Every PresenterFactory is one.
 */
public interface a_2 {
    nucleus.a.a_2 a();
}
