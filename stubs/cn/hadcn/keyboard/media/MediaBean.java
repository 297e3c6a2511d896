// Stand-in for the chat keyboard (not served by any registry here): only the members this app calls.
package cn.hadcn.keyboard.media;

/** A media item of the keyboard's media panel. */
public class MediaBean {
    /** Hears a tap on a media item, by its id. */
    public interface MediaListener {
        void onMediaClick(int id);
    }
}
