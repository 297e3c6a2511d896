// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry here): only the
// members this app calls.
package me.yokeyword.fragmentation;

/**
 * ISupportFragment under its short name (MainActivity keeps its tab fragments in a d[]). Nucleus's
 * NucleusSupportFragment, the root of every fragment in this app that implements ISupportFragment,
 * implements it, so those fragments are both.
 */
public interface d extends ISupportFragment {
}
