/*
 * Sets the static info row holder's single text view from the row layout and clears it on unbind,
 * which throws when called a second time.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$StaticInfoListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.StaticInfoListItemViewHolder target;

  public StandardListAdapter$StaticInfoListItemViewHolder_ViewBinding(StandardListAdapter.StaticInfoListItemViewHolder target,
      View source) {
    this.target = target;

    // Typed as TextView, so a subclass in the layout is accepted too; the search covers only this
    // row's inflated view.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_info_item_fliesstext, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.StaticInfoListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
