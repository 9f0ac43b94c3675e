/*
 * Draws a small 3×3 preview of a gesture pattern. setAnswer turns each digit 1–9 into a flag for
 * its cell and asks for a redraw. onDraw then centres a square grid in the view and draws each
 * cell's pressed or normal drawable, scaled to 60 % of the cell.
 */
package com.telrotia.jinwanlicai.Lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telrotia.jinwanlicai.huawei.R;

/**
 * The small 3×3 preview above the gesture grid: the cells of the given pattern (digits 1–9) are
 * drawn pressed, the others normal. Any other character in the pattern is ignored.
 */
public class GestureLockViewGroupLittle extends View {
	/**
	 * Index i stands for digit i+1 in row order, so indexes 0–2 are the top row.
	 */
	private final boolean[] selected = new boolean[9];
	private Drawable normalDrawable;
	private Drawable pressedDrawable;

	public GestureLockViewGroupLittle(Context context) {
		super(context);
		init(context);
	}

	public GestureLockViewGroupLittle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GestureLockViewGroupLittle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		normalDrawable = ContextCompat.getDrawable(context, R.drawable.gesture_node_normal);
		pressedDrawable = ContextCompat.getDrawable(context, R.drawable.gesture_node_pressed);
	}

	public void setAnswer(String answer) {
		for (int i = 0; i < selected.length; i++) {
			selected[i] = false;
		}
		// A null pattern leaves every cell normal, and a repeated digit only sets its flag again;
		// for example, "14789" marks indexes 0, 3, 6, 7 and 8, which are the left column and
		// bottom row.
		if (answer != null) {
			for (int i = 0; i < answer.length(); i++) {
				char c = answer.charAt(i);
				if (c >= '1' && c <= '9') {
					selected[c - '1'] = true;
				}
			}
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a 40 dp square; resolveSize lets an exact or smaller limit from the parent win.
		int wanted = (int) (40 * getResources().getDisplayMetrics().density);
		int width = resolveSize(wanted, widthMeasureSpec);
		int height = resolveSize(wanted, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		int cell = size / 3;
		// For example, a 120 px square gives cell 40 and dot 24, so each dot is inset (40−24)/2 =
		// 8 px within its cell.
		int dot = cell * 3 / 5;
		int offsetX = (getWidth() - size) / 2;
		int offsetY = (getHeight() - size) / 2;
		for (int i = 0; i < selected.length; i++) {
			Drawable drawable = selected[i] ? pressedDrawable : normalDrawable;
			// When a drawable failed to load, its cells are left blank instead of failing the
			// draw.
			if (drawable == null) {
				continue;
			}
			int left = offsetX + (i % 3) * cell + (cell - dot) / 2;
			int top = offsetY + (i / 3) * cell + (cell - dot) / 2;
			drawable.setBounds(left, top, left + dot, top + dot);
			drawable.draw(canvas);
		}
	}
}
