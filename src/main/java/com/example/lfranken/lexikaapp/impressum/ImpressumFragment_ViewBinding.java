/*
 * Connects an ImpressumFragment to its inflated view. The constructor finds the privacy button,
 * stores it in the fragment's field and routes its clicks to onClickButtonDatenschutz, and unbind
 * undoes both. Each instance can be unbound once; a second call throws.
 */
package com.example.lfranken.lexikaapp.impressum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;

public class ImpressumFragment_ViewBinding implements Unbinder {
    private ImpressumFragment target;

    private View buttonDatenschutzView;

    public ImpressumFragment_ViewBinding(final ImpressumFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and its description string names the field
        // and the method that need the view.
        view = Utils.findRequiredView(source, R.id.button_impressum_datenschutz, "field 'buttonDatenschutz' and method 'onClickButtonDatenschutz'");
        target.buttonDatenschutz = Utils.castView(view, R.id.button_impressum_datenschutz, "field 'buttonDatenschutz'", Button.class);
        // The view is kept here so that unbind can still remove the listener after the fragment's
        // field has been cleared.
        buttonDatenschutzView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickButtonDatenschutz();
            }
        });
    }

    @Override
    public void unbind() {
        ImpressumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail the check above.
        this.target = null;

        target.buttonDatenschutz = null;

        buttonDatenschutzView.setOnClickListener(null);
        buttonDatenschutzView = null;
    }
}
