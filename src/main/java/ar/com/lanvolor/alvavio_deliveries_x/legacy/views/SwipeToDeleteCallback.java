/*
 * Draws a swipe-to-delete hint for RecyclerView rows. Rows can only be swiped left and can never
 * be reordered. While a row moves, a colored strip is painted in the gap it leaves on the right,
 * with a close icon centred vertically near the right edge. The color, paint and drawables are
 * resolved once in the constructor and reused on every frame. The class stays abstract and leaves
 * onSwiped to a subclass, which decides what happens once a row crosses the threshold.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;

/**
 * Callback de swipe para borrar items
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {


    Context mContext;
    private Drawable deleteDrawable;
    private ColorDrawable mBackground;
    private int backgroundColor;
    private Paint mClearPaint;


    /**
     * Icon size is read once from the drawable so each frame's layout arithmetic needs no further
     * lookups.
     */
    private int intrinsicWidth;
    private int intrinsicHeight;

    public SwipeToDeleteCallback(Context c) {
        this.mContext = c;

        mBackground = new ColorDrawable();
        backgroundColor = mContext.getResources().getColor(R.color.primaryDark);
        mClearPaint = new Paint();
        deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_close_drawable);
        intrinsicWidth = deleteDrawable.getIntrinsicWidth();
        intrinsicHeight = deleteDrawable.getIntrinsicHeight();

        // CLEAR mode makes drawRect erase pixels to transparent instead of painting over them,
        // which is what clearCanvas relies on.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


    }

    public Drawable getDeleteDrawable() {
        return deleteDrawable;
    }

    private void clearCanvas(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, mClearPaint);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags disable long-press dragging, so only a leftward swipe starts any
        // movement.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row must travel 70% of its width before a release counts as a swipe; for example, a
        // 1000 px row needs 700 px.
        return 0.7f;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // A zero offset with no finger down means the row has settled back at rest, such as after
        // a release below the threshold, so only the erase runs and no strip or icon is drawn.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;
        if (isCanceled) {
            clearCanvas(c, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // Dibuja el background
        mBackground.setColor(backgroundColor);
        // dX is negative on a left swipe, so the strip starts at the row's moving edge; with right
        // 1080 and dX -300 it spans x 780 to 1080.
        mBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        mBackground.draw(c);

        //Calcula posicion del icono
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        // The horizontal margin equals the vertical gap, so the icon sits as far from the right
        // edge as from the top; a 120 px row with a 48 px icon gives 36 px, placing it at right-84
        // to right-36.
        int deleteIconMargin = (itemHeight - intrinsicHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        // Dibuja el icono borrar
        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteDrawable.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);


    }

}
