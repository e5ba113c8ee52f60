/*
 * Read-only value made through Builder: each setter stores one field and returns the builder for
 * chaining, and build copies the fields into a new DownloadRequest.
 */
package unnamed;

import java.io.File;

/**
 * What to download: the URL, and the folder and file name it is saved under.
 */
public class DownloadRequest {
    private final String title;
    private final String url;
    private final File destination;

    /**
     * Builder fields that were never set stay null here; build checks nothing.
     */
    private DownloadRequest(Builder builder) {
        title = builder.title;
        url = builder.url;
        destination = builder.destination;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public File getDestination() {
        return destination;
    }

    public static class Builder {
        private String title;
        private String url;
        private File destination;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDestination(File destination) {
            this.destination = destination;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
