package unnamed;

/**
 * One photo or video of a post: the URL that is saved and the thumbnail that the pager shows.
 */
public class MediaItem {
    private final boolean video;
    private final String url;
    private final String thumbnail;

    public MediaItem(boolean video, String url, String thumbnail) {
        this.video = video;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public boolean isVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
