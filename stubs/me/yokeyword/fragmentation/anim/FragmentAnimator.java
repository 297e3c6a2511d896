// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry here): only the
// members this app calls.
package me.yokeyword.fragmentation.anim;

/**
 * The transition set an activity or fragment asks for. The stand-in runs its fragment transactions
 * without custom animations, so this only carries the object between the getters and setters.
 */
public class FragmentAnimator {
}
