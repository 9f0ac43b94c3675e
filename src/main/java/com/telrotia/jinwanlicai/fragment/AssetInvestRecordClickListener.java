/*
 * Opens InvestRecordActivity when tapped, passing the user id read from the private UserId
 * preferences as the userId extra; the id is null when nothing was stored. The fragment must be
 * attached, since getActivity is dereferenced three times.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.InvestRecordActivity;

class AssetInvestRecordClickListener implements View.OnClickListener {
    final AssetFragment fragment;

    AssetInvestRecordClickListener(AssetFragment fragment) {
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
