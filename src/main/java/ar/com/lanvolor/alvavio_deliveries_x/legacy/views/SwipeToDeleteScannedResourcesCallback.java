/*
 * Wires swipe deletion for a list backed by ScanStopResourcesAdapter: a row swiped either left or
 * right is removed through the adapter's deleteItem at that row's adapter position. While a row
 * moves left, a red strip running a little past the row's edge and a delete icon centred
 * vertically near the right edge are drawn. For other offsets the strip gets empty bounds. The
 * icon is loaded once in the constructor through the adapter's context.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ScanStopResourcesAdapter;

public class SwipeToDeleteScannedResourcesCallback extends ItemTouchHelper.SimpleCallback {

    private ScanStopResourcesAdapter mAdapter;
    private Drawable icon;
    private final ColorDrawable background;

    public SwipeToDeleteScannedResourcesCallback(ScanStopResourcesAdapter adapter) {
        // Zero drag directions disable reordering; both horizontal directions count as a swipe,
        // though only leftward motion gets a visible strip.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mAdapter = adapter;
        icon = ContextCompat.getDrawable(mAdapter.getContext(), R.drawable.delete);
        background = new ColorDrawable(Color.RED);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Obtener la posicion en el adapter
        int position = viewHolder.getAdapterPosition();
        // The position is read when the swipe completes, so it reflects the adapter's current
        // order at that moment.
        mAdapter.deleteItem(position);
    }

    @Override
    public void onChildDraw(Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);


        View itemView = viewHolder.itemView;
        // The strip starts 20 px further left than the row's moving edge, so it slides in slightly
        // under the row.
        int backgroundCornerOffset = 20;


        // The margin equals the vertical gap around the icon; a 100 px row with a 40 px icon gives
        // 30 px, with the icon's top at top+30.
        int iconMargin = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + icon.getIntrinsicHeight();


        if (dX < 0) { // Swipe left
            int iconLeft = itemView.getRight() - iconMargin - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMargin;
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            // With right 1080 and dX -200, the strip spans from x 860 to 1080.
            background.setBounds(itemView.getRight() + (int) dX - backgroundCornerOffset, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else {
            // Empty bounds make the background draw below paint nothing when the row moves right
            // or sits at rest.
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(c);
        icon.draw(c);
    }

}
