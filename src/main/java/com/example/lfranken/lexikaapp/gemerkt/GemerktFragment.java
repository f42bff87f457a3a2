/*
 * Lists the entries the user has marked as favorites. Each time the view is created it reads every
 * (nid, title) pair from FavoritePreferenceHandler, turns them into keyword models, sorts them
 * alphabetically and hands them to the adapter between two empty rows. Clicks go to the shared
 * FragmentClickManager, which onAttach stores before onCreate builds the adapter with it.
 */
package com.example.lfranken.lexikaapp.gemerkt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.BaseFragment;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.BaseListItem;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StandardListAdapter;
import com.example.lfranken.lexikaapp.common.list_items_and_adapter.StaticListItem;
import com.example.lfranken.lexikaapp.common.manager.FragmentClickManager;
import com.example.lfranken.lexikaapp.data.FavoritePreferenceHandler;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

public class GemerktFragment extends BaseFragment {

    public static final String TAG = GemerktFragment.class.getSimpleName();

    @BindView(R.id.recyclerView_gemerkt)
    RecyclerView recyclerView;
    @BindView(R.id.pb_gemerkt)
    ProgressBar progressBar;
    @BindView(R.id.tv_gemerkt_no_entries)
    TextView tvNoGemerktEntries;
    /**
     * Rebuilt from favoriteEntries on each onCreateView; cleared first so entries never appear
     * twice.
     */
    private List<LexikonStichwortModel> gemerktList = new ArrayList<>();
    private List<FavoritePreferenceHandler.Pair<Integer,String>> favoriteEntries = new ArrayList<>();
    private StandardListAdapter adapter;
    private BaseListItem.ListItemClickListener listItemClickListener;

    public static GemerktFragment newInstance() {
        return new GemerktFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which passes this listener to the adapter.
        listItemClickListener = FragmentClickManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gemerktList = new ArrayList<>();
        // The adapter outlives the view and is attached again to each new RecyclerView in
        // onCreateView.
        adapter = new StandardListAdapter(listItemClickListener, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gemerkt_layout, container, false);
        ButterKnife.bind(this, rootView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        LexikaUtil.setupToolbarNullSave(getResources().getString(R.string.gemerkt_CAPS), ToolbarFragment.STANDARD_STYLE, isRecreated);

        if(!isRecreated) {
            isRecreated = true;
        }

        // Read here rather than in onCreate, so coming back to this screen reflects favorites
        // added or removed elsewhere.
        favoriteEntries = FavoritePreferenceHandler.getInstance().getAllFavoriteEntries();

        favoriteEntriesToGemerktList();

        return rootView;
    }

    /**
     * Shows the empty hint when there are no favorites; the two padding rows are added either way,
     * so an empty list still gives the adapter two items.
     */
    private void renderGemerktList() {
        if(gemerktList == null || gemerktList.size() == 0) {
            tvNoGemerktEntries.setVisibility(View.VISIBLE);
        }

        List<BaseListItem> listItems = new ArrayList<>();
        // StaticListItem(EMPTY_ITEM) wraps the entries at both the start and the end.
        listItems.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
        listItems.addAll(LexikaUtil.convertLexikonModelList(gemerktList));
        listItems.add(new StaticListItem(BaseListItem.EMPTY_ITEM));

        adapter.setItemList(listItems);
    }

    private void favoriteEntriesToGemerktList() {
        // Hides the hint first; renderGemerktList shows it again only if the list ends up empty.
        tvNoGemerktEntries.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        gemerktList.clear();

        for(FavoritePreferenceHandler.Pair<Integer,String> entry: favoriteEntries) {
            int nid = entry.getLeft();
            String title = entry.getRight();
            // Only nid and title are known from the preferences, so lex_id stays -1 and the type
            // stays a plain keyword.
            LexikonStichwortModel model = new LexikonStichwortModel(nid, title);
            gemerktList.add(model);
        }

        LexikaUtil.sortLexikonStichwortModelListAlphabetically(gemerktList);

        progressBar.setVisibility(View.GONE);
        renderGemerktList();
    }

    @Override
    public int getFragmentId() {
        return GEMERKT_FRAGMENT;
    }
}
