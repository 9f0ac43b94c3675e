// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration
// (com.yqritc.recyclerviewflexibledivider; the library is not served by any registry): horizontal
// lines between the rows of a vertical list.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    HorizontalDividerItemDecoration(Builder builder) {
        super(builder.color, builder.size);
    }

    @Override
    void setOffset(Rect outRect) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    void dividerBounds(Rect bounds, View child, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        bounds.set(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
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

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
