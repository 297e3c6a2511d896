// Stand-in for Nucleus (info.android15.nucleus, not served by any registry here): only the members
// this app calls.
package nucleus.a;

/**
 * Presenter under its short name: the type that a nucleus.factory.a_2 factory returns. Every
 * nucleus.presenter.Presenter is one.
 */
public interface a_2 {
}
