package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of a list: each row but the first is offset from the one above by the
 * given number of pixels (a negative value makes rows overlap, e.g. cards that share a border).
 */
public class ItemDecorator extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;

    public ItemDecorator(int mVerticalSpaceHeight) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mVerticalSpaceHeight;
        }
    }
}
