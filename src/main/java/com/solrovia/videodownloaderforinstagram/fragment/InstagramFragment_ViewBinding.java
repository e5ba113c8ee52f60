/*
 * Wires InstagramFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields and attaches click listeners that call the matching handler methods.
 * It keeps its own reference to every clickable view so unbind can detach those listeners after
 * clearing the fragment's fields. Both share buttons call shareLink, while the check and paste
 * buttons get handlers but no field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.solrovia.videodownloaderforinstagram.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solrovia.videodownloaderforinstagram.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
 */
public class InstagramFragment_ViewBinding implements Unbinder {
  private InstagramFragment target;

  /**
   * These are kept only so unbind can remove the listeners these views hold.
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
    // The quoted descriptions go into the error raised when a view is missing or of the wrong
    // type, so the layout must contain every id looked up here.
    target.edtUrl = Utils.findRequiredViewAsType(source, R.id.edt_url, "field 'edtUrl'", EditText.class);
    target.mHowTo = Utils.findRequiredView(source, R.id.how_to, "field 'mHowTo'");
    target.mPaste = Utils.findRequiredView(source, R.id.paste, "field 'mPaste'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveInsta'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap yields
    // one saveInsta call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveInsta();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'prevPage'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    ivPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.prevPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'nextPage'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_all, "field 'btnSaveAll' and method 'saveAll'");
    target.btnSaveAll = Utils.castView(view, R.id.btn_save_all, "field 'btnSaveAll'", Button.class);
    btnSaveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveAll();
      }
    });
    // share_multi and btn_share both call shareLink; handleResponse shows only one of them at a
    // time.
    view = Utils.findRequiredView(source, R.id.share_multi, "field 'shareMulti' and method 'shareLink'");
    target.shareMulti = Utils.castView(view, R.id.share_multi, "field 'shareMulti'", Button.class);
    shareMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'shareLink'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareLink();
      }
    });
    // Only a listener is attached here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.check_url, "method 'checkUrl'");
    checkUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.checkUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.paste_url, "method 'pasteUrl'");
    pasteUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pasteUrl();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramFragment target = this.target;
    // target is cleared right after this check, before the fields are, so a second call always
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUrl = null;
    target.mHowTo = null;
    target.mPaste = null;
    target.mViewPager = null;
    target.btnSave = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.btnSaveAll = null;
    target.shareMulti = null;
    target.btnShare = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    for (View view : new View[]{btnSaveView, ivPrevView, ivNextView, btnSaveAllView, shareMultiView,
        btnShareView, checkUrlView, pasteUrlView}) {
      view.setOnClickListener(null);
    }
    btnSaveView = ivPrevView = ivNextView = btnSaveAllView = shareMultiView = btnShareView = null;
    checkUrlView = pasteUrlView = null;
  }
}
