/*
 * Serializable list-row model for one download entry, built either from a bare URL or from a
 * DownloadInfo record. The DownloadInfo constructor copies the url, progress and file name, builds
 * a display string from the size and timestamp through PrefsHelper, and fixes status at 4. equals
 * and hashCode use the same five fields: url, progress, status, timestamp and fileName. sizeText
 * and filePath never affect equality or hashing.
 */
package unnamed;

import android.webkit.URLUtil;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String url;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    private int progress;

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    private String sizeText;
    /**
     * 0 after the URL constructor and 4 after the DownloadInfo constructor, until setStatus
     * changes it.
     */
    private int status;
    private long timestamp;
    private String fileName;
    private String filePath;

    public VideoItem(String url) {
        this.url = url;
        // Guesses the file name from the URL alone through URLUtil.guessFileName, with no content
        // disposition or MIME type; progress and status stay 0.
        this.fileName = URLUtil.guessFileName(url, null, null);
    }

    public VideoItem(DownloadInfo downloadInfo) {
        this.setUrl(downloadInfo.getUrl());
        this.setProgress(downloadInfo.getProgress());
        this.setSizeText(PrefsHelper.formatSize(downloadInfo.getSize(), downloadInfo.getTimestamp()));
        // Every item built from a DownloadInfo gets status 4, whatever the record's completed
        // flag.
        status = 4;
        timestamp = downloadInfo.getTimestamp();
        fileName = downloadInfo.getFileName();
        // filePath stays null when the record has no File.
        if (downloadInfo.getFile() != null)
            filePath = downloadInfo.getFile().getAbsolutePath();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Compares url, progress, status, timestamp and fileName only. url must be non-null on this
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        VideoItem videoItem = (VideoItem) o;

        if (!url.equals(videoItem.url)) return false;

        if (progress != videoItem.progress) return false;
        if (status != videoItem.status) return false;
        if (timestamp != videoItem.timestamp) return false;
        // Two null file names count as equal; a null name never equals a non-null one.
        if (fileName == null)
            return videoItem.fileName == null;

        return fileName.equals(videoItem.fileName);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + progress;
        result = 31 * result + status;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }
}
