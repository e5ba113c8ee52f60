/*
 * Backs the in-progress downloads list. Each row is inflated from item_download, whose root must
 * be a DownloadView because ViewHolder casts it. Binding hands the row the VideoItem at its
 * position.
 */
package com.solrovia.videodownloaderforinstagram.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.fragment.BaseFragment;
import com.solrovia.videodownloaderforinstagram.view.DownloadView;

import unnamed.ItemAdapter;
import unnamed.VideoItem;

/**
 * The downloads in progress, one DownloadView row each.
 */
public class DownloadAdapter extends ItemAdapter<DownloadAdapter.ViewHolder, VideoItem> {
    private final LayoutInflater inflater;

    public DownloadAdapter(BaseFragment<ViewHolder, VideoItem> fragment, Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so layout params resolve.
        return new ViewHolder(inflater.inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.view.setDownloadItem(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final DownloadView view;

        ViewHolder(View itemView) {
            super(itemView);
            // A layout root that is not a DownloadView makes this cast throw ClassCastException.
            view = (DownloadView) itemView;
        }
    }
}
