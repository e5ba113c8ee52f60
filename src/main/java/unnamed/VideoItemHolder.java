/*
 * Wraps one VideoItem in a public field that can be reassigned.
 */
package unnamed;

public class VideoItemHolder {

    public VideoItem item;

    public VideoItemHolder(VideoItem video) {
        this.item = video;
    }
}
