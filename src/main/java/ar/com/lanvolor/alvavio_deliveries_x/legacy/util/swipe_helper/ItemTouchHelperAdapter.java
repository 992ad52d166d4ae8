package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper;

/**
 * An adapter whose rows can be moved by drag and dismissed by swipe, called by
 * SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed over another one. Returns true when the adapter moved it.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row was swiped away.
     */
    void onItemDismiss(int position);
}
