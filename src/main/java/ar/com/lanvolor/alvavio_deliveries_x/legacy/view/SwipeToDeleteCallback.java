/*
 * Paints a red background and a delete icon behind a RecyclerView row while it is swiped left or
 * right under an ItemTouchHelper. The constructor loads both drawables once, and every onChildDraw
 * frame re-bounds and repaints those same two objects. Dragging is turned off, so rows can only be
 * swiped.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view;

import android.content.Context;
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

public class SwipeToDeleteCallback
        extends ItemTouchHelper.SimpleCallback {

    private final Drawable icon;
    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context c, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter){
        // Drag flags of 0 turn off drag-to-reorder. Swipes are allowed in both horizontal
        // directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        icon = ContextCompat.getDrawable(c, R.drawable.ic_delete_sweep);
        background = new ColorDrawable(Color.RED);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false tells ItemTouchHelper that no move happened, so rows are never
        // reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.getAdapterPosition();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Super runs first so the default handling translates the row by dX before the background
        // and icon are painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int backgroundCornerOffset = 20;

        // The icon is centred vertically, and the same gap is reused as its horizontal inset from
        // the row edge. For example, a 120 px row with a 48 px icon gives 36 px above, below and
        // beside it.
        int iconMargin = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight())/2;
        int iconBottom = iconTop + icon.getIntrinsicHeight();

        if (dX > 0) { // Swiping to the right
            int iconLeft = itemView.getLeft() + iconMargin;
            int iconRight = itemView.getLeft() + iconMargin + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            background.setBounds(itemView.getLeft(), itemView.getTop(),
                    itemView.getLeft() + ((int) dX) + backgroundCornerOffset, itemView.getBottom());
        } else if (dX < 0) { // Swiping to the left
            int iconLeft = itemView.getRight() - iconMargin - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMargin;
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            background.setBounds(itemView.getRight() + ((int) dX) - backgroundCornerOffset,
                    itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else { // view is unSwiped
            // Empty bounds make the red background paint nothing when the row is at rest.
            background.setBounds(0, 0, 0, 0);
        }

        // The background is drawn before the icon so the icon sits on top.
        background.draw(c);
        icon.draw(c);
    }
}
