package com.telrotia.jinwanlicai.Lock;

import android.widget.ImageView;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * One cell of the gesture grid: its pixel bounds, image, state and index.
 */
public class GestureNode {

	private int leftX;
	private int rightX;

	private int topY;
	private int bottomY;

	private ImageView imageView;

	private int state;

	private int index;

	private int centerX;
	private int centerY;

	public GestureNode(int x1, int x2, int y1, int y2, ImageView imageView2,
			int index) {
		this.leftX = x1;
		this.rightX = x2;
		this.topY = y1;
		this.bottomY = y2;
		this.imageView = imageView2;

		// The centre is computed once here with integer division, for example x1=10, x2=51 gives
		// 30. The bound setters do not update it.
		centerX = (x1 + x2) / 2;
		centerY = (y1 + y2) / 2;
		this.index = index;
	}

	public int getLeftX() {
		return leftX;
	}

	public void setLeftX(int leftX) {
		this.leftX = leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public void setRightX(int rightX) {
		this.rightX = rightX;
	}

	public int getTopY() {
		return topY;
	}

	public void setTopY(int topY) {
		this.topY = topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public void setBottomY(int bottomY) {
		this.bottomY = bottomY;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public int getCenterX() {

		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public void setCenterY(int centerY) {
		this.centerY = centerY;
	}

	public int getState() {
		return state;
	}

	/**
	 * 0 is normal, 1 is pressed and 2 is wrong. Any other value is stored but leaves the
	 * background unchanged.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 0:
			imageView.setBackgroundResource(R.drawable.gesture_node_normal);
			break;

		case 1:
			imageView.setBackgroundResource(R.drawable.gesture_node_pressed);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.gesture_node_wrong);
			break;
		}

	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result
				+ ((imageView == null) ? 0 : imageView.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GestureNode other = (GestureNode) obj;
		if (bottomY != other.bottomY)
			return false;
		if (imageView == null) {
			if (other.imageView != null)
				return false;
		} else if (!imageView.equals(other.imageView))
			return false;
		if (leftX != other.leftX)
			return false;
		if (rightX != other.rightX)
			return false;
		if (topY != other.topY)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY="
				+ topY + ", bottomY=" + bottomY + "]";
	}

}
