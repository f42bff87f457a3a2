/*
 * Connects StartFragment to its layout. The constructor looks up seven views by id, assigns them
 * to the fragment's fields, and attaches click listeners to four of them that forward to the
 * fragment's @OnClick methods. unbind reverses this: it clears the fragment's fields and removes
 * the listeners. It may run only once.
 */
package com.example.lfranken.lexikaapp.start;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;

public class StartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private StartFragment target;

  /**
   * Kept in separate fields so unbind can still reach the clickable views and remove their
   * listeners after the fragment's fields are cleared.
   */
  private View buttonLexikaView;
  private View buttonSucheView;
  private View tvImpressumView;
  private View clBlockStichwortView;

  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.button_start_lexika, "field 'buttonLexika' and method 'onClickButtonLexika'");
    // Checks that the view is the expected Button type and reports the field name on a mismatch.
    target.buttonLexika = Utils.castView(view, R.id.button_start_lexika, "field 'buttonLexika'", Button.class);
    buttonLexikaView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not navigate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButtonLexika();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start_suche, "field 'buttonSuche' and method 'onClickButtonSuche'");
    target.buttonSuche = Utils.castView(view, R.id.button_start_suche, "field 'buttonSuche'", Button.class);
    buttonSucheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButtonSuche();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_impressum, "field 'tvImpressum' and method 'onClickTVImpressum'");
    target.tvImpressum = Utils.castView(view, R.id.tv_start_impressum, "field 'tvImpressum'", TextView.class);
    tvImpressumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTVImpressum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_block_stichwort, "field 'clBlockStichwort' and method 'onClickCLStichwort'");
    target.clBlockStichwort = Utils.castView(view, R.id.layout_start_block_stichwort, "field 'clBlockStichwort'", ConstraintLayout.class);
    clBlockStichwortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCLStichwort();
      }
    });
    // These three views have no handlers, so each is found and type-checked in a single call.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_stichwort, "field 'progressBar'", ProgressBar.class);
    target.tvStichwortCaption = Utils.findRequiredViewAsType(source, R.id.tv_stichwort_caption, "field 'tvStichwortCaption'", TextView.class);
    target.tvStichwortText = Utils.findRequiredViewAsType(source, R.id.tv_stichwort_text, "field 'tvStichwortText'", TextView.class);
  }

  @Override
  public void unbind() {
    StartFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLexika = null;
    target.buttonSuche = null;
    target.tvImpressum = null;
    target.clBlockStichwort = null;
    target.progressBar = null;
    target.tvStichwortCaption = null;
    target.tvStichwortText = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // a reference to it.
    buttonLexikaView.setOnClickListener(null);
    buttonLexikaView = null;
    buttonSucheView.setOnClickListener(null);
    buttonSucheView = null;
    tvImpressumView.setOnClickListener(null);
    tvImpressumView = null;
    clBlockStichwortView.setOnClickListener(null);
    clBlockStichwortView = null;
  }
}
