/*
 * Click handler for the set-password button of the dialog shown when the cash row is tapped
 * without a trade password; it closes the dialog first, then opens SafePassWordActivity with the
 * extra MineFragment set to the same string.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.SafePassWordActivity;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class CashPasswordSetListener implements View.OnClickListener {
    final UserInfoCallback parent;
    final CancelMessageDialog dialog;

    CashPasswordSetListener(UserInfoCallback parent, CancelMessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intentPasswordSet = new Intent(parent.fragment.getActivity(), SafePassWordActivity.class);
        intentPasswordSet.putExtra("MineFragment", "MineFragment");
        parent.fragment.getActivity().startActivity(intentPasswordSet);
    }
}
