/*
 * Dialog that plays a frame animation while it is shown. onCreate inflates the layout and puts the
 * bank_loading drawable on loadingImage; show starts that animation a moment after the window
 * appears, and dismiss stops it.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.huawei.R;

public class LoadingDialog extends Dialog {
    private Context hostContext;
    AnimationDrawable animation;
    ImageView loadingImage;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.hostContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bank_loading,null);
        loadingImage = (ImageView) view.findViewById(R.id.bank_loading_iv);
        loadingImage.setImageResource(R.drawable.bank_loading);
        setContentView(view);
    }


    @Override
    public void show() {
        super.show();
        // The start is posted 10 ms later instead of running inline, so it happens after
        // super.show() has set up the window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires the bank_loading drawable to be an AnimationDrawable; any
                // other drawable throws ClassCastException.
                animation = (AnimationDrawable) loadingImage.getDrawable();
                animation.start();
            }
        }, 10);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The drawable is read again because animation is still null when dismiss comes before the
        // delayed start has run.
        animation = (AnimationDrawable) loadingImage.getDrawable();
        animation.stop();

    }
}
