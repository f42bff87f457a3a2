/*
 * Connects a LexikonFragment to its inflated view by looking up the recycler view, progress bar
 * and image by id and storing them in the fragment's fields. unbind clears those fields; it can
 * run once per instance, and a second call throws.
 */
package com.example.lfranken.lexikaapp.lexikon;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lfranken.lexikaapp.R;

public class LexikonFragment_ViewBinding implements Unbinder {
    private LexikonFragment target;

    public LexikonFragment_ViewBinding(LexikonFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, and its
        // description names the field concerned.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_lexikon, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_lexikon, "field 'progressBar'", ProgressBar.class);
        target.ivLexikonImage = Utils.findRequiredViewAsType(source, R.id.iv_lexikon_image, "field 'ivLexikonImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        LexikonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the null check above catch a repeated unbind.
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.ivLexikonImage = null;
    }
}
