/*
 * Holds one touch node of the gesture grid: its bounding box, a center point derived from that
 * box, its position index, and a state that also sets the node's ImageView background. Equality
 * and hashing depend only on the box and the view.
 */
package com.telrotia.jinwanlicai.gestures.Lock;

import android.widget.ImageView;

import com.telrotia.jinwanlicai.huawei.R;

public class GestureNode {
    private int bottomY;
    private int centerX;
    private int centerY;
    private int index;
    private ImageView imageView;
    private int leftX;
    private int rightX;
    /**
     * Display state: 0 is normal, 1 is pressed and 2 is wrong, as mapped in setState.
     */
    private int state;
    private int topY;

    /**
     * The center uses integer division, so it rounds down. For example, leftX 10 and rightX 21
     * give centerX 15. The center is computed only here, so later calls to the bound setters leave
     * centerX and centerY unchanged unless those are set as well.
     */
    public GestureNode(int leftX, int rightX, int topY, int bottomY, ImageView imageView, int index) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.index = index;
    }

    public int getLeftX() {
        return this.leftX;
    }

    public void setLeftX(int leftX) {
        this.leftX = leftX;
    }

    public int getRightX() {
        return this.rightX;
    }

    public void setRightX(int rightX) {
        this.rightX = rightX;
    }

    public int getTopY() {
        return this.topY;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public int getBottomY() {
        return this.bottomY;
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return this.centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Any int is stored, but only 0, 1 and 2 change the drawable. Any other value keeps whatever
     * background the view already had. The ImageView must be non-null for states 0 to 2.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                this.imageView.setBackgroundResource(R.drawable.gesture_node_normal);
                return;
            case 1:
                this.imageView.setBackgroundResource(R.drawable.gesture_node_pressed);
                return;
            case 2:
                this.imageView.setBackgroundResource(R.drawable.gesture_node_wrong);
                return;
            default:
                return;
        }
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Folds bottomY, the view's hash, leftX, rightX and topY with factor 31. It leaves out
     * centers, index and state, matching equals. Example: bottomY 0, null view, leftX 0, rightX 0
     * and topY 5 give 961, then 961 * 29791 = 28629151, plus 5 = 28629156.
     */
    @Override
    public int hashCode() {
        int result;
        int i = 0;
        int result2 = (this.bottomY + 31) * 31;
        if (this.imageView != null) {
            result = this.imageView.hashCode();
        } else {
            result = 0;
        }
        result2 = (((((result2 + result) * 31) + this.leftX) * 31) + this.rightX) * 31;
        if (this.topY != 0) {
            i = this.topY;
        }
        return result2 + i;
    }

    /**
     * Two nodes are equal when the classes match exactly, all four bounds match and the image
     * views are equal or both null. Nodes that differ only in index, state or center compare as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GestureNode other = (GestureNode) obj;
        if (this.bottomY != other.bottomY) {
            return false;
        }
        if (this.imageView == null) {
            if (other.imageView != null) {
                return false;
            }
        } else if (!this.imageView.equals(other.imageView)) {
            return false;
        }
        if (this.leftX != other.leftX) {
            return false;
        }
        if (this.rightX != other.rightX) {
            return false;
        }
        if (this.topY != other.topY) {
            z = false;
        }
        return z;
    }

    @Override
    public String toString() {
        // Prints only the four bounds, under the label Point.
        return "Point [leftX=" + this.leftX + ", rightX=" + this.rightX + ", topY=" + this.topY + ", bottomY=" + this.bottomY + "]";
    }
}
