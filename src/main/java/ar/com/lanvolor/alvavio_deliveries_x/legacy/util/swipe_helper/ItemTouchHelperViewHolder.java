package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper;

/**
 * A view holder told when its row is picked up for a drag or swipe and when it is released.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
