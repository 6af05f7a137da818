package com.dratemex.shopclientsba.need_selection.industry_selection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists industries as checkboxes and filters them by name. Selection is kept as sets of ids: need
 * ids in selectedIndustries and sector ids in selectedSectors.
 */
public class IndustrySelectionAdapter extends RecyclerView.Adapter<IndustrySelectionAdapter.IndustryViewHolder> implements Filterable {

    Context context;
    List<NeedIndustry>  needIndustries;
    private List<NeedIndustry> needIndustriesFiltered;
    SelectionListener  selectionListener;

    Set<Long> selectedIndustries = new HashSet<>();
    Set<Long> selectedSectors = new HashSet<>();

    public IndustrySelectionAdapter(Context context, List<NeedIndustry> needIndustries, Set<Long> selectedIndustries, SelectionListener selectionListener) {
        this.needIndustries = needIndustries;
        this.needIndustriesFiltered = needIndustries;
        this.context = context;
        this.selectionListener = selectionListener;
        // Keeps the caller's set itself, so changes made through this adapter show in that set. It
        // may be null; binding replaces null with an empty set.
        this.selectedIndustries = selectedIndustries;
    }

    @Override
    public IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so each holder is built for one position and keeps that
        // position for its whole life.
        return new IndustryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection, parent, false), viewType);
    }

    // Each position gets its own view type, so the holder knows its position
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(IndustryViewHolder holder, int position) {
        // A position past the last industry is the placeholder. INVISIBLE hides it but still keeps
        // its space in the list. Set on each bind, since a search changes which position is last.
        holder.checkBox.setVisibility(needIndustriesFiltered != null && position >= needIndustriesFiltered.size() ? View.INVISIBLE : View.VISIBLE);
        // The last row is the placeholder and has no industry, so it gets no text or check state.
        if (needIndustriesFiltered!=null && position<needIndustriesFiltered.size()) {
            NeedIndustry industry = needIndustriesFiltered.get(position);
            holder.checkBox.setText(industry.getNeedIndustry());

            if(selectedIndustries==null)
                selectedIndustries = new HashSet<>();
            if(selectedSectors==null)
                selectedSectors = new HashSet<>();

            // setChecked fires the holder's listener whenever the state changes, so binding a row
            // reports that state back to the SelectionListener.
            if(selectedIndustries.contains(industry.getNeed_id())) {
                holder.checkBox.setChecked(true);
            }
            else
            {
                holder.checkBox.setChecked(false);
            }
        }
    }

    // One extra trailing item, shown as an invisible placeholder
    @Override
    public int getItemCount() {
        // One row per filtered industry plus the placeholder; for example, 5 industries give 6
        // rows. A null list gives 0 rows and no placeholder.
        return needIndustriesFiltered!=null?needIndustriesFiltered.size()+1:0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread, so it only builds the result; publishResults shows it. An
                // empty query restores the full list. Otherwise rows match on a case-insensitive
                // substring of the name, so "tex" matches "Textiles".
                String charString = charSequence.toString();
                List<NeedIndustry> results;
                if (charString.isEmpty()) {
                    results = needIndustries;
                } else {
                    List<NeedIndustry> filteredList = new ArrayList<>();
                    for (NeedIndustry row : needIndustries) {

                        if(row.getNeedIndustry().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; the whole list is redrawn.
                needIndustriesFiltered = (ArrayList<NeedIndustry>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the set itself, not a copy.
     */
    public Set<Long> getSelectedIndustries() {
        return selectedIndustries;
    }

    public Set<Long> getSelectedSectors() {
        return selectedSectors;
    }

    public class IndustryViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.checkBox)                CheckBox            checkBox;

        int position;
        public IndustryViewHolder(View itemView, int position) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.position = position;

            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Reports the industry's position in the full list, which the listener indexes: the
            // holder's own position counts in the list a search left.
            selectionListener.onCheck(b, needIndustries.indexOf(needIndustriesFiltered.get(position)));
        }
    }

    public interface SelectionListener {
        void onCheck(boolean checkState, int position);
    }

}
