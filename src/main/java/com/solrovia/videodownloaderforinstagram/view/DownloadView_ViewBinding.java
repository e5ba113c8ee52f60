/*
 * ButterKnife binding for DownloadView. The constructor finds each required child view in the
 * source view, casts it and assigns it to the target's fields. It also wires the download button
 * to onDownloadClicked through a debouncing listener. unbind clears those fields and the listener,
 * and can succeed only once.
 */
package com.solrovia.videodownloaderforinstagram.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solrovia.videodownloaderforinstagram.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadView_ViewBinding implements Unbinder {
  private DownloadView target;

  private View downloadButtonView;

  public DownloadView_ViewBinding(final DownloadView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mDownloadButton' and method 'onDownloadClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.btn_download, "field 'mDownloadButton'", ImageButton.class);
    // The button is kept here so that unbind can detach its click listener.
    downloadButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap calls onDownloadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDownloadClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.size_per_size, "field 'mTvDownloadPerSize'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'mTvName'", TextView.class);
    target.mDownloadView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mDownloadView'", DownloadView.class);
    target.txtPause = Utils.findRequiredViewAsType(source, R.id.txt_pause, "field 'txtPause'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadButton = null;
    target.mProgressBar = null;
    target.mTvDownloadPerSize = null;
    target.mTvName = null;
    target.mDownloadView = null;
    target.txtPause = null;

    // Clearing the listener drops the button's reference to the target view.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
