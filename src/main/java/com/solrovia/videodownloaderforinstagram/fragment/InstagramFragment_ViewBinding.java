package com.solrovia.videodownloaderforinstagram.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solrovia.videodownloaderforinstagram.R;

import unnamed.ViewClickListener;
import unnamed.ViewBindingUtils;

/**
 * Wires InstagramFragment's views and click handlers by assigning its package-private fields
 * directly.
 */
public class InstagramFragment_ViewBinding implements Unbinder {
  private InstagramFragment target;

  /**
   * Each clickable view is held here after its listener is set.
   */
  private View btnSaveView;
  private View ivPrevView;
  private View ivNextView;
  private View btnSaveAllView;
  private View shareMultiView;
  private View btnShareView;
  private View checkUrlView;
  private View pasteUrlView;

  public InstagramFragment_ViewBinding(final InstagramFragment target, View source) {
    this.target = target;

    View view;
    target.edtUrl = ViewBindingUtils.findRequiredViewAsType(source, R.id.edt_url, "field 'edtUrl'", EditText.class);
    target.mHowTo = ViewBindingUtils.findRequiredView(source, R.id.how_to, "field 'mHowTo'");
    target.mPaste = ViewBindingUtils.findRequiredView(source, R.id.paste, "field 'mPaste'");
    target.mViewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the btnSave field and its saveInsta click handler.
    view = ViewBindingUtils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveInsta'");
    target.btnSave = ViewBindingUtils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInsta();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'prevPage'");
    target.ivPrev = ViewBindingUtils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    ivPrevView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevPage();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'nextPage'");
    target.ivNext = ViewBindingUtils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.btn_save_all, "field 'btnSaveAll' and method 'saveAll'");
    target.btnSaveAll = ViewBindingUtils.castView(view, R.id.btn_save_all, "field 'btnSaveAll'", Button.class);
    btnSaveAllView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAll();
      }
    });
    // share_multi (shown for multi-item posts) and btn_share (shown for single items) both call
    // shareLink, which shares the current page.
    view = ViewBindingUtils.findRequiredView(source, R.id.share_multi, "field 'shareMulti' and method 'shareLink'");
    target.shareMulti = ViewBindingUtils.castView(view, R.id.share_multi, "field 'shareMulti'", Button.class);
    shareMultiView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'shareLink'");
    target.btnShare = ViewBindingUtils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    // check_url and paste_url only get click handlers. The fragment has no fields for them.
    view = ViewBindingUtils.findRequiredView(source, R.id.check_url, "method 'checkUrl'");
    checkUrlView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUrl();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.paste_url, "method 'pasteUrl'");
    pasteUrlView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.pasteUrl();
      }
    });
  }
}
