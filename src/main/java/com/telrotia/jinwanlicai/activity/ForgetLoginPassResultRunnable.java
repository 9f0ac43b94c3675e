/*
 * Shows the outcome of a login-password reset: the server message is always toasted, and the
 * result code decides whether the screen closes.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.RegUserBean;
import com.telrotia.jinwanlicai.util.SafeToast;

class ForgetLoginPassResultRunnable implements Runnable{

    private final ForgetLoginPassResponseCallback parent;
    private final RegUserBean bean;

    ForgetLoginPassResultRunnable(
            ForgetLoginPassResponseCallback parent, RegUserBean bean) {
        this.parent = parent;
        this.bean = bean;
    }


    @Override
    public void run() {
        //判断重置是否成功
        if (bean.getRcd().equals("R0001")) {
            SafeToast.makeText(parent.activity, bean.getRmg(), Toast.LENGTH_SHORT).show2();
            parent.activity.finish();
        } else {
            SafeToast.makeText(parent.activity, bean.getRmg(), Toast.LENGTH_LONG).show2();
        }
    }
}
