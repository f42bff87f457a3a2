/*
 * Shows the privacy screen by inflating a static layout and setting the toolbar title. The
 * isRecreated flag from BaseFragment is passed to the toolbar setup and then set to true, so the
 * toolbar can tell the first creation of the view from later re-creations.
 */
package com.example.lfranken.lexikaapp.datenschutz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

public class DatenschutzFragment extends BaseFragment {

    public static final String TAG = DatenschutzFragment.class.getSimpleName();

    public static DatenschutzFragment newInstance() {
        return new DatenschutzFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.datenschutz_layout, container, false);

        LexikaUtil.setupToolbarNullSave(getResources().getString(R.string.datenschutz_CAPS), ToolbarFragment.STANDARD_STYLE, isRecreated);

        if(!isRecreated) {
            isRecreated = true;
        }

        return rootView;
    }

    @Override
    public int getFragmentId() {
        return DATENSCHUTZ_FRAGMENT;
    }
}
