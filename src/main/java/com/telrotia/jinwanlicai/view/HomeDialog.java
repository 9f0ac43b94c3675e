/*
 * Non-cancelable dialog that shows a remote image with a close button, sized from the screen. The
 * constructor reads the display size and inflates the layout before wiring listeners, since the
 * listeners need the views found there. showImage starts a Glide load and shows the dialog at
 * once; HomeImageLoadListener resizes the image view when the picture arrives, reading the
 * package-visible screenWidth, hostContext and contentImage fields. Tapping the image forwards to
 * the registered action listener, if any, and the close button dismisses.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DisplayUtils;

public class HomeDialog extends Dialog {
    Context hostContext;
    private ImageView closeButton;
    private int screenHeight;
    int screenWidth;
    ImageView contentImage;

    private Handler showHandler = new HomeDialogHandler(this);
    HomeDialogActionListener actionListener;

    public HomeDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public HomeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.hostContext = context;
        // initView must run first, because bindListeners attaches to the views it finds.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        contentImage.setOnClickListener(new HomeDialogImageClickListener(this));
        closeButton.setOnClickListener(new HomeDialogCloseClickListener(this));
    }

    private void initView() {
        setCancelable(false);
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        View view = View.inflate(hostContext, R.layout.home_dialog, null);
        closeButton = (ImageView) view.findViewById(R.id.home_dialog_x);
        contentImage = (ImageView) view.findViewById(R.id.home_dialog_iv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(hostContext, 25),
                DisplayUtils.dpToPx(hostContext, 25));
        // Places the 25 dp close button at 80% of the screen width from the left, e.g. a 1080 px
        // wide display gives an 864 px margin.
        params.leftMargin = (int) (screenWidth / 1.25);
        closeButton.setLayoutParams(params);
        setContentView(view);
    }

    public void showImage(String imageUrl) {
        // With both caches skipped, each call fetches the image again, so a changed image at the
        // same URL is picked up.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(hostContext).load(imageUrl).apply(requestOptions).listener(new HomeImageLoadListener(this)).into(contentImage);
        show();
    }

    public void setOnActionListener(HomeDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface HomeDialogActionListener {
        void onAction();
    }


}
