/*
 * Click handler for the set-password button of the dialog shown when the charge row is tapped
 * without a trade password. It closes the dialog, then opens SafePassWordActivity with the extra
 * MineFragment set to the same string, as CashPasswordSetListener does.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.SafePassWordActivity;
import com.telrotia.jinwanlicai.view.CancelMessageDialog;

class RechargePasswordSetListener implements View.OnClickListener {
    final UserInfoCallback parent;
    final CancelMessageDialog dialog;

    RechargePasswordSetListener(UserInfoCallback parent, CancelMessageDialog dialog) {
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
