package ar.com.lanvolor.alvavio_deliveries_x.legacy.view;

import android.view.View;

// Interface to implement a OnClickListener for an RecyclerView Adapter
public interface ItemClickListener {
    /**
     * position is the row's index in the adapter, as passed by the caller.
     */
    void onItemClick(View view, int position);
}
