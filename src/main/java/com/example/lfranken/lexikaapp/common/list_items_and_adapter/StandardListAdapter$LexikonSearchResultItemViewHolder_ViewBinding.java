/*
 * Connects the search-result row holder to its three views: lexicon name, keyword and favourite
 * icon, which the adapter fills from the item's secondary text, primary text and favourite flag.
 * Unbind releases them once; a repeat throws.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$LexikonSearchResultItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.LexikonSearchResultItemViewHolder target;

  public StandardListAdapter$LexikonSearchResultItemViewHolder_ViewBinding(StandardListAdapter.LexikonSearchResultItemViewHolder target,
      View source) {
    this.target = target;

    // Each field is set independently, so order does not matter, but all three ids must exist in
    // the layout or the holder cannot be created.
    target.tvLexikonName = Utils.findRequiredViewAsType(source, R.id.tv_suche_list_item_lexikon_name, "field 'tvLexikonName'", TextView.class);
    target.tvStichwort = Utils.findRequiredViewAsType(source, R.id.tv_suche_list_item_stichwort, "field 'tvStichwort'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_suche_list_item_favorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.LexikonSearchResultItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLexikonName = null;
    target.tvStichwort = null;
    target.ivFavorite = null;
  }
}
