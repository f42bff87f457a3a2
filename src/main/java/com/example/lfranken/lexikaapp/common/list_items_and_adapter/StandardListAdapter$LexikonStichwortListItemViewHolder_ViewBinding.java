/*
 * Finds the five views of the keyword row, used for both keyword and letter-header items, and
 * stores them on the holder; unbind nulls all five and throws if repeated. The adapter changes the
 * divider, letter and favourite icon per item, so every field must be set before the first bind.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$LexikonStichwortListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.LexikonStichwortListItemViewHolder target;

  public StandardListAdapter$LexikonStichwortListItemViewHolder_ViewBinding(StandardListAdapter.LexikonStichwortListItemViewHolder target,
      View source) {
    this.target = target;

    // The divider is kept as a plain View with no cast, so any view type under this id is
    // accepted.
    target.vDivider = Utils.findRequiredView(source, R.id.iv_lexikon_stichwort_list_item_divider, "field 'vDivider'");
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_lexikon_stichwort_list_item_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_stichwort_list_item_letter, "field 'tvLetter'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_stichwort_list_item_text, "field 'tvText'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_lexikon_stichwort_list_item, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.LexikonStichwortListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means a later unbind hits the check above.
    this.target = null;

    target.vDivider = null;
    target.ivFavorite = null;
    target.tvLetter = null;
    target.tvText = null;
    target.constraintLayout = null;
  }
}
