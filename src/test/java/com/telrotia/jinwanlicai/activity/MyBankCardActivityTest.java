/*
 * Tests the bank-card screen. It takes the card answer the server gives the signed-in user, hands
 * it to showBankCard, and then checks the title, the card number masked to its last four digits,
 * the bank and holder fields, and the bank logo drawn into the image view.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives real bitmap pixels, which the logo comparison at the end reads.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyBankCardActivityTest extends MoneyJobSupport {

    @Test
    public void theBoundCardIsShownMaskedWithItsBankIcon() throws Exception {
        String token = signIn(USER);
        Intent intent = new Intent(context(), MyBankCardActivity.class);
        intent.putExtra("userId", USER);
        final MyBankCardActivity activity = start(MyBankCardActivity.class, intent);
        assertEquals("我的银行卡", text(activity, R.id.bar_txt_title));
        // This is the same rechargeTo answer that MoneyJobSupport.rechargeIntent passes to the
        // recharge screen, parsed into PersonBankBean.
        PersonBankBean card = JsonUtil.fromJson(call("/rest/rechargeTo", "token", token).toString(), PersonBankBean.class);
        // MyBankCardCallback's result code is one of the hidden strings: the answer is handed on as its success branch would.
        activity.showBankCard(card);
        assertEquals("**** **** **** 4567", text(activity, R.id.my_bank_card_card_id));
        assertEquals("工商银行", text(activity, R.id.my_bank_card_bank_name));
        assertEquals("张三丰", text(activity, R.id.my_bank_card_user_name));
        final ImageView logo = activity.findViewById(R.id.my_bank_card_bank_img);
        // The logo is set some time after showBankCard returns, so the test waits for a drawable
        // before reading pixels.
        idleUntil(() -> logo.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        Bitmap icbc = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bank_icbc);
        // Compares a single pixel from each bitmap: (1, 1) in the decoded resource and the centre
        // of the shown bitmap. The two bitmaps therefore need not be the same size.
        assertEquals(icbc.getPixel(1, 1), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
