/*
 * Renders text as bitmaps with ZXing: a UTF-8 QR code, or a CODE_128 barcode that can have a
 * bitmap of its own text stacked under it. Both encoders turn ZXing's BitMatrix into an opaque
 * black-and-white ARGB_8888 pixel array row by row. createBarcode draws the text with a laid-out
 * TextView and merges the two images in combineBitmaps.
 */
package com.telrotia.jinwanlicai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    public QrCodeUtils() {
        super();
    }

    /**
     * Returns null for a null or empty url or when encoding throws; otherwise returns a width by
     * height bitmap.
     */
    public static Bitmap encodeQrCode(String url, int width, int height) {
        Bitmap qrcodeBitmap;

        try {
            if (url != null && !"".equals(url) && url.length() >= 1) {
                Hashtable hints = new Hashtable();
                // The UTF-8 hint lets non-ASCII text be placed in the code.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
                int[] pixels = new int[(width * height)];
                int y = 0;
                while (y < height) {
                    int index = 0;
                    while (index < width) {
                        if (matrix.get(index, y)) {
                            // Pixels are stored row-major, so module (index, y) goes to y * width
                            // + index; with width 200, module (3, 2) lands at 403.
                            pixels[((y * width) + index)] = Color.BLACK;
                        }
                        else {
                            pixels[((y * width) + index)] = Color.WHITE;
                        }

                        ++index;
                    }

                    ++y;
                }

                qrcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                qrcodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return qrcodeBitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        qrcodeBitmap = null;
        return qrcodeBitmap;
    }

    /**
     * With displayCode, the text bitmap is 40 px wider than the barcode and is drawn at y =
     * desiredHeight, directly below it.
     */
    public static Bitmap createBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap resultBitmap;
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
        if (displayCode) {
            resultBitmap = encodeBarcodeBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
            Bitmap codeBitmap = createTextBitmap(contents, desiredWidth + 40, desiredHeight, context);
            // For a barcode exactly 300 by 100, the result is max(320, 340) = 340 wide and 200
            // tall; the barcode at x = 20 and the centered text both center on x = 170.
            resultBitmap = combineBitmaps(resultBitmap, codeBitmap, new PointF(0f, ((float) desiredHeight)));
        }
        else {
            resultBitmap = encodeBarcodeBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
        }

        return resultBitmap;
    }

    /**
     * Sizes the bitmap from the matrix, which the writer can make larger than requested, so the
     * result may exceed desiredWidth or desiredHeight.
     */
    protected static Bitmap encodeBarcodeBitmap(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[(width * height)];
        int y = 0;
        while (y < height) {
            int offset = y * width;
            int x = 0;
            while (x < width) {
                // 0xFF000000 and 0xFFFFFFFF are opaque black and white in ARGB.
                pixels[(offset + x)] = (bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                ++x;
            }

            ++y;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * setWidth and setHeight pin the view to exactly width by height pixels, so measuring with
     * UNSPECIFIED still yields that size.
     */
    protected static Bitmap createTextBitmap(String contents, int width, int height, Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(contents);
        textView.setHeight(height);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(width);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.BLACK);
        // Measure and layout must run before buildDrawingCache; a view that was never laid out has
        // zero size and gives no cache bitmap.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        return textView.getDrawingCache();
    }

    /**
     * Returns null if any argument is null; the canvas is tall enough to stack both bitmaps, with
     * background shifted 20 px right and foreground placed at foregroundPoint.
     */
    protected static Bitmap combineBitmaps(Bitmap background, Bitmap foreground, PointF foregroundPoint) {
        if (background == null || (foreground == null) || foregroundPoint == null) {
            return null;
        }

        Bitmap bitmapAll = Bitmap.createBitmap(Math.max(background.getWidth() + 20, foreground.getWidth()),
                background.getHeight() + foreground.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmapAll);
        canvas.drawBitmap(background, 20f, 0, null);
        canvas.drawBitmap(foreground, foregroundPoint.x, foregroundPoint.y, null);
        canvas.save(31);
        canvas.restore();
        return bitmapAll;
    }
}
