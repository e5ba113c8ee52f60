/*
 * Binds the seven views of a video row in VideoStudioAdapter. The constructor looks each one up by
 * id in the inflated row and assigns it to the holder's matching field, and unbind clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by its name and calls the
 * constructor with the holder and its root view.
 */
package com.solrovia.videodownloaderforinstagram.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.solrovia.videodownloaderforinstagram.R;

public class VideoStudioAdapter$VideoStudioViewHolder_ViewBinding implements Unbinder {
    private VideoStudioAdapter.VideoStudioViewHolder target;

    public VideoStudioAdapter$VideoStudioViewHolder_ViewBinding(VideoStudioAdapter.VideoStudioViewHolder videoStudioViewHolder, View view) {
        this.target = videoStudioViewHolder;
        // findRequiredViewAsType throws if a view is missing or has the wrong type, naming the
        // field in the message, so item_video must contain all seven ids.
        videoStudioViewHolder.videoCover = Utils.findRequiredViewAsType(view, R.id.videoCover, "field 'videoCover'", ImageView.class);
        videoStudioViewHolder.videoTitle = Utils.findRequiredViewAsType(view, R.id.videoTitle, "field 'videoTitle'", TextView.class);
        videoStudioViewHolder.videoDate = Utils.findRequiredViewAsType(view, R.id.videoDate, "field 'videoDate'", TextView.class);
        videoStudioViewHolder.videoSizeDuration = Utils.findRequiredViewAsType(view, R.id.videoSizeDuration, "field 'videoSizeDuration'", TextView.class);
        videoStudioViewHolder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        videoStudioViewHolder.more = Utils.findRequiredViewAsType(view, R.id.more, "field 'more'", ImageView.class);
        videoStudioViewHolder.ivPlayVideo = Utils.findRequiredViewAsType(view, R.id.ivPlayVideo, "field 'ivPlayVideo'", ImageView.class);
    }

    public void unbind() {
        VideoStudioAdapter.VideoStudioViewHolder videoStudioViewHolder = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // clearing the fields twice.
        if (videoStudioViewHolder != null) {
            this.target = null;
            videoStudioViewHolder.videoCover = null;
            videoStudioViewHolder.videoTitle = null;
            videoStudioViewHolder.videoDate = null;
            videoStudioViewHolder.videoSizeDuration = null;
            videoStudioViewHolder.checkBox = null;
            videoStudioViewHolder.more = null;
            videoStudioViewHolder.ivPlayVideo = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
