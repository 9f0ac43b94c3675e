/*
 * A dialog that draws the code string as a QR image, with a close area that dismisses it. The
 * constructor only stores the code. onCreate, which Dialog runs when the dialog is first shown or
 * created, inflates the layout, builds the bitmap and wires the close listener.
 */
package com.telrotia.jinwanlicai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.QrCodeUtils;

public class QrCodeDialog extends Dialog {

    /**
     * Public, but null until onCreate has run.
     */
    public ImageView bigImage;
    private LinearLayout closeLayout;
    String code;

    public QrCodeDialog(@NonNull Context context, String code) {
        this(context, R.style.Erweima_Dialog);
        // Assigned only after this(...) returns. That is early enough, because onCreate reads code
        // later, at first show.
        this.code = code;
    }

    public QrCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_dimensional_code);
        closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        bigImage = (ImageView) findViewById(R.id.iv_bigImage);
        // Asks QrCodeUtils.encodeQrCode for a 350 by 350 image of code; it is built once, when the
        // dialog is created.
        Bitmap bitmap = QrCodeUtils.encodeQrCode(code, 350, 350);
        bigImage.setImageBitmap(bitmap);
        closeLayout.setOnClickListener(new QrCodeCloseListener(this));
    }
}
