/*
 * Attaches the title text and check-mark image of the lexicon name row to its holder, which later
 * switches the mark between VISIBLE and GONE; unbind nulls both and refuses a second call.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$LexikonNameOnlyListItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.LexikonNameOnlyListItemViewHolder target;

  public StandardListAdapter$LexikonNameOnlyListItemViewHolder_ViewBinding(StandardListAdapter.LexikonNameOnlyListItemViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_name_only_list_item, "field 'tvTitle'", TextView.class);
    // Each lookup fails with an error naming the field if the id is absent from the inflated row,
    // so renaming an id in the layout breaks row creation.
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_lexikon_name_only_list_item_checked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.LexikonNameOnlyListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivChecked = null;
  }
}
