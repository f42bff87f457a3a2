/*
 * Shows the impressum screen from impressum_layout and sets its toolbar title. A click on its
 * privacy button goes to the shared FragmentClickManager singleton as a request for
 * DATENSCHUTZ_FRAGMENT. The manager is fetched in onAttach, so it is set before any view exists
 * that could be clicked.
 */
package com.example.lfranken.lexikaapp.impressum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

public class ImpressumFragment extends BaseFragment {
    @BindView(R.id.button_impressum_datenschutz)
    Button buttonDatenschutz;

    private FragmentClickManager listener;

    public static ImpressumFragment newInstance() {
        return new ImpressumFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = FragmentClickManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.impressum_layout, container, false);
        // Binding must come after inflation, because it looks up button_impressum_datenschutz
        // inside the returned view and attaches the click handler there.
        ButterKnife.bind(this, view);
        // isRecreated is passed before it is set to true, so the first view creation passes the
        // inherited field's initial value and every later one passes true.
        LexikaUtil.setupToolbarNullSave(getResources().getString(R.string.impressum_CAPS), ToolbarFragment.STANDARD_STYLE, isRecreated);
        isRecreated = true;
        return view;
    }

    @Override
    public int getFragmentId() {
        return IMPRESSUM_FRAGMENT;
    }

    @OnClick(R.id.button_impressum_datenschutz)
    public void onClickButtonDatenschutz() {
        // Only the target fragment id is passed on; the manager decides which screen opens.
        listener.fragmentButtonClicked(DATENSCHUTZ_FRAGMENT);
    }
}
