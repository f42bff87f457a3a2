package com.example.lfranken.grundgesetzlexikalibrary.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the button of the maker's view library, which no registry serves: a plain button
 * that shows an icon at its start.
 */
public class Button extends AppCompatButton {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewIconDrawable(Context context, int drawableId) {
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableId), null, null, null);
    }
}
