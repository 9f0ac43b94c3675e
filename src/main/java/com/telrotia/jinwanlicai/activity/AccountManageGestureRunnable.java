/*
 * Opens GestureCodeActivity for a result, passing a "cancle" extra of "sure" and using the
 * activity's gestureRequestCode as the request code.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;

class AccountManageGestureRunnable implements Runnable {
    final AccountManageActivity activity;

    AccountManageGestureRunnable(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent intent = new Intent(this.activity, GestureCodeActivity.class);
        intent.putExtra("cancle", "sure");
        // The result comes back to AccountManageActivity's onActivityResult under
        // gestureRequestCode.
        this.activity.startActivityForResult(intent, this.activity.gestureRequestCode);
    }
}
