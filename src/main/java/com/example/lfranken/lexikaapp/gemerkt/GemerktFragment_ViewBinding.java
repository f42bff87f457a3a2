/*
 * Connects the three view fields of GemerktFragment to views found by id in the inflated layout
 * and clears them on unbind. findRequiredViewAsType throws when an id is missing or its view has
 * another type.
 */
package com.example.lfranken.lexikaapp.gemerkt;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class GemerktFragment_ViewBinding implements Unbinder {
  private GemerktFragment target;

  public GemerktFragment_ViewBinding(GemerktFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_gemerkt, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_gemerkt, "field 'progressBar'", ProgressBar.class);
    target.tvNoGemerktEntries = Utils.findRequiredViewAsType(source, R.id.tv_gemerkt_no_entries, "field 'tvNoGemerktEntries'", TextView.class);
  }

  @Override
  public void unbind() {
    GemerktFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvNoGemerktEntries = null;
  }
}
