/*
 * Backs a RecyclerView of saved media files kept in a SortedList ordered by
 * VideoDetail.compareByTitle, whose callback turns each insert, removal, move and change into the
 * matching RecyclerView notification. setVideos fills both that list and the plain allVideos list,
 * then adds one ad entry marked by id Integer.MIN_VALUE, which getItemViewType maps to type 2 and
 * onCreateViewHolder to the ad layout. Video rows show a rounded Glide thumbnail, the title with
 * the search keyword highlighted, the file date, and for .mp4 files the size and duration. In
 * selection mode rows show a checkbox backed by selectedVideos, otherwise a more button, and
 * clicks, long clicks, checks and more clicks go to listeners the caller sets.
 */
package com.solrovia.videodownloaderforinstagram.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.android.gms.ads.AdView;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;
import com.solrovia.videodownloaderforinstagram.utils.GlideApp;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdManager;
import unnamed.OnItemCheckedChangeListener;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.OnItemMoreClickListener;
import unnamed.PrefsHelper;

public class VideoStudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, Glide and resources; binding an ad row while ads are enabled casts it to
     * Activity, so it must be one then.
     */
    private Context context;

    /**
     * Every video passed to setVideos, without the ad entry; selectAll copies from here and
     * toggleSelectAll compares against its size.
     */
    private ArrayList<VideoDetail> allVideos = new ArrayList<>();
    /**
     * Rows as displayed, the videos plus one ad entry, so its positions are the adapter positions.
     */
    private SortedList<VideoDetail> sortedList;
    private boolean adsEnabled;

    private boolean selectionMode;
    /**
     * Looked up with contains and removed with remove, so entries match by VideoDetail.equals.
     */
    private ArrayList<VideoDetail> selectedVideos = new ArrayList<>();
    private String searchKeyword;
    private OnItemMoreClickListener<VideoDetail> moreClickListener;
    private OnItemCheckedChangeListener<VideoDetail> checkBoxListener;
    private OnItemLongClickListener<VideoDetail> itemLongClickListener;
    private OnItemClickListener<VideoDetail> itemClickListener;
    private AdView adView;

    public VideoStudioAdapter(Context context, AdView adView) {
        // SortedList reports every change through this callback, and each one is forwarded as the
        // same range notification so RecyclerView stays in step.
        this.sortedList = new SortedList<>(VideoDetail.class, new SortedList.Callback<VideoDetail>() {
            @Override
            public int compare(VideoDetail videoDetail, VideoDetail videoDetail2) {
                return videoDetail.compareByTitle(videoDetail2);
            }

            @Override
            public boolean areContentsTheSame(VideoDetail videoDetail, VideoDetail videoDetail2) {
                return videoDetail.equals(videoDetail2);
            }

            // Identity goes by id, so the ad entry with Integer.MIN_VALUE is a separate item from
            // any video with another id.
            @Override
            public boolean areItemsTheSame(VideoDetail videoDetail, VideoDetail videoDetail2) {
                return videoDetail.getId() == videoDetail2.getId();
            }

            @Override
            public void onInserted(int position, int count) {
                VideoStudioAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                VideoStudioAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                VideoStudioAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                VideoStudioAdapter.this.notifyItemRangeChanged(position, count);
            }
        });
        this.context = context;
        this.adView = adView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Any view type other than 1 gets the ad layout; getItemViewType only returns 1 or 2.
        if (viewType == 1) {
            return new VideoStudioViewHolder(inflater.inflate(R.layout.item_video, viewGroup, false));
        }
        return new AdsHolder(inflater.inflate(R.layout.item_ads, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoStudioViewHolder) {
            VideoStudioViewHolder holder = (VideoStudioViewHolder) viewHolder;
            VideoDetail videoDetail = getVideo(position);
            // Caching is off both in memory and on disk, so every bind decodes the file again; the
            // placeholder covers the load and any failure.
            GlideApp.with(this.context).asBitmap().apply(new RequestOptions().centerCrop().error(R.drawable.ic_video_placeholder).placeholder(R.drawable.ic_video_placeholder)).load(videoDetail.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new ImageViewTarget<Bitmap>(holder.videoCover) {
                // Overriding setResource replaces the default bitmap display with the rounded
                // drawable.
                @Override
                public void setResource(Bitmap resource) {
                    setRoundedBitmap(resource);
                }

                // Shows the cover with rounded corners
                protected void setRoundedBitmap(Bitmap bitmap) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(VideoStudioAdapter.this.context.getResources(), bitmap);
                    drawable.setCornerRadius(PrefsHelper.dpToPx(VideoStudioAdapter.this.context, 2));
                    holder.videoCover.setImageDrawable(drawable);
                }
            });
            File file = new File(videoDetail.getPath());
            holder.videoTitle.setText(highlightKeyword(videoDetail.getFileName()));
            // File.lastModified returns 0 for a missing file, so such a row shows the epoch date.
            holder.videoDate.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(file.lastModified()));
            // Only paths ending in lowercase .mp4 get the play icon and the size and duration
            // line; both branches set visibility because a recycled holder may still carry the
            // other state.
            if (file.getAbsolutePath().endsWith(".mp4")) {
                holder.ivPlayVideo.setVisibility(View.VISIBLE);
                holder.videoSizeDuration.setVisibility(View.VISIBLE);
                holder.videoSizeDuration.setText(String.format(Locale.getDefault(), "%1$s  %2$s",
                        Formatter.formatFileSize(this.context, file.length()), PrefsHelper.formatDuration(videoDetail.getDuration())));
            } else {
                holder.ivPlayVideo.setVisibility(View.GONE);
                holder.videoSizeDuration.setVisibility(View.GONE);
            }
            // Listeners are set on every bind because holders are recycled and each lambda must
            // capture this row's VideoDetail.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(videoDetail, view));
            viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(videoDetail, view));
            // In selection mode the more button is hidden and the checkbox shown; setSelectionMode
            // rebinds every row so this choice is made again.
            if (this.selectionMode) {
                holder.more.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                // Detach the listener so restoring the state does not fire it
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(this.selectedVideos.contains(videoDetail));
                holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> onCheckChanged(videoDetail, button, isChecked));
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setOnClickListener(view -> onMoreClick(videoDetail, view));
            }
        } else {
            AdsHolder adsHolder = (AdsHolder) viewHolder;
            // When ads are off only the banner frame is hidden; the ad entry itself stays in the
            // list.
            if (isAdsEnabled()) {
                AdManager.getInstance().showNativeBanner((Activity) this.context, adsHolder.nativeBanner, this.adView);
            } else {
                adsHolder.nativeBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns 2 for the ad entry and 1 for every other row, matching the two layouts in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Items with id Integer.MIN_VALUE are ad slots
        return getVideo(position).getId() == Integer.MIN_VALUE ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return this.sortedList.size();
    }

    /**
     * The row at a sorted position may be the ad entry.
     */
    public VideoDetail getVideo(int position) {
        return this.sortedList.get(position);
    }

    /**
     * After setVideos with an empty list this is still false, since the ad entry alone counts as
     * an item.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    private Spannable highlightKeyword(String str) {
        Spannable spannableString = new SpannableString(str);
        if (!TextUtils.isEmpty(this.searchKeyword)) {
            // Upper-casing both sides makes the match case-insensitive and lastIndexOf picks the
            // last occurrence; for the title clip_Clip.mp4 and keyword clip the index is 5, so the
            // span covers 5 to 9, the second Clip.
            int lastIndexOf = str.toUpperCase().lastIndexOf(this.searchKeyword.toUpperCase());
            if (lastIndexOf != -1) {
                // A single empty state set makes the highlight colour apply in every view state.
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{ContextCompat.getColor(this.context, R.color.colorHighlight)});
                // Size -1 keeps the text size.
                spannableString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null), lastIndexOf, lastIndexOf + this.searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public void setItemClickListener(OnItemClickListener<VideoDetail> listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<VideoDetail> listener) {
        this.itemLongClickListener = listener;
    }

    public void setMoreClickListener(OnItemMoreClickListener<VideoDetail> listener) {
        this.moreClickListener = listener;
    }

    public void setCheckBoxListener(OnItemCheckedChangeListener<VideoDetail> listener) {
        this.checkBoxListener = listener;
    }

    /**
     * Removes from both lists, with the SortedList callback notifying the view; selectedVideos is
     * left as it is.
     */
    public void removeVideo(VideoDetail videoDetail) {
        this.sortedList.remove(videoDetail);
        this.allVideos.remove(videoDetail);
    }

    /**
     * Linear scan matching by path with TextUtils.equals, where two null paths count as equal and
     * the ad entry's path is null; returns -1 when nothing matches.
     */
    public int indexOfVideo(VideoDetail videoDetail) {
        int size = this.sortedList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(videoDetail.getPath(), this.sortedList.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * position indexes the sorted list, which includes the ad entry.
     */
    private void setItemSelected(int position, boolean selected) {
        if (selected) {
            this.selectedVideos.add(getVideo(position));
        } else {
            this.selectedVideos.remove(getVideo(position));
        }
    }

    /**
     * Used by the checkbox callback and does not notify, since the checkbox already shows its new
     * state.
     */
    private void setVideoSelected(VideoDetail videoDetail, boolean selected) {
        int indexOfVideo = indexOfVideo(videoDetail);
        if (indexOfVideo == -1) {
            return;
        }
        setItemSelected(indexOfVideo, selected);
    }

    /**
     * Unlike setItemSelected, this also calls notifyItemChanged with the row index.
     */
    public void selectItem(int position, boolean selected) {
        setItemSelected(position, selected);
        notifyItemChanged(position);
    }

    public void selectVideo(VideoDetail videoDetail, boolean selected) {
        int indexOfVideo = indexOfVideo(videoDetail);
        if (indexOfVideo == -1) {
            return;
        }
        selectItem(indexOfVideo, selected);
    }

    public boolean isSelected(int position) {
        return this.selectedVideos.contains(getVideo(position));
    }

    /**
     * A video no longer in the list reports false even if selectedVideos still holds it.
     */
    public boolean isSelected(VideoDetail videoDetail) {
        if (indexOfVideo(videoDetail) == -1) {
            return false;
        }
        return isSelected(indexOfVideo(videoDetail));
    }

    /**
     * Rebinds every row so each swaps between checkbox and more button; the current selection is
     * kept.
     */
    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        notifyDataSetChanged();
    }

    /**
     * Selects everything unless the counts are already equal: with 5 videos and 3 selected it
     * selects all 5, and with all 5 selected it clears.
     */
    public void toggleSelectAll() {
        selectAll(this.selectedVideos.size() < this.allVideos.size());
    }

    /**
     * Copies from allVideos, so the ad entry is never selected; every row is rebound to refresh
     * its checkbox.
     */
    public void selectAll(boolean selected) {
        this.selectedVideos.clear();
        if (selected) {
            this.selectedVideos.addAll(this.allVideos);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection.
     */
    public List<VideoDetail> getSelectedVideos() {
        return this.selectedVideos;
    }

    public void removeSelected() {
        // removeVideo does not touch selectedVideos, so iterating it while removing is allowed; it
        // is cleared afterwards.
        for (VideoDetail videoDetail : this.selectedVideos) {
            removeVideo(videoDetail);
        }
        this.selectedVideos.clear();
    }

    /**
     * Both lists are rebuilt from the given list, the SortedList reports each removal and
     * insertion through the callback, and one full refresh follows at the end.
     */
    public void setVideos(List<VideoDetail> list) {
        this.sortedList.clear();
        this.allVideos.clear();
        this.allVideos.addAll(list);
        this.sortedList.addAll(list);
        // Insert one ad entry, named after a nearby title so it sorts into place
        if (this.sortedList.size() == 0) {
            this.sortedList.add(new VideoDetail(Integer.MIN_VALUE, "ads", null, 0, 0, 0L));
        } else if (this.sortedList.size() >= 4) {
            this.sortedList.add(new VideoDetail(Integer.MIN_VALUE, this.sortedList.get(3).getFileName(), null, 0, 0, 0L));
        } else {
            this.sortedList.add(new VideoDetail(Integer.MIN_VALUE, this.sortedList.get(this.sortedList.size() - 1).getFileName(), null, 0, 0, 0L));
        }
        notifyDataSetChanged();
    }

    private void onItemClick(VideoDetail videoDetail, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, videoDetail);
        }
    }

    private boolean onItemLongClick(VideoDetail videoDetail, View view) {
        // The long press counts as handled only when a listener exists and returns true.
        if (this.itemLongClickListener == null || !this.itemLongClickListener.onItemLongClick(view, videoDetail)) {
            return false;
        }
        return true;
    }

    /**
     * The selection is updated before the listener runs, so the listener already sees the new
     * state.
     */
    private void onCheckChanged(VideoDetail videoDetail, CompoundButton compoundButton, boolean isChecked) {
        setVideoSelected(videoDetail, isChecked);
        if (this.checkBoxListener != null) {
            this.checkBoxListener.onCheckedChanged(compoundButton, isChecked, videoDetail);
        }
    }

    private void onMoreClick(VideoDetail videoDetail, View view) {
        if (this.moreClickListener != null) {
            this.moreClickListener.onMoreClick(view, videoDetail);
        }
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    /**
     * Takes effect for ad rows bound afterwards; nothing is rebound here.
     */
    public void setAdsEnabled(boolean enabled) {
        this.adsEnabled = enabled;
    }

    /**
     * Holds the frame into which AdManager places the native banner.
     */
    static class AdsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nativeBanner)
        FrameLayout nativeBanner;

        AdsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class VideoStudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.ivPlayVideo)
        ImageView ivPlayVideo;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.videoCover)
        ImageView videoCover;
        @BindView(R.id.videoDate)
        TextView videoDate;
        @BindView(R.id.videoSizeDuration)
        TextView videoSizeDuration;
        @BindView(R.id.videoTitle)
        TextView videoTitle;

        public VideoStudioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
