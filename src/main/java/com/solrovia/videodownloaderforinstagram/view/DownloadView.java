/*
 * Custom FrameLayout row that shows one download's URL, progress and a play/pause button.
 * setDownloadItem stores the item and renders it. While the view is attached to a window, it
 * listens on the injected EventBus for VideoItemHolder updates; when the URL matches, it replaces
 * its item and renders again. A button click sends either a pause or a start command to
 * DownloadService, depending on the item's status. ButterKnife fills the view fields in
 * onFinishInflate.
 */
package com.solrovia.videodownloaderforinstagram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrovia.videodownloaderforinstagram.AppController;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.service.DownloadService;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.VideoItem;
import unnamed.VideoItemHolder;

public class DownloadView extends FrameLayout {
    /**
     * Filled by the injection in each constructor, and used to register and unregister this view.
     */
    public EventBus eventBus;

    @BindView(R.id.btn_download)
    ImageButton mDownloadButton;

    /**
     * Set by setDownloadItem, and replaced by matching update events.
     */
    VideoItem downloadItem;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.size_per_size)
    TextView mTvDownloadPerSize;

    @BindView(R.id.tv_movie_name)
    TextView mTvName;

    @BindView(R.id.view)
    DownloadView mDownloadView;

    private Context context;

    @BindView(R.id.txt_pause)
    TextView txtPause;

    public DownloadView(Context context) {
        super(context);
        this.context = context;
        // Every constructor injects, so eventBus is set whichever constructor inflation uses.
        AppController.getInstance().getComponent().inject(this);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        AppController.getInstance().getComponent().inject(this);
    }

    public DownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        AppController.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The annotated view fields stay null until this binding runs, so updateViews works only
        // after inflation.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_download)
    public void onDownloadClicked() {
        // Statuses 3 and 1 pause the download, any other status starts it
        if(downloadItem.getStatus() == 3 || downloadItem
                .getStatus() == 1)
            DownloadService.pauseDownload(getContext(), downloadItem);
        else
            DownloadService.startDownload(getContext(), downloadItem);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means only views on screen receive
        // update events.
        eventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        eventBus.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onDownloadProcessEvent(VideoItemHolder holder){
        // The URL identifies the download; the item from the event replaces the stored one
        // completely.
        if (downloadItem != null && downloadItem.getUrl().equals(holder.item.getUrl())){
            downloadItem = holder.item;
            updateViews(downloadItem);
        }
    }

    private void updateViews(VideoItem item){
        // The name field shows the URL, not a title.
        mTvName.setText(item.getUrl());

        // Progress is shown as a percent, e.g. 42 shows "42%, "
        // followed by the size text. Locale.ENGLISH keeps the digits ASCII.
        mProgressBar.setProgress(item.getProgress());
        mTvDownloadPerSize.setText(String.format(Locale.ENGLISH, "%d%%, %s",
                item.getProgress(), item.getSizeText()));
        // Status 3 shows the play icon and hides the pause label; 4 or 5 shows the pause icon and
        // label; other statuses leave the button unchanged.
        if(item.getStatus() == 3){
            txtPause.setVisibility(GONE);
            mDownloadButton.setImageResource(R.drawable.ic_mtrl_play_white);
        }
        else if(item.getStatus() == 4
                ||  item.getStatus() == 5){
            txtPause.setVisibility(VISIBLE);
            mDownloadButton.setImageResource(R.drawable.ic_mtrl_pause_white);
        }
        else if(item.getStatus() == 6){
            // Posts the Integer 6 on the default EventBus instance, not on the injected eventBus
            // field.
            EventBus.getDefault().post(6);
        }
    }

    public void setDownloadItem(VideoItem videoItem){
        this.downloadItem = videoItem;
        // Renders immediately, so the views must already be bound.
        updateViews(downloadItem);
    }
}
