/*
 * Starts InvestRecordActivity with the stored user id as the userId extra, read from the UserId
 * preferences with a null default, the same as AssetInvestRecordClickListener. It relies on the
 * fragment being attached to an activity at click time.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.InvestRecordActivity;

class AssetInvestRecordTapListener implements View.OnClickListener {
    final AssetFragment fragment;

    AssetInvestRecordTapListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), InvestRecordActivity.class);
        String userId = fragment.getActivity().getSharedPreferences("UserId", Context.MODE_PRIVATE)
                .getString("UserId", null);
        intent.putExtra("userId", userId);
        fragment.getActivity().startActivity(intent);
    }
}
