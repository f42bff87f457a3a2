/*
 * Wires the caption row holder's tvText to its TextView when ButterKnife.bind runs in the holder's
 * constructor, and unbind detaches it again; a second unbind throws.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$CaptionListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.CaptionListItemViewHolder target;

  public StandardListAdapter$CaptionListItemViewHolder_ViewBinding(StandardListAdapter.CaptionListItemViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_captionlistitem_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.CaptionListItemViewHolder target = this.target;
    // Clearing target before nulling fields makes any second unbind fail here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
