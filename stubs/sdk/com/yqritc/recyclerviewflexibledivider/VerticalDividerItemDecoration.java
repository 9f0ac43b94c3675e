// Stand-in for recyclerview-flexibledivider's VerticalDividerItemDecoration
// (com.yqritc.recyclerviewflexibledivider; the library is not served by any registry): vertical
// lines between the columns of a horizontal list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    VerticalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size);
    }

    @Override
    void setOffset(Rect outRect) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    void dividerBounds(Rect bounds, View child, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        bounds.set(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
    }

    public static class Builder {
        private int color = 0xFFDDDDDD;
        private int size = 2;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Thickness in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
