/*
 * Backs a RecyclerView of cards from two lists: allEntries holds every entry and shownEntries
 * holds the subset the filter last published. Binding, counting and click lookup all read
 * shownEntries, so a position always refers to the filtered list. The filter builds a fresh list
 * off the main thread in performFiltering, then swaps it in through publishResults, followed by a
 * full refresh. Taps reach clickListener only when one is set.
 */
package app.dialer.search.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvolix.smartdialer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entries as cards showing their labels; the filter keeps the labels that contain the query,
 * ignoring case.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(CardView view, PhoneEntry entry, View v, int position);
    }

    public ItemClickListener clickListener;
    public Context context;
    public ArrayList<PhoneEntry> allEntries;
    public List<PhoneEntry> shownEntries;

    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            // A null query becomes the empty string, which every label contains, so clearing the
            // query brings back all entries; query "AB" keeps label "Cab" because both sides are
            // lower-cased.
            String wanted = query == null ? "" : query.toString().toLowerCase();
            ArrayList<PhoneEntry> kept = new ArrayList<>();
            for (PhoneEntry entry : allEntries) {
                if (entry.label.toLowerCase().contains(wanted)) {
                    kept.add(entry);
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence query, FilterResults results) {
            // The shown list changes only here, so getItemCount and onBindViewHolder keep reading
            // the old list until results are published.
            shownEntries = (List<PhoneEntry>) results.values;
            notifyDataSetChanged();
        }
    };

    public ContactAdapter(Context context, ArrayList<PhoneEntry> entries) {
        this.context = context;
        this.allEntries = entries;
        // Both fields start as the same list, so every entry is shown before any filtering.
        this.shownEntries = entries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.label.setText(shownEntries.get(position).label);
    }

    @Override
    public int getItemCount() {
        return shownEntries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CardView card;
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView;
            label = itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION appears while the holder is detached or a data change is pending;
            // skipping it keeps shownEntries.get from being called with -1.
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(card, shownEntries.get(position), v, position);
            }
        }
    }
}
