/*
 * A modal loading dialog that plays a frame animation, inflated from loading_layout by both
 * constructors. The one-argument form uses the Loading_Dialog style. startLoading starts the
 * animation and then shows the dialog, and stopLoading stops it and dismisses, so the two are
 * meant to be called in pairs.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.huawei.R;

public class LoadingDialog2 extends Dialog{

    private LayoutInflater inflater;
    private AnimationDrawable animation;
    private ImageView iconView;


    public LoadingDialog2(@NonNull Context context) {
        this(context, R.style.Loading_Dialog);
    }

    public LoadingDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflater = LayoutInflater.from(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflater.inflate(R.layout.loading_layout,null);
        iconView = (ImageView) view.findViewById(R.id.loading_dialog_image);
        // The image's background in loading_layout must be an AnimationDrawable, or this cast
        // throws ClassCastException.
        animation = (AnimationDrawable) iconView.getBackground();

        // Taps outside the dialog do not close it; cancelable keeps its default here, so the back
        // key still can.
        LoadingDialog2.this.setCanceledOnTouchOutside(false);

        setContentView(view);

    }

    public void startLoading() {
        animation.start();
        LoadingDialog2.this.show();
    }

    public void stopLoading() {
        animation.stop();
        LoadingDialog2.this.dismiss();
    }

}
