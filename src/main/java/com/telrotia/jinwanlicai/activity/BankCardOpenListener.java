/*
 * Click handler that opens MyBankCardActivity from the activity held by the given
 * BankCardCallback, passing that activity's phone value as the "userId" extra.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.view.View;

class BankCardOpenListener implements View.OnClickListener{

    final BankCardCallback owner;

    BankCardOpenListener(BankCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("userId", owner.activity.phone);
        intent.setClass(owner.activity, MyBankCardActivity.class);
        owner.activity.startActivity(intent);
    }
}
