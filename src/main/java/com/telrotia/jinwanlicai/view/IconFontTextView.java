package com.telrotia.jinwanlicai.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text with the icon font from assets/iconfont.ttf, used for the back
 * arrows of the title bars. The font is loaded once and shared.
 */
public class IconFontTextView extends TextView {
    private static final String FONT_PATH = "iconfont.ttf";
    private static Typeface iconFont;

    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
        }
        setTypeface(iconFont);
    }
}
