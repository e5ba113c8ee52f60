/*
 * Pager adapter that inflates an item_media page for each MediaItem. It loads the thumbnail
 * through Glide with a placeholder, shows the play mark only on videos and adds the page to the
 * container. The page view itself is the key object that isViewFromObject compares.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per MediaItem: its thumbnail, with the play mark on videos.
 */
public class MediaPagerAdapter extends PagerAdapter {
    private final Context context;
    private List<MediaItem> items = new ArrayList<>();

    public MediaPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<MediaItem> items) {
        // Only stores the list; the caller must call notifyDataSetChanged for the pager to show
        // it.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaItem item = items.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_media, container, false);
        ImageView thumbnail = page.findViewById(R.id.media_thumbnail);
        GlideApp.with(context).load(item.getThumbnail()).placeholder(R.drawable.ic_video_placeholder).into(thumbnail);
        page.findViewById(R.id.media_video).setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new list never leaves stale pages.
        return POSITION_NONE;
    }
}
