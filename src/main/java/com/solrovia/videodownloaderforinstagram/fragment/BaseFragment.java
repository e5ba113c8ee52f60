/*
 * Base for the downloads page. One layout holds two RecyclerViews: the upper one uses the
 * ItemAdapter that the subclass builds in createAdapter, and the lower one a VideoStudioAdapter of
 * saved files with an ad view. The lower adapter's click, long-click, more and checkbox events go
 * to the abstract handlers. A CompositeSubscription is created with each view and ended when the
 * view is destroyed, so subclasses add their subscriptions to it.
 */
package com.solrovia.videodownloaderforinstagram.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.adapter.VideoStudioAdapter;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import unnamed.ItemAdapter;

/**
 * The downloads page: the list of downloads in progress above the list of saved files.
 */
public abstract class BaseFragment<VH extends RecyclerView.ViewHolder, T> extends Fragment implements ActionMode.Callback {
    /**
     * Recreated in every onCreateView, because an unsubscribed CompositeSubscription ends at once
     * anything added to it later.
     */
    protected CompositeSubscription subscriptions;
    protected ItemAdapter<VH, T> recyclerAdapter;
    protected VideoStudioAdapter adapter;

    protected View group_download;
    protected RecyclerView mRecyclerView;
    protected View rl_ads;
    protected View mEmptyView;
    protected View progressBar;
    protected View fl_load;
    protected TextView txt_load;
    protected RecyclerView rvMyStudioList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        subscriptions = new CompositeSubscription();
        group_download = view.findViewById(R.id.group_download);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        rl_ads = view.findViewById(R.id.rl_ads);
        mEmptyView = view.findViewById(R.id.mEmptyView);
        progressBar = view.findViewById(R.id.progressBar);
        fl_load = view.findViewById(R.id.fl_load);
        txt_load = view.findViewById(R.id.txt_load);
        rvMyStudioList = view.findViewById(R.id.rvMyStudioList);

        // createAdapter runs inside onCreateView before the rest of the setup, so a subclass must
        // be able to build its adapter before its own view code runs.
        recyclerAdapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(recyclerAdapter);

        adapter = new VideoStudioAdapter(getActivity(), new AdView(getActivity()));
        adapter.setAdsEnabled(true);
        // Method references fit the subclass handlers to the adapter's listener interfaces, so the
        // handler signatures must keep matching those interfaces.
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemLongClickListener(this::onItemLongClick);
        adapter.setMoreClickListener(this::showItemMenu);
        adapter.setCheckBoxListener(this::onItemChecked);
        rvMyStudioList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyStudioList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends every subscription added during this view's life before the views go away.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    public abstract ItemAdapter<VH, T> createAdapter();

    public abstract void loadData();

    protected abstract void bindItem(View view, T entity, int position);

    /**
     * LoadVideosTask calls this on the main thread with the finished files it found.
     */
    public abstract void onLoadCompleted(List<VideoDetail> result);

    public abstract void onItemClick(View view, VideoDetail detail);

    public abstract boolean onItemLongClick(View view, VideoDetail detail);

    public abstract void showItemMenu(View view, VideoDetail detail);

    public abstract void onItemChecked(CompoundButton button, boolean checked, VideoDetail detail);
}
