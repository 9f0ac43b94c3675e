// Stand-in for recyclerview-flexibledivider's common divider (com.yqritc.recyclerviewflexibledivider;
// the library is not served by any registry). A RecyclerView.ItemDecoration that leaves a gap of the
// given size after every item but the last and fills it with the given colour.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    final int size;

    FlexibleDividerDecoration(int color, int size) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.size = size;
    }

    /** The gap to leave after view. */
    abstract void setOffset(Rect outRect);

    /** Where the divider after child goes. */
    abstract void dividerBounds(Rect bounds, View child, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            setOffset(outRect);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            dividerBounds(bounds, child, parent);
            c.drawRect(bounds, paint);
        }
    }
}
