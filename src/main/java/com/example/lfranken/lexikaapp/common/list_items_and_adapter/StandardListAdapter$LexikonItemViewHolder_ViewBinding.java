/*
 * Binds the lexicon row holder's image and title views from the row layout. The constructor fills
 * both fields before onBindViewHolder sets the italic title and drawable; unbind nulls them and
 * throws if called twice.
 */
package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class StandardListAdapter$LexikonItemViewHolder_ViewBinding implements Unbinder {
  private StandardListAdapter.LexikonItemViewHolder target;

  public StandardListAdapter$LexikonItemViewHolder_ViewBinding(StandardListAdapter.LexikonItemViewHolder target,
      View source) {
    this.target = target;

    // Typed as AppCompatImageView, so the view with this id in the layout must be one or a
    // subclass, or the cast fails.
    target.lexikonImage = Utils.findRequiredViewAsType(source, R.id.iv_lexikon_list_item, "field 'lexikonImage'", AppCompatImageView.class);
    target.lexikonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lexikon_list_item, "field 'lexikonTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardListAdapter.LexikonItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lexikonImage = null;
    target.lexikonTitle = null;
  }
}
