package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag of a row, e.g. when its grabber is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
