/*
 * Holds one stored video's id, title, file path, size and duration, so that it can be passed
 * between Android components through a Parcel and sorted by title. The Parcel constructor and
 * writeToParcel must keep the same field order. equals and hashCode both use all six fields, so
 * two items are equal only when every field matches.
 */
package com.solrovia.videodownloaderforinstagram.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetail implements Parcelable,Comparable {

    private int id;
    private String title;
    private String path;
    private int width;
    private int height;
    private long duration;

    @Override
    public int compareTo(Object o) {
        // The cast means that comparing against anything other than a VideoDetail throws
        // ClassCastException.
        return compareByTitle((VideoDetail)o);
    }

    public VideoDetail(int id, String title,String path, int width, int height,long duration) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    /**
     * Reads int, String, String, int, int, long in exactly the order writeToParcel writes them;
     * reordering either side would put values into the wrong fields.
     */
    protected VideoDetail(Parcel in) {
        id = in.readInt();
        title = in.readString();
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    /**
     * Parcelable requires this static CREATOR, which the platform uses to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getFileName(){
        // Takes the text between the last '/' and the last '.', so "/sdcard/Movies/clip.mp4" gives
        // "clip"; a path with no '.' after its last '/' makes the end index smaller than the
        // start, and substring throws.
        return path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
    }
    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public String getContentUri() {
        return "content://media/external/video/media/" + getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoDetail videoDetail = (VideoDetail) o;

        if (id != videoDetail.id) return false;
        if (width != videoDetail.width) return false;
        if (height != videoDetail.height) return false;
        if (duration != videoDetail.duration) return false;
        if (title != null ? !title.equals(videoDetail.title) : videoDetail.title != null)
            return false;
        return path != null ? path.equals(videoDetail.path) : videoDetail.path == null;

    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        // Folds the upper 32 bits of duration into the lower 32 before the cast, so both halves
        // affect the hash.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }

    public int compareByTitle(VideoDetail another) {
        // An id of Integer.MIN_VALUE always sorts after the other item
        if (id == Integer.MIN_VALUE) return 1;
        // Otherwise the comparison ignores case, so "Clip" and "clip" compare equal; the other
        // item's id is not checked.
        return title.compareToIgnoreCase(another.title);
    }


    @Override
    public String toString() {
        return "VideoDetail{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                '}';
    }
}
