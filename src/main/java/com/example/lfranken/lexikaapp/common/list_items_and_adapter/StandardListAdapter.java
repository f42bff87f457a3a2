package com.example.lfranken.lexikaapp.common.list_items_and_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lfranken.grundgesetzlexikalibrary.custom_views.ExpandableTextView;
import com.example.lfranken.lexikaapp.R;
import com.example.lfranken.lexikaapp.common.LexikaUtil;
import com.example.lfranken.lexikaapp.data.data_models.LexikonModel;
import com.example.lfranken.lexikaapp.data.data_models.LexikonStichwortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one mixed list of BaseListItem rows. Each item's getItemType() picks both the layout in
 * onCreateViewHolder and the bind routine in onBindViewHolder, so the two switches must stay in
 * step.
 */
public class StandardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = StandardListAdapter.class.getSimpleName();

    private List<BaseListItem> list = new ArrayList<>();
    private BaseListItem.ListItemClickListener onClickListener;
    private Context context;

    public StandardListAdapter(
            BaseListItem.ListItemClickListener onListItemClickListener,
            Context context) {

        this.onClickListener = onListItemClickListener;
        this.context = context;
    }

    /**
     * Maps a view type to its layout and holder. Any type without a case returns null, including
     * STICHWORT_DES_TAGES_ITEM and the -1 from getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        switch (itemType) {
            case BaseListItem.LEXIKON_ITEM: {
                View lexikon_item = layoutInflater.inflate(R.layout.lexikon_list_item, viewGroup, false);
                return new LexikonItemViewHolder(lexikon_item);
            }
            // Keywords and letter headers share one layout and one holder, and onBindViewHolder
            // binds them the same way.
            case BaseListItem.LEXIKON_STICHWORT_ITEM:
            case BaseListItem.LEXIKON_STICHWORT_LETTER_ITEM: {
                View lexikonStichwortItem = layoutInflater.inflate(R.layout.lexikon_stichwort_list_item, viewGroup, false);
                return new LexikonStichwortListItemViewHolder(lexikonStichwortItem);
            }
            case BaseListItem.LEXIKON_NAME_ITEM: {
                View lexikonNameOnlyListItem = layoutInflater.inflate(R.layout.lexikon_name_only_list_item, viewGroup, false);
                return new LexikonNameOnlyListItemViewHolder(lexikonNameOnlyListItem);
            }
            case BaseListItem.LEXIKON_SEARCH_RESULT_ITEM: {
                View lexikonSearchResultListItem = layoutInflater.inflate(R.layout.suche_list_item, viewGroup, false);
                return new LexikonSearchResultItemViewHolder(lexikonSearchResultListItem);
            }
            case BaseListItem.EMPTY_ITEM: {
                View emptyListItem = layoutInflater.inflate(R.layout.empty_list_item, viewGroup, false);
                return new ListItemWithoutContentViewHolder(emptyListItem);
            }
            case BaseListItem.CAPTION_ITEM: {
                View captionListItem = layoutInflater.inflate(R.layout.caption_list_item, viewGroup, false);
                return new CaptionListItemViewHolder(captionListItem);
            }
            case BaseListItem.STANDARD_ITEM: {
                View standardListItem = layoutInflater.inflate(R.layout.standard_list_item, viewGroup, false);
                return new StandardListItemViewHolder(standardListItem);
            }
            // Uses the same layout and holder as STANDARD_ITEM. Only the binding differs: this type
            // shows the title alone.
            case BaseListItem.TITLE_ONLY_ITEM: {
                View standardListItem = layoutInflater.inflate(R.layout.standard_list_item, viewGroup, false);
                return new StandardListItemViewHolder(standardListItem);
            }
            case BaseListItem.INFO_ITEM: {
                View infoItem = layoutInflater.inflate(R.layout.info_list_item, viewGroup, false);
                return new InfoListItemViewHolder(infoItem);
            }
            case BaseListItem.STATIC_INFO_ITEM: {
                View infoItemStatic = layoutInflater.inflate(R.layout.info_list_item_static, viewGroup, false);
                return new StaticInfoListItemViewHolder(infoItemStatic);
            }
            default:
                return null;
        }
    }

    /**
     * Fills a holder from the item at position and gives the row a click listener only for types
     * LEXIKON_ITEM to LEXIKON_SEARCH_RESULT_ITEM, STANDARD_ITEM and TITLE_ONLY_ITEM. Null holders
     * and out-of-range positions are ignored.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder == null || position >= list.size() || position < 0)
            return;

        BaseListItem currentItem = list.get(position);

        // Switches on the holder's type, not the item's, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (viewHolder.getItemViewType()) {

            case BaseListItem.LEXIKON_ITEM: {
                inflateLexikonListItem(currentItem, (LexikonItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.LEXIKON_STICHWORT_ITEM:
            case BaseListItem.LEXIKON_STICHWORT_LETTER_ITEM: {
                inflateLexikonStichwortListItem(currentItem, (LexikonStichwortListItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.LEXIKON_NAME_ITEM: {
                inflateLexikonNameOnlyListItem(currentItem, (LexikonNameOnlyListItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.LEXIKON_SEARCH_RESULT_ITEM: {
                inflateLexikonSearchResultItem(currentItem, (LexikonSearchResultItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.CAPTION_ITEM: {
                inflateCaptionListItem(currentItem, (CaptionListItemViewHolder) viewHolder);
                // early return to prevent onClickListener assignment
                return;
            }
            case BaseListItem.TITLE_ONLY_ITEM: {
                inflateStandardListItemSingleText(currentItem, (StandardListItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.STANDARD_ITEM: {
                inflateStandardListItem(currentItem, (StandardListItemViewHolder) viewHolder);
                break;
            }
            case BaseListItem.INFO_ITEM: {
                inflateInfoItem((InfoListItemViewHolder) viewHolder, (InfoListItem) currentItem);
                // early return to prevent onClickListener assignment
                return;
            }
            case BaseListItem.STATIC_INFO_ITEM: {
                inflateStaticInfoItem((StaticInfoListItemViewHolder) viewHolder, currentItem);
                // early return to prevent onClickListener assignment
                return;
            }

            default:
                // empty and unknown items get no onClickListener
                return;
        }
        // Reads getAdapterPosition() at click time, not the bound position, so a row that moved
        // after binding still reports its current item and index. With a null listener, or on a
        // row whose item is being removed (NO_POSITION), the click does nothing.
        viewHolder.itemView.setOnClickListener(v -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if(onClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
            onClickListener.listItemClicked(list.get(adapterPosition),
                    adapterPosition,
                    context);
        });
    }

    /**
     * Item must be a LexikonModel. The range from 0 to getItalicStringTill() of the title goes to
     * getPartialItalicStringBuilder for italics.
     */
    private void inflateLexikonListItem(BaseListItem currentItem,
                                        LexikonItemViewHolder viewHolder) {

        viewHolder.lexikonTitle.setText(
                LexikaUtil.getPartialItalicStringBuilder(
                        currentItem.getPrimaryTextForDisplay(), 0, ((LexikonModel) currentItem).getItalicStringTill())
        );

        viewHolder.lexikonImage.setImageDrawable(ContextCompat.getDrawable(
                context, ((LexikonModel) currentItem).getLexikonDrawableId()));
    }

    /**
     * Shows the same italic title as LEXIKON_ITEM. The check mark shows only while the LexikonModel
     * is selected and is otherwise GONE, so it takes no space.
     */
    private void inflateLexikonNameOnlyListItem(BaseListItem currentItem,
                                                LexikonNameOnlyListItemViewHolder viewHolder) {

        viewHolder.tvTitle.setText(
                LexikaUtil.getPartialItalicStringBuilder(
                        currentItem.getPrimaryTextForDisplay(), 0,
                        ((LexikonModel) currentItem).getItalicStringTill())
        );

        if(!((LexikonModel) currentItem).isSelected()) {
            viewHolder.ivChecked.setVisibility(View.GONE);
        } else {
            viewHolder.ivChecked.setVisibility(View.VISIBLE);

        }
    }

    /**
     * For a favourite, the icon is shown and the second text is made INVISIBLE, which keeps its
     * space in the layout; otherwise both are reset, since the holder may be recycled.
     */
    private void inflateStandardListItemSingleText(BaseListItem currentItem, StandardListItemViewHolder viewHolder) {
        viewHolder.tvTitle.setText(currentItem.getPrimaryTextForDisplay());
        if (currentItem.isFavorite()) {
            viewHolder.ivFavoriteIcon.setVisibility(View.VISIBLE);
            viewHolder.tvText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivFavoriteIcon.setVisibility(View.GONE);
            viewHolder.tvText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Item must be a LexikonStichwortModel. The favourite icon is set both ways here, but letter
     * and divider are only ever made visible.
     */
    private void inflateLexikonStichwortListItem(BaseListItem currentItem,
                                                 LexikonStichwortListItemViewHolder viewHolder) {

        viewHolder.tvText.setText(
                currentItem.getPrimaryTextForDisplay()
        );

        if(currentItem.isFavorite())
            viewHolder.ivFavorite.setVisibility(View.VISIBLE);
        else
            viewHolder.ivFavorite.setVisibility(View.GONE);

        // if is letter item make letter visible
        if(((LexikonStichwortModel) currentItem).isLetterItem()) {
            viewHolder.tvLetter.setText(((LexikonStichwortModel) currentItem).getLetter());
            viewHolder.vDivider.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
        }
    }

    private void inflateCaptionListItem(BaseListItem currentItem, CaptionListItemViewHolder holder) {

        holder.tvText.setText(
                currentItem.getPrimaryTextForDisplay()
        );
    }

    /**
     * Primary text is the keyword and secondary text the lexicon name. The favourite icon is set
     * both ways, since the holder may be recycled.
     */
    private void inflateLexikonSearchResultItem(BaseListItem currentItem, LexikonSearchResultItemViewHolder viewHolder) {

        viewHolder.tvStichwort.setText(
                currentItem.getPrimaryTextForDisplay()
        );

        viewHolder.tvLexikonName.setText(
                currentItem.getSecondaryTextForDisplay()
        );

        if (currentItem.isFavorite())
            viewHolder.ivFavorite.setVisibility(View.VISIBLE);
        else
            viewHolder.ivFavorite.setVisibility(View.GONE);
    }


    private void inflateStandardListItem(BaseListItem currentItem, StandardListItemViewHolder holder) {

        holder.tvTitle.setText(currentItem.getPrimaryTextForDisplay());
        holder.tvText.setText(currentItem.getSecondaryTextForDisplay());
        if(currentItem.isFavorite())
            holder.ivFavoriteIcon.setVisibility(View.VISIBLE);
        else
            holder.ivFavoriteIcon.setVisibility(View.GONE);
    }

    /**
     * The item goes to the holder before the text is set, so the holder's click handler and
     * expansion listener refer to this item. Caller casts the item to InfoListItem.
     */
    private void inflateInfoItem(final InfoListItemViewHolder viewHolder,
                                     final InfoListItem currentItem) {

        viewHolder.setItem(currentItem);
        viewHolder.expandableTextView.setText(currentItem.getPrimaryTextForDisplay());
    }

    private void inflateStaticInfoItem(final StaticInfoListItemViewHolder viewHolder,
                                               final BaseListItem currentItem) {

        viewHolder.tvText.setText(currentItem.getPrimaryTextForDisplay());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns -1 for a position outside the list. onCreateViewHolder has no case for -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= list.size())
            return -1;

        return list.get(position).getItemType();
    }

    /**
     * Keeps the caller's list itself, not a copy. Later calls to updateItemListForSearch change
     * that same list in place.
     */
    public void setItemList(List<BaseListItem> parsedResult) {
        list = parsedResult;
        notifyDataSetChanged();
    }

    /**
     * Brings the current list to the content of listForSearch. contains(), and so the items'
     * equals(), decides what stays. Each change is announced separately.
     */
    public synchronized void updateItemListForSearch(List<BaseListItem> listForSearch) {

        // no new items: clear the current list
        if(listForSearch == null || listForSearch.size() == 0) {
            list.clear();
            notifyDataSetChanged();
            return;
        }

        // An empty current list takes all new items with one ranged insert.
        if(list.size() == 0) {
            list.addAll(listForSearch);
            notifyItemRangeInserted(0, listForSearch.size());
            return;
        }

        // delete items from  current list that are not in the list of new items
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!listForSearch.contains(list.get(i))) {
                list.remove(i);
                notifyItemRemoved(i);
            }
        }

        // add items from new list if they are not in the current list
        for (int i = 0; i < listForSearch.size(); i++) {
            if (!list.contains(listForSearch.get(i))) {
                list.add(i, listForSearch.get(i));
                notifyItemInserted(i);
            }
        }
    }

    static class LexikonItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lexikon_list_item)
        AppCompatImageView lexikonImage;
        @BindView(R.id.tv_lexikon_list_item)
        TextView lexikonTitle;

        LexikonItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CaptionListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_captionlistitem_text)
        TextView tvText;

        CaptionListItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by STANDARD_ITEM and TITLE_ONLY_ITEM. Unlike the other holders it is not static, so
     * each instance holds a reference to the adapter.
     */
    class StandardListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_standardlistitem_title)
        TextView tvTitle;
        @BindView(R.id.tv_standardlistitem_text)
        TextView tvText;
        @BindView(R.id.iv_standardlistitem_favorite)
        ImageView ivFavoriteIcon;

        StandardListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LexikonNameOnlyListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_lexikon_name_only_list_item)
        TextView tvTitle;
        @BindView(R.id.iv_lexikon_name_only_list_item_checked)
        ImageView ivChecked;

        LexikonNameOnlyListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LexikonSearchResultItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_suche_list_item_lexikon_name)
        TextView tvLexikonName;
        @BindView(R.id.tv_suche_list_item_stichwort)
        TextView tvStichwort;
        @BindView(R.id.iv_suche_list_item_favorite)
        ImageView ivFavorite;

        LexikonSearchResultItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LexikonStichwortListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_lexikon_stichwort_list_item_divider)
        View vDivider;
        @BindView(R.id.iv_lexikon_stichwort_list_item_favorite)
        ImageView ivFavorite;
        @BindView(R.id.tv_lexikon_stichwort_list_item_letter)
        TextView tvLetter;
        @BindView(R.id.tv_lexikon_stichwort_list_item_text)
        TextView tvText;
        @BindView(R.id.cl_lexikon_stichwort_list_item)
        ConstraintLayout constraintLayout;

        LexikonStichwortListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for EMPTY_ITEM. It binds no views, and onBindViewHolder reaches its default branch for
     * this type, so the row gets no click listener.
     */
    public static class ListItemWithoutContentViewHolder extends RecyclerView.ViewHolder {

        ListItemWithoutContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for INFO_ITEM. Its arrow starts rotated by 90 and is handed to the ExpandableTextView
     * to turn.
     */
    static class InfoListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ib_info_item_expand_collaps_arrow)
        ImageButton ibExpandCollapse;
        @BindView(R.id.etv_info_item_fliesstext)
        ExpandableTextView expandableTextView;

        private InfoListItem item;

        InfoListItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            ibExpandCollapse.setRotation(90);
            expandableTextView.setRotationArrow(ibExpandCollapse);
            // A click first reports to the item, then toggles expansion. item is only set by
            // setItem, which must have run before the first click.
            itemView.setOnClickListener((view) -> {
                item.setAsClicked();
                expandableTextView.toggle();
            });
        }

        /**
         * Called on every bind, so a recycled holder reports clicks and expansion to its current
         * item.
         */
        public void setItem(InfoListItem item) {
            this.item = item;
            expandableTextView.setExpansionListener(item);
        }
    }

    /**
     * Holder for STATIC_INFO_ITEM. onBindViewHolder never gives it a click listener.
     */
    static class StaticInfoListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_info_item_fliesstext)
        TextView tvText;

        StaticInfoListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
