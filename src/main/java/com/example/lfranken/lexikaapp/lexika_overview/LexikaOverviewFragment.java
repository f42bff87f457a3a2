/*
 * Shows all lexika as a grid. The adapter is created once in onCreate, with the click manager as
 * its listener. Each onCreateView builds a fresh item list from
 * LexikaLoadManager.getLexikonList(false), padded with one row of empty cells before and after,
 * and hands it to the adapter. Both the column count and the padding follow the isTablet resource:
 * 4 on tablets, 2 otherwise, so the padding always fills whole rows. Clicks on items go through
 * the FragmentClickManager singleton.
 */
package com.example.lfranken.lexikaapp.lexika_overview;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.example.lfranken.lexikaapp.data.data_handling.LexikaLoadManager;
import com.example.lfranken.lexikaapp.toolbar.ToolbarFragment;

import java.util.ArrayList;
import java.util.List;

public class LexikaOverviewFragment extends BaseFragment {
    public static final String TAG = LexikaOverviewFragment.class.getSimpleName();

    @BindView(R.id.recyclerView_lexikon_overview)
    RecyclerView recyclerView;
    private StandardListAdapter adapter;


    public static LexikaOverviewFragment newInstance() {
        return new LexikaOverviewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "--onCreate--");
        super.onCreate(savedInstanceState);
        // The adapter outlives the view: it is built once per fragment instance and attached to
        // each new RecyclerView in onCreateView.
        adapter = new StandardListAdapter(FragmentClickManager.getInstance(), getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "--onCreateView--");
        View view = inflater.inflate(R.layout.lexika_overview_layout, container, false);
        ButterKnife.bind(this, view);

        // isTablet is a boolean resource, so its value can vary with the device configuration.
        boolean isTablet = getContext().getResources().getBoolean(R.bool.isTablet);
        int numberOfLexikaOnScreen = isTablet ? 4 : 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), numberOfLexikaOnScreen);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Example on a phone with 3 lexika: 2 empty, 3 lexika, 2 empty gives 7 items in a 2-column
        // grid, with the lexika starting on row two.
        List<BaseListItem> list = new ArrayList<>();
        addEmptyListItems(list, isTablet);
        list.addAll(LexikaLoadManager.getLexikonList(false));
        addEmptyListItems(list, isTablet);
        // The list is rebuilt on every view creation, so returning to this screen re-reads the
        // lexikon list instead of adding to the old items.
        adapter.setItemList(list);

        LexikaUtil.setupToolbarNullSave(getResources().getString(R.string.lexika_CAPS), ToolbarFragment.STANDARD_STYLE, isRecreated);
        isRecreated = true;
        return view;
    }

    /**
     * Adds exactly one grid row of StaticListItem(EMPTY_ITEM) entries, 2 on phones and 4 on
     * tablets, matching the column count so the lexika start at the beginning of a row.
     */
    private void addEmptyListItems(List<BaseListItem> list, boolean isTablet) {
        list.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
        list.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
        if (isTablet) {
            list.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
            list.add(new StaticListItem(BaseListItem.EMPTY_ITEM));
        }
    }

    /**
     * Gives callers outside the fragment access to the adapter, which is null until onCreate has
     * run.
     */
    public StandardListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getFragmentId() {
        return LEXIKA_OVERVIEW_FRAGMENT;
    }
}
