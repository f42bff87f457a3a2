/*
 * Looks up the info row's arrow button and expandable text view and stores them on the holder;
 * unbind drops both references and may run only once.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.ExpandableTextView;
import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$InfoListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.InfoListItemViewHolder target;

  public StandardListAdapter$InfoListItemViewHolder_ViewBinding(StandardListAdapter.InfoListItemViewHolder target,
      View source) {
    this.target = target;

    // Must complete inside ButterKnife.bind, because the holder's constructor rotates
    // ibExpandCollapse right afterwards; a missing id or wrong view type raises an error naming
    // the field.
    target.ibExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ib_info_item_expand_collaps_arrow, "field 'ibExpandCollapse'", ImageButton.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.etv_info_item_fliesstext, "field 'expandableTextView'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.InfoListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibExpandCollapse = null;
    target.expandableTextView = null;
  }
}
