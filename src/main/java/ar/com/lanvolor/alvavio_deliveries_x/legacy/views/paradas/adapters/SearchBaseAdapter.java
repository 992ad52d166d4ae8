/*
 * Wraps a RecyclerView.Adapter so it can serve as a BaseAdapter, with a text filter over a list of
 * strings. Count, ids, view types and row views all come from the wrapped adapter. getView creates
 * a holder on first use and keeps it in the row view's tag, then binds through the wrapped
 * adapter. The filter keeps strings that contain the query regardless of case, sorts them and
 * notifies.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchBaseAdapter <VH extends RecyclerView.ViewHolder> extends BaseAdapter implements Filterable {

    private final RecyclerView.Adapter<VH> adapater;
    private final List<String> itemsList;
    private List<String> itemsFilteredList;
    private Context context;

    public SearchBaseAdapter(RecyclerView.Adapter<VH> adapter, List<String> itemsList, Context ctx) {
        this.adapater = adapter;
        this.itemsList = itemsList;
        // Starts as the same list object as itemsList.
        this.itemsFilteredList = itemsList;
        this.context = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        return adapater.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return adapater.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; every position yields null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return adapater.getItemId(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        VH holder;
        // A new row view gets a holder from the wrapped adapter, stored in its tag; a recycled
        // view reuses the holder from its tag.
        if (convertView == null) {
            holder = adapater.createViewHolder(parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        }
        else
            holder = (VH) convertView.getTag();
        // Binding always goes through the wrapped adapter, so rows look the same as in a
        // RecyclerView.
        adapater.bindViewHolder(holder, position);

        return holder.itemView;
    }

    @Override
    public @NonNull Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // An empty or null query returns itemsList itself, not a copy.
                if (constraint == null || constraint.length() == 0)
                {
                    filterResults.count = itemsList.size();
                    filterResults.values = itemsList;
                }
                else
                {
                    List<String> resultsModel = new ArrayList<>();
                    // Matching is case-insensitive containment. Example: "ca" matches "Caja" and
                    // "Barca".
                    String searchStr = constraint.toString().toLowerCase();

                    for (String itemsModel : itemsList)
                    {
                        String str = itemsModel.toLowerCase();
                        if (str.contains(searchStr))
                            resultsModel.add(itemsModel);
                    }
                    filterResults.count = resultsModel.size();
                    filterResults.values = resultsModel;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results)
            {
                itemsFilteredList = (List<String>) results.values;
                // Sorts in place. For an empty query the values are itemsList itself, so itemsList
                // gets reordered too.
                Collections.sort(itemsFilteredList, String::compareTo);
                notifyDataSetChanged();
            }
        };
    }

}
