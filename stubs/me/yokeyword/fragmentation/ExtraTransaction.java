// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry here): only the
// members this app calls.
package me.yokeyword.fragmentation;

/**
 * Handle for a transaction with extra options. The app only obtains it and sets no option on it.
 */
public class ExtraTransaction {
}
