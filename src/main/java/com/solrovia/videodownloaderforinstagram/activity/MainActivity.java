/*
 * Builds a two-page ViewPager whose adapter creates the Instagram page at position 0 and the
 * downloads page at position 1. It records the action mode started through beginActionMode. It
 * passes each runtime-permission answer to PermissionRequest, so the callback waiting on that
 * request code runs.
 */
package com.solrovia.videodownloaderforinstagram.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;

import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.fragment.InstagramFragment;

import unnamed.DownloadListFragment;
import unnamed.PermissionRequest;

/**
 * Holds the two pages: the Instagram page (0) and the downloads page (1).
 */
public class MainActivity extends AppCompatActivity {
    public ViewPager mViewPager;
    private ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.main_pager);
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet, so
        // getItem must build a new fragment each time.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? InstagramFragment.newInstance() : DownloadListFragment.newInstance();
            }

            @Override
            public int getCount() {
                // Must match the two branches in getItem; a third page would be built as another
                // downloads page.
                return 2;
            }
        });
    }

    public ActionMode beginActionMode(ActionMode.Callback callback) {
        return startSupportActionMode(callback);
    }

    /**
     * Kept until onActionModeDestroyed clears it, so it is non-null only while a mode is showing.
     */
    public void onActionModeCreated(ActionMode mode) {
        actionMode = mode;
    }

    public void onActionModeDestroyed(ActionMode mode) {
        actionMode = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a callback that PermissionRequest.check stored under its
        // request code would never hear the answer.
        PermissionRequest.onResult(requestCode, permissions, grantResults);
    }
}
