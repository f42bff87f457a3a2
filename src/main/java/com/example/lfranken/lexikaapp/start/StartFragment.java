/*
 * Shows the start screen and fetches the "Stichwort des Tages", rendering it into two text views,
 * while three buttons and the Stichwort block hand navigation to the FragmentClickManager
 * singleton. The loaded model sits in a static field shared by every instance, so a recreated view
 * renders it at once without a new request. A request goes out only when nothing is cached yet or
 * when NetworkStateReceiver reports a returning connection. The inner observer drives the progress
 * bar, writes the result into the cache and renders it, or shows an offline message on failure.
 */
package com.example.lfranken.lexikaapp.start;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.common.manager.StartLayoutAnimationManager;
import com.example.lfranken.lexikaapp.common.use_cases_and_observers.MaybeUseCaseObserver;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_handling.NetworkStateReceiver;
import com.example.lfranken.lexikaapp.data.data_models.StichwortDesTagesModel;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import io.reactivex.disposables.Disposable;

/**
 * Registers itself for network callbacks in onCreate, until onDestroy, so that a returning
 * connection forces a fresh load of the Stichwort des Tages.
 */
public class StartFragment extends BaseFragment implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Static, so it outlives both the view and this instance; only the observer's onSuccess writes
     * it, and it stays null until a first load succeeds.
     */
    private static StichwortDesTagesModel stichwortDesTagesModel;

    public static StartFragment newInstance() {
        return new StartFragment();
    }


    @BindView(R.id.button_start_lexika)
    com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button buttonLexika;
    @BindView(R.id.button_start_suche)
    com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button buttonSuche;
    @BindView(R.id.tv_start_impressum)
    TextView tvImpressum;
    @BindView(R.id.layout_start_block_stichwort)
    ConstraintLayout clBlockStichwort;
    @BindView(R.id.pb_stichwort)
    ProgressBar progressBar;
    @BindView(R.id.tv_stichwort_caption)
    TextView  tvStichwortCaption;
    @BindView(R.id.tv_stichwort_text)
    TextView tvStichwortText;

    /**
     * Set in onAttach; all four click handlers dereference it, so they rely on the fragment having
     * been attached.
     */
    private FragmentClickManager listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = FragmentClickManager.getInstance();
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           // Paired with removeListener in onDestroy, so callbacks arrive across view recreations,
           // not only while a view exists.
           NetworkStateReceiver.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StartLayoutAnimationManager.animateEnteringStart();
        View view = inflater.inflate(R.layout.start_layout, container, false);
        ButterKnife.bind(this, view);
        // Receives isRecreated as it was before this call, which the next line sets to true; every
        // later view creation of this instance passes true.
        LexikaUtil.setupToolbarNullSave("", ToolbarFragment.INVISIBLE_STYLE, isRecreated);
        isRecreated = true;


        // Passing false lets a recreated view show the cached model with no spinner and no
        // request.
        loadStichwortDesTages(false);
        return view;
     }


    // Reuses the cached model unless a reload is forced or nothing is cached yet
    private void loadStichwortDesTages(boolean forceReload){
        if(forceReload || stichwortDesTagesModel==null){
            // The observer shows the spinner on every subscription.
            LexikaLoadManager.loadStichwortDesTages(true).subscribe(new StichwortDesTagesMaybeObserver());
        } else {
            renderStichwortDesTages();
        }
    }

    private void renderStichwortDesTages(){
        // Covers the case where nothing has been loaded yet, so the text views keep their layout
        // defaults.
        if(stichwortDesTagesModel==null)
            return;
        tvStichwortCaption.setText(stichwortDesTagesModel.getPrimaryTextForDisplay());
        tvStichwortText.setText(stichwortDesTagesModel.getSecondaryTextForDisplay());
    }

    @OnClick(R.id.button_start_lexika)
    public void onClickButtonLexika(){
        listener.fragmentButtonClicked(LEXIKA_OVERVIEW_FRAGMENT);
    }

    @OnClick(R.id.button_start_suche)
    public void onClickButtonSuche(){
        listener.fragmentButtonClicked(SUCHE_FRAGMENT);
    }

    @OnClick(R.id.tv_start_impressum)
    public void onClickTVImpressum(){
        listener.fragmentButtonClicked(IMPRESSUM_FRAGMENT);
    }

    @OnClick(R.id.layout_start_block_stichwort)
    public void onClickCLStichwort(){
        // Passes the cached model with position 0; before the first successful load this is null.
        listener.listItemClicked(stichwortDesTagesModel, 0, getContext());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Counterpart of animateEnteringStart in onCreateView, so each enter animation has a
        // matching exit.
        StartLayoutAnimationManager.animateExitingStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.removeListener(this);
    }

    @Override
    public int getFragmentId() {
        return START_FRAGMENT;
    }

    @Override
    public void newNetworkAvailable() {
        // Forces a request even when a model is cached, replacing a message from an earlier
        // failure with fresh content.
        loadStichwortDesTages(true);
    }

    /**
     * Its callbacks use the fragment's bound views directly, so it depends on ButterKnife.bind
     * having run in onCreateView.
     */
    private class StichwortDesTagesMaybeObserver extends MaybeUseCaseObserver<StichwortDesTagesModel> {
        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(StichwortDesTagesModel data) {
            super.onSuccess(data);
            // The model is cached before rendering, so later views and instances reuse it without
            // loading again.
            stichwortDesTagesModel = data;
            renderStichwortDesTages();
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // The caption is left untouched; only the text area shows the message, pushed down one
            // line. The view's resources stay at hand after the fragment is detached.
            String text = "\n"+tvStichwortText.getResources().getString(R.string.keine_internetverbindung);
            tvStichwortText.setText(text);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Hides the spinner that onSubscribe made visible.
            progressBar.setVisibility(View.GONE);
        }
    }
}
