/*
 * Binds LexikonDetailFragment's annotated fields to views in the inflated layout and attaches
 * click handlers for the favorite and share buttons. It keeps both button views so unbind can
 * detach their listeners. The constructor runs on ButterKnife.bind; unbind undoes it once.
 */
package com.example.lfranken.lexikaapp.lexikon.lexikon_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;

public class LexikonDetailFragment_ViewBinding implements Unbinder {
  private LexikonDetailFragment target;

  private View buttonFavoriteView;

  private View buttonShareView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type. The quoted
   * text names the field or method in that error.
   */
  public LexikonDetailFragment_ViewBinding(final LexikonDetailFragment target, View source) {
    this.target = target;

    View view;
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_lexikon_detail_header, "field 'clHeader'", ConstraintLayout.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.iv_lexikon_detail_image_header, "field 'imageHeader'", ImageView.class);
    target.tvSieheAuch = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_detail_siehe_auch, "field 'tvSieheAuch'", TextView.class);
    target.tvSieheAuchList = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_detail_siehe_auch_list, "field 'tvSieheAuchList'", TextView.class);
    target.tvLexikonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_detail_title, "field 'tvLexikonTitle'", TextView.class);
    target.tvLexikonContent = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_detail_content, "field 'tvLexikonContent'", TextView.class);
    target.tvLexikonFooter = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_detail_footer, "field 'tvLexikonFooter'", TextView.class);
    // The favorite button is both an injected field and a click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.button_lexikon_detail_favorite, "field 'buttonFavorite' and method 'favoriteButtonOnClick'");
    target.buttonFavorite = Utils.castView(view, R.id.button_lexikon_detail_favorite, "field 'buttonFavorite'", Button.class);
    buttonFavoriteView = view;
    // The debouncing listener drops a second click that arrives while one is still being handled,
    // so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.favoriteButtonOnClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_lexikon_detail, "field 'progressBar'", ProgressBar.class);
    // The share button is only a click target and gets no field in the fragment.
    view = Utils.findRequiredView(source, R.id.button_lexikon_detail_share, "method 'shareButtonOnClick'");
    buttonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareButtonOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LexikonDetailFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHeader = null;
    target.imageHeader = null;
    target.tvSieheAuch = null;
    target.tvSieheAuchList = null;
    target.tvLexikonTitle = null;
    target.tvLexikonContent = null;
    target.tvLexikonFooter = null;
    target.buttonFavorite = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    buttonFavoriteView.setOnClickListener(null);
    buttonFavoriteView = null;
    buttonShareView.setOnClickListener(null);
    buttonShareView = null;
  }
}
