/*
 * Binds title, second text and favourite icon for the holder shared by standard and title-only
 * rows, and releases them on unbind, which may run only once. On each bind the adapter switches
 * the second text and icon between states through these fields.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$StandardListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.StandardListItemViewHolder target;

  public StandardListAdapter$StandardListItemViewHolder_ViewBinding(StandardListAdapter.StandardListItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_standardlistitem_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_standardlistitem_text, "field 'tvText'", TextView.class);
    // The lookup fails with an error naming ivFavoriteIcon if the layout lacks this id.
    target.ivFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.iv_standardlistitem_favorite, "field 'ivFavoriteIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.StandardListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvText = null;
    target.ivFavoriteIcon = null;
  }
}
