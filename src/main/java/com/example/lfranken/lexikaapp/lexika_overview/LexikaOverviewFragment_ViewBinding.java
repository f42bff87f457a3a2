/*
 * Binds and unbinds the lexika overview fragment's RecyclerView for ButterKnife. The constructor
 * finds the view by id in the given layout and stores it in the fragment's field. unbind clears
 * that field and drops the held fragment, and throws if it is called a second time.
 */
package com.example.lfranken.lexikaapp.lexika_overview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class LexikaOverviewFragment_ViewBinding implements Unbinder {
  private LexikaOverviewFragment target;

  public LexikaOverviewFragment_ViewBinding(LexikaOverviewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_lexikon_overview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LexikaOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
