/*
 * Connects SucheFragment's recycler view and progress bar. The constructor finds both by id in the
 * given layout and fails if either is missing or of another type. unbind nulls both fields, drops
 * the fragment and throws if it is called again.
 */
package com.example.lfranken.lexikaapp.suche;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class SucheFragment_ViewBinding implements Unbinder {
  private SucheFragment target;

  public SucheFragment_ViewBinding(SucheFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_suche, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_suche, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SucheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
