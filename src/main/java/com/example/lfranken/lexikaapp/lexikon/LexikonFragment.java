/*
 * Shows one lexikon: its image, an info row and its list of Stichworte. newInstance stores the
 * LexikonModel as a Parcelable argument, which onCreate reads back; onCreateView then sets the
 * toolbar and image and calls loadLexikon. The items are cached in static fields shared by every
 * instance, with queryMap holding the key of the lexikon whose items are in list. Reopening the
 * same lexikon renders the cache, while any other key starts a load through LexikaLoadManager. The
 * observer shows the progress bar while loading, builds the list on success and hands failures to
 * handleError.
 */
package com.example.lfranken.lexikaapp.lexikon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StandardListAdapter;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StaticInfoListItem;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.common.use_cases_and_observers.MaybeUseCaseObserver;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LexikonFragment extends BaseFragment {
    public static final String TAG = LexikonFragment.class.getSimpleName();

    private static final String ARG_LEXIKON_MODEL = "lexikonModel";

    private LexikonModel lexikonModel;
    private BaseListItem.ListItemClickListener listItemClickListener;

    /**
     * Holds at most one entry: the key of the cached lexikon mapped to "1". The same map is the
     * query passed to the loader.
     */
    private static Map<String, String> queryMap = new HashMap<>();

    @BindView(R.id.recyclerview_lexikon)
    RecyclerView recyclerView;
    private StandardListAdapter adapter;
    @BindView(R.id.pb_lexikon)
    ProgressBar progressBar;
    @BindView(R.id.iv_lexikon_image)
    ImageView ivLexikonImage;

    /**
     * Static, so the cached items outlive the fragment and are reused by the next instance that
     * shows the same key; it is null while a load is pending.
     */
    private static List<BaseListItem> list = new ArrayList<>();

    private Disposable disposable;

    public static LexikonFragment newInstance(LexikonModel lexikonModel) {
        LexikonFragment lexikonFragment = new LexikonFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LEXIKON_MODEL, lexikonModel);
        lexikonFragment.setArguments(args);
        return lexikonFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched in onAttach because onCreate passes it to the adapter, and onAttach runs before
        // onCreate.
        listItemClickListener = FragmentClickManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            lexikonModel = arguments.getParcelable(ARG_LEXIKON_MODEL);
        }

        adapter = new StandardListAdapter(listItemClickListener, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lexikon_layout, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The toolbar title is the lexikon's title upper-cased with the default locale, or the
        // generic lexikon title when no model was passed.
        LexikaUtil.setupToolbarNullSave(lexikonModel != null ? lexikonModel.getTitle().toUpperCase(Locale.getDefault()) : getResources().getString(R.string.lexikon_CAPS), ToolbarFragment.STANDARD_STYLE, isRecreated);
        isRecreated = true;

        ivLexikonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), lexikonModel.getLexikonDrawableId()));

        loadLexikon();

        return view;
    }

    private void loadLexikon() {
        // A load runs when the cached key differs or the cache is null or empty. For example, a
        // failed load leaves list null, so reopening the same lexikon loads again.
        if (!queryMap.containsKey(lexikonModel.getKey()) || (list == null || list.size() <= 0)) {
            // load list; the cache holds no other lexikon's items while the key is replaced
            list = null;
            queryMap.clear();
            queryMap.put(lexikonModel.getKey(), "1");

            // The observer keeps the Disposable from onSubscribe, so onDestroy can dispose it.
            LexikaLoadManager.loadStichworteForQueryMap(queryMap, true)
                    .subscribe(new LexikonMaybeObserver());
        } else {
            renderList();
        }
    }

    private void renderList() {
        adapter.setItemList(list);
    }

    private void prepareAndRenderLexikonModelList(List<LexikonStichwortModel> lexikonModelList) {
        List<BaseListItem> listItems = new ArrayList<>();

        // The info row always comes first, ahead of the converted Stichwort items.
        StaticInfoListItem staticInfoListItem = new StaticInfoListItem();
        staticInfoListItem.setInfo(lexikonModel.getInfo());
        listItems.add(staticInfoListItem);

        listItems.addAll(LexikaUtil.convertLexikonModelList(lexikonModelList));

        // The list is stored before rendering, so the cache under the current key is filled for
        // the next instance.
        list = listItems;
        renderList();
    }

    @Override
    public int getFragmentId() {
        return LEXIKON_FRAGMENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A load still running is dropped, so it can't fill the cache after another lexikon's key.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * An inner class, so each callback reaches this fragment's views and fields. Every override
     * calls super first, so the base observer's handling runs before the UI update.
     */
    private class LexikonMaybeObserver extends MaybeUseCaseObserver<List<LexikonStichwortModel>> {
        @Override
        public void onSubscribe(final Disposable d) {
            super.onSubscribe(d);
            disposable = d;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(final List<LexikonStichwortModel> lexikonModels) {
            super.onSuccess(lexikonModels);
            prepareAndRenderLexikonModelList(lexikonModels);
        }

        @Override
        public void onError(final Throwable e) {
            super.onError(e);
            // On failure list stays null, so the next time this lexikon opens the load is tried
            // again.
            handleError(e, getContext());
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            progressBar.setVisibility(View.GONE);
        }
    }
}
