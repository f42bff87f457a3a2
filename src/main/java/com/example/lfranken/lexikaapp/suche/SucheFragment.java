/*
 * Searches keywords across the lexika picked in the list and shows the hits below them. onCreate
 * builds the fixed head rows once into lexikaItems and hands the adapter a copy. onCreateView
 * binds the views, hooks this fragment into the toolbar's search view and focuses it. A submitted
 * query becomes a map of the search word and the selected lexika and goes to LexikaLoadManager,
 * whose result reaches SucheMaybeObserver. renderResults then rebuilds the adapter list as the
 * head rows plus the hits, while a tap on a lexikon row toggles that model's selection in place.
 */
package com.example.lfranken.lexikaapp.suche;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.CaptionListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.InfoListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StandardListAdapter;
import com.example.lfranken.lexikaapp.common.manager.DialogManager;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.common.manager.SucheManager;
import com.example.lfranken.lexikaapp.common.manager.ToolbarManager;
import com.example.lfranken.lexikaapp.common.use_cases_and_observers.MaybeUseCaseObserver;
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the keywords of the lexika chosen for search. The list shows an info row, a caption, the
 * lexika to choose from and, after them, the results of the last query.
 */
public class SucheFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        BaseListItem.ListItemClickListener {

    public static final String TAG = SucheFragment.class.getSimpleName();

    @BindView(R.id.recyclerview_suche)
    RecyclerView recyclerView;
    @BindView(R.id.pb_suche)
    ProgressBar progressBar;

    private StandardListAdapter adapter;
    /**
     * Head rows only, never results: the info row, the caption and the lexika. Each render starts
     * from this list, so hits from an earlier query never pile up.
     */
    private final List<BaseListItem> lexikaItems = new ArrayList<>();

    public static SucheFragment newInstance() {
        return new SucheFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the adapter and its rows stay with the
        // fragment and are only reattached when its view is created again.
        adapter = new StandardListAdapter(this, getContext());

        InfoListItem infoListItem = new InfoListItem();
        infoListItem.setInfo(getString(R.string.suche_info));
        lexikaItems.add(infoListItem);
        lexikaItems.add(new CaptionListItem(getString(R.string.suche_lexika_caption)));
        // The lexika follow the info and caption rows, so the first lexikon sits at adapter
        // position 2.
        lexikaItems.addAll(LexikaLoadManager.getLexikonList(true));
        // The adapter changes its list in place on every search, so it gets a copy.
        adapter.setItemList(new ArrayList<>(lexikaItems));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suche_layout, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        ToolbarManager toolbarManager = ToolbarManager.getInstance();
        toolbarManager.setSearchViewOnQueryTextListener(this);
        // isRecreated is false only for the first view of this fragment; it is set true right
        // after, so any later view passes true.
        toolbarManager.setUpToolbarForSearch("", ToolbarFragment.SEARCH_STYLE, isRecreated);
        isRecreated = true;

        // getInstance is checked for null before each use here, because it may return null.
        if (SucheManager.getInstance() != null) {
            SucheManager.getInstance().searchView_setFocus();
        }
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (SucheManager.getInstance() != null) {
            SucheManager.getInstance().searchView_clearFocus();
        }
        search(query);
        // Returning true marks the submit as handled, so SearchView does not run its own default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an emptied field acts here: renderResults(null) restores the head rows alone. Other
        // edits start no load until the query is submitted.
        if (newText.isEmpty()) {
            renderResults(null);
        }
        return true;
    }

    /**
     * SearchView submits no blank query; an emptied field drops the results in onQueryTextChange.
     */
    private void search(String query) {
        // With no lexikon enabled, a toast replaces the load and the results already shown stay as
        // they are.
        if (!LexikonSelectionPreferenceHandler.isAtLeastOneEnabled()) {
            DialogManager.makePleaseEnableAtLeastOneLexikonForSearchToast(getContext());
        } else {
            // Each submit subscribes a new SucheMaybeObserver, which shows the progress bar until
            // the load ends.
            LexikaLoadManager.loadStichworteForQueryMap(createQueryMap(query), true)
                    .subscribe(new SucheMaybeObserver());
        }
    }

    /**
     * The search word and one "lexika-typ[N]" key for each lexikon chosen for search.
     */
    static Map<String, String> createQueryMap(String query) {
        // Example: query "Wahl" with two selected lexika gives three entries, SUCHWORT_KEY to
        // "Wahl" and each of their keys to "1". Unselected lexika get no key at all rather than
        // "0".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(LexikaLoadManager.SUCHWORT_KEY, query);
        for (LexikonModel lexikonModel : LexikaLoadManager.getLexikonList(true)) {
            if (lexikonModel.isSelected()) {
                queryMap.put(lexikonModel.getKey(), "1");
            }
        }
        return queryMap;
    }

    private void renderResults(List<LexikonStichwortModel> results) {
        // A copy of the head rows, so appending hits never changes lexikaItems. Null results leave
        // just the head rows, which clears the last search.
        List<BaseListItem> items = new ArrayList<>(lexikaItems);
        if (results != null) {
            for (LexikonStichwortModel result : results) {
                // Each hit is flagged with setSearchResultItem before it joins the list.
                result.setSearchResultItem();
                items.add(result);
            }
        }
        adapter.updateItemListForSearch(items);
    }

    /**
     * A lexikon row switches whether that lexikon is searched; every other row goes to the
     * FragmentClickManager, which opens search results.
     */
    @Override
    public void listItemClicked(BaseListItem clickedItemObject, int itemPosition, Context ctxt) {
        if (clickedItemObject instanceof LexikonModel) {
            LexikonModel lexikonModel = (LexikonModel) clickedItemObject;
            // The model is flipped in place and only its row is redrawn; the list itself is
            // unchanged. createQueryMap reads isSelected again on the next search.
            lexikonModel.setSelected(!lexikonModel.isSelected());
            adapter.notifyItemChanged(itemPosition);
        } else {
            FragmentClickManager.getInstance().listItemClicked(clickedItemObject, itemPosition, ctxt);
        }
    }

    @Override
    public int getFragmentId() {
        return SUCHE_FRAGMENT;
    }

    /**
     * Ties a load to the screen: the progress bar shows while subscribed, results are rendered on
     * success, errors go to handleError and the bar is hidden again in onFinish. Each override
     * calls super first, so the base observer's own handling still runs.
     */
    private class SucheMaybeObserver extends MaybeUseCaseObserver<List<LexikonStichwortModel>> {
        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<LexikonStichwortModel> results) {
            super.onSuccess(results);
            renderResults(results);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            handleError(e, getContext());
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            progressBar.setVisibility(View.GONE);
        }
    }
}
