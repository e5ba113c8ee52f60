package com.solrovia.videodownloaderforinstagram.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VideoStudioAdapter$VideoStudioViewHolder_ViewBinding implements Unbinder {
    private VideoStudioAdapter.VideoStudioViewHolder target;

    public VideoStudioAdapter$VideoStudioViewHolder_ViewBinding(VideoStudioAdapter.VideoStudioViewHolder videoStudioViewHolder, View view) {
        this.target = videoStudioViewHolder;
        videoStudioViewHolder.videoCover = Utils.findRequiredViewAsType(view, 2131296402, "field 'videoCover'", ImageView.class);
        videoStudioViewHolder.videoTitle = Utils.findRequiredViewAsType(view, 2131296544, "field 'videoTitle'", TextView.class);
        videoStudioViewHolder.videoDate = Utils.findRequiredViewAsType(view, 2131296542, "field 'videoDate'", TextView.class);
        videoStudioViewHolder.videoSizeDuration = Utils.findRequiredViewAsType(view, 2131296543, "field 'videoSizeDuration'", TextView.class);
        videoStudioViewHolder.checkBox = Utils.findRequiredViewAsType(view, 2131296334, "field 'checkBox'", CheckBox.class);
        videoStudioViewHolder.more = Utils.findRequiredViewAsType(view, 2131296383, "field 'more'", ImageView.class);
        videoStudioViewHolder.ivPlayVideo = Utils.findRequiredViewAsType(view, 2131296404, "field 'ivPlayVideo'", ImageView.class);
    }

    /**
     * The first call nulls target and every field. Any later unbind throws IllegalStateException.
     */
    public void unbind() {
        VideoStudioAdapter.VideoStudioViewHolder videoStudioViewHolder = this.target;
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
