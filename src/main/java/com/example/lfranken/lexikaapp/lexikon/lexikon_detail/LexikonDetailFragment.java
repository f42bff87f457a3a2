/*
 * Shows one lexicon entry whose id comes from the fragment arguments. onCreateView binds the views
 * and sets an untitled detail toolbar. It then either re-renders the cached model or starts a load
 * and renders the result in the inner observer, which shows the progress bar until the load
 * finishes. renderEintrag fills the header, the optional "siehe auch", content and footer
 * sections, caches the model, draws the favorite state and sets the toolbar title. The share and
 * favorite buttons hand this fragment to FavoriteShareIntentionManager, which can read it back
 * through the public getters.
 */
package com.example.lfranken.lexikaapp.lexikon.lexikon_detail;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.Button;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.common.manager.FavoriteShareIntentionManager;
import com.example.lfranken.lexikaapp.common.use_cases_and_observers.MaybeUseCaseObserver;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonEintragModel;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import text_formating.GGLLinkMovementMethod;

public class LexikonDetailFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String ARG_NID = "nid";
    public static final String TAG = LexikonDetailFragment.class.getSimpleName();

    @BindView(R.id.pb_lexikon_detail)
    ProgressBar progressBar;
    @BindView(R.id.cl_lexikon_detail_header)
    ConstraintLayout clHeader;
    @BindView(R.id.iv_lexikon_detail_image_header)
    ImageView imageHeader;
    @BindView(R.id.tv_lexikon_detail_siehe_auch)
    TextView tvSieheAuch;
    @BindView(R.id.tv_lexikon_detail_siehe_auch_list)
    TextView tvSieheAuchList;
    @BindView(R.id.tv_lexikon_detail_title)
    TextView tvLexikonTitle;
    @BindView(R.id.tv_lexikon_detail_content)
    TextView tvLexikonContent;
    @BindView(R.id.tv_lexikon_detail_footer)
    TextView tvLexikonFooter;
    @BindView(R.id.button_lexikon_detail_favorite)
    Button buttonFavorite;

    private String nid = "";

    /**
     * Cached entry, set by renderEintrag or setLexikonEintragModel. It outlives the view, so a
     * recreated view is rendered from it without loading again.
     */
    private LexikonEintragModel lexikonEintragModel;


    public LexikonDetailFragment() {}

    /**
     * Use this factory rather than the constructor: the id goes into the arguments bundle, which
     * Android restores when it recreates the fragment.
     */
    public static LexikonDetailFragment newInstance(String nid) {
        LexikonDetailFragment fragment = new LexikonDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NID, nid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nid = getArguments().getString(ARG_NID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lexikon_detail_layout, container, false);
        ButterKnife.bind(this, rootView);

        // The toolbar is first set with an empty title; renderEintrag sets the real title once
        // data exists. The flag is passed as read, then set to true, so every later view creation
        // of this instance passes true.
        LexikaUtil.setupToolbarNullSave("", ToolbarFragment.DETAIL_STYLE, isRecreated);
        isRecreated = true;

        if(lexikonEintragModel != null){
            renderEintrag(lexikonEintragModel);
        }else{
            // The observer below drives the progress bar and the rendering.
            LexikaLoadManager.loadEintragWithNid(nid, true)
                    .subscribe(new LexikonEintragMaybeObserver());
        }

        return rootView;
    }

    @OnClick(R.id.button_lexikon_detail_share)
    public void shareButtonOnClick() {
        FavoriteShareIntentionManager.getInstance()
                .extractSharingIntentionFromFragment(this, getContext());
    }

    @OnClick(R.id.button_lexikon_detail_favorite)
    public void favoriteButtonOnClick() {
        FavoriteShareIntentionManager.getInstance()
                .notifyFavoriteButtonClicked(this, getContext());
    }

    /**
     * Exposed so FavoriteShareIntentionManager can update the favorite button.
     */
    public Button getButtonFavorite() {
        return buttonFavorite;
    }

    private void renderEintrag(LexikonEintragModel lexikonEintragModel) {
        // The load is asynchronous and may finish after the fragment is detached. In that case
        // nothing is drawn and the model is not cached, so the next view creation loads again.
        if (getContext() == null)
            return;

        // Header
        imageHeader.setImageDrawable(
                ContextCompat.getDrawable(getContext(),
                        LexikaLoadManager.getDrawableIdForLexikonId(
                                lexikonEintragModel.getLex_id())));
        imageHeader.setVisibility(View.VISIBLE);
        clHeader.setVisibility(View.VISIBLE);


        // Siehe auch
        if (lexikonEintragModel.hasSieheAuchList()) {
            setHtmlStringForTextView(tvSieheAuchList, lexikonEintragModel.getSieheAuchListString());
            // Lets links inside the HTML text react to taps.
            tvSieheAuchList.setMovementMethod(GGLLinkMovementMethod.getInstance());

            tvSieheAuch.setVisibility(View.VISIBLE);
            tvSieheAuchList.setVisibility(View.VISIBLE);
        }

        tvLexikonTitle.setText(lexikonEintragModel.getTitle());
        if (lexikonEintragModel.hasContent()) {
            setHtmlStringForTextView(tvLexikonContent, lexikonEintragModel.getContent());
            tvLexikonContent.setVisibility(View.VISIBLE);
            tvLexikonContent.setMovementMethod(GGLLinkMovementMethod.getInstance());
        }
        if (lexikonEintragModel.hasFooter()) {
            tvLexikonFooter.setText(lexikonEintragModel.getFooter());
            tvLexikonFooter.setVisibility(View.VISIBLE);
        }

        // Cached only after the views are filled, so an early return above leaves the cache
        // unchanged.
        this.lexikonEintragModel = lexikonEintragModel;

        // render favorite
        FavoriteShareIntentionManager favoriteShareIntentionManager = FavoriteShareIntentionManager.getInstance();
        if(favoriteShareIntentionManager != null)
            favoriteShareIntentionManager.renderFavorite(this.lexikonEintragModel, buttonFavorite, getContext());

        // toolbar title
        LexikaUtil.setupToolbarNullSave(this.lexikonEintragModel.getTitle().toUpperCase(Locale.GERMAN), ToolbarFragment.DETAIL_STYLE, isRecreated);
    }

    /**
     * Parses content as HTML, with the mode flag required from API 24 on and the deprecated call
     * below it. The result is passed through LexikaUtil.trimCharSequence before being shown.
     */
    private void setHtmlStringForTextView(TextView textView, String content) {
        Spanned spanned;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            spanned = Html.fromHtml(content);
        }
        textView.setText(LexikaUtil.trimCharSequence(spanned));
    }

    @Override
    public int getFragmentId() {
        // The navigation drawer matches this id; it sits in the Lexika item's list, so that item
        // is highlighted on this screen.
        return LEXIKON_DETAIL_FRAGMENT;
    }

    public LexikonEintragModel getLexikonEintragModel() {
        return lexikonEintragModel;
    }

    /**
     * Replaces the cache without drawing; the next onCreateView renders it instead of loading.
     */
    public void setLexikonEintragModel(LexikonEintragModel lexikonEintragModel) {
        this.lexikonEintragModel = lexikonEintragModel;
    }

    private class LexikonEintragMaybeObserver extends MaybeUseCaseObserver<LexikonEintragModel> {
        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            // The progress bar stays visible from subscription until onFinish, on success and on
            // error alike.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(LexikonEintragModel lexikonEintragData) {
            super.onSuccess(lexikonEintragData);
            renderEintrag(lexikonEintragData);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Errors only go to the shared handler; no section of the entry is shown.
            handleError(e, getContext());
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            progressBar.setVisibility(View.GONE);
        }
    }
}
