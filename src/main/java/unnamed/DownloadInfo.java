/*
 * Holds the data for one download: file name, URL, target file, progress, timestamp, size and a
 * completion flag. VideoItem's DownloadInfo constructor reads the getters to build a list row.
 */
package unnamed;

import java.io.File;

/**
 * Describes one download. The three-argument constructor leaves progress, timestamp and size at
 * 0. file may be null, and VideoItem checks for it.
 */
public class DownloadInfo
{
	private String fileName;
	private String url;
	private File file;

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	private int progress;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * VideoItem passes this together with the size to PrefsHelper.formatSize to build its display
	 * text.
	 */
	private long timestamp;

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	private long size;

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	private boolean completed;

	/**
	 * Leaves every field at its default: null for references, 0 for numbers, false for completed.
	 */
	public DownloadInfo(){}

	public DownloadInfo(String fileName, String url, File file){
		this.fileName = fileName;
		this.url = url;
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public String getUrl() {
		return url;
	}public void setUrl(String url) {
		this.url = url;
	}


	public File getFile() {
		return file;
	}

}
