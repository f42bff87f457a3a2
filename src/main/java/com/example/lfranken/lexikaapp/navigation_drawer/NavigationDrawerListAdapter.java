/*
 * RecyclerView adapter for the drawer menu that keeps exactly the selected entry highlighted in
 * burgundy. A tap selects the tapped row, unselects the previous one and reports the row's first
 * screen id to the listener. From the other side, updateSelectedItem maps a screen id to the first
 * row listing it and switches the selection the same way. lastSelectedPosition is the shared state
 * both paths update. For example, updateSelectedItem(LEXIKON_DETAIL_FRAGMENT) finds row 1, Lexika,
 * selects it and unselects Home at 0.
 */
package com.example.lfranken.lexikaapp.navigation_drawer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.LexikaUtil;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerListAdapter extends RecyclerView.Adapter<NavigationDrawerListAdapter.ViewHolder> implements NavigationDrawerUpdater {

    public static final String TAG = NavigationDrawerListAdapter.class.getSimpleName();

    private final Context context;
    private List<NavigationDrawerItem> list = new ArrayList<>();
    /**
     * Must match the item the provider marks selected, or two rows would show as selected.
     */
    private int lastSelectedPosition = 0;// initial the HOME item is selected, which has 0 position
    private OnNavDrawerItemSelectedListener listener;

    /**
     * The context must be an AppCompatActivity, because it is cast to one when a click is
     * reported.
     */
    public NavigationDrawerListAdapter(List<NavigationDrawerItem> list, OnNavDrawerItemSelectedListener listener, Context context) {
        if (list != null)
            this.list = list;

        this.listener = listener;
        this.context = context;
    }

    public NavigationDrawerItem getItemAtPosition(int position) {
        if (position >= 0 && position < list.size())
            return list.get(position);
        else return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navigation_drawer_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Log.d(TAG, "onBindViewHolder called with position: " + position);

        if (position >= 0 && position < list.size()) {

            NavigationDrawerItem item = getItemAtPosition(position);

            holder.ivIcon.setBackgroundResource(item.getCurrentDrawableId());

            setTextAndColorOfItem(holder.tvText, item);

            // The bind-time position can be stale when the click happens, so the handler asks the
            // holder for its current position.
            holder.itemView.setOnClickListener(view -> {
                switchSelectedItem(item, holder.getAdapterPosition());
                // notify listener that the item has been clicked
                notifyItemClickToListener(item.getFragmentIds().get(0));
            });
        }
    }

    private void setTextAndColorOfItem(TextView tv, NavigationDrawerItem item) {

        if (item != null && tv != null) {
            tv.setText(item.getText());
            LexikaUtil.setTextViewTextColor(tv, item.isSelected() ?
                    R.color.colorBurgundy :
                    R.color.colorBlack, context);
        }
    }

    private void switchSelectedItem(NavigationDrawerItem item, int pos) {

        Log.d(TAG, "-- switchSelectedItem --");

        // An invalid position or item leaves the selection unchanged.
        if (item == null || pos < 0 || pos >= list.size())
            return;

        Log.d(TAG, "called with arguments: " + item.getFragmentIds() + ", " + pos);

        item.setAsSelected();
        // The new row is redrawn first. The old row is then unselected only if it differs, so
        // tapping the already selected row keeps it selected.
        notifyItemChanged(pos);

        NavigationDrawerItem lastSelectedItem = getItemAtPosition(lastSelectedPosition);

        Log.d(TAG, "selected item updated");

        if (lastSelectedItem != null && lastSelectedPosition != pos) {
            lastSelectedItem.setAsUnselected();
            notifyItemChanged(lastSelectedPosition);
            Log.d(TAG, "lastSelected item updated");
        }
        lastSelectedPosition = pos;
    }

    private void updateSelectedItemByFragmentId(int fragmentId) {

        Log.d(TAG, "updateSelectedItemByFragmentId called with arguments: " + fragmentId);

        int pos = findPositionOfItemByFragmentId(fragmentId);

        Log.d(TAG, "got position: " + pos + "for provided fragmentId: " + fragmentId);

        NavigationDrawerItem item = getItemAtPosition(pos);

        switchSelectedItem(item, pos);
    }

    /**
     * Linear scan of the rows and their id lists; the first match wins.
     */
    private int findPositionOfItemByFragmentId(int fragmentId) {

        for (int i = 0; i < list.size(); i++) {

            NavigationDrawerItem item = getItemAtPosition(i);

            if (item != null) {

                ArrayList<Integer> ids = item.getFragmentIds();

                for (int j = 0; j < ids.size(); j++) {
                    if (ids.get(j) == fragmentId) {
                        return i;
                    }
                }
            }
        }
        // An id no row lists falls back to row 0, so such a screen highlights Home.
        return 0;
    }

    private void notifyItemClickToListener(int fragmentId) {
        if (listener != null) {
            listener.notifyNavDrawerItemSelected(fragmentId, (AppCompatActivity) context);
        }
    }

    @Override
    public void updateSelectedItem(int fragmentId) {
        updateSelectedItemByFragmentId(fragmentId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the stable id, which only fits because the list never changes
        // order.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvText;

        ViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.iv_nav_drawer_item_icon);
            tvText = v.findViewById(R.id.tv_nav_drawer_item_text);
        }
    }

    public interface OnNavDrawerItemSelectedListener {
        void notifyNavDrawerItemSelected(int fragmentId, AppCompatActivity act);
    }
}
