/*
 * Opens UserAccDetailActivity for the current user, passing the user id and a page extra of 5. The
 * id is read from the private UserId preferences with a null default, and the fragment must be
 * attached at click time because getActivity is dereferenced directly.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telrotia.jinwanlicai.activity.UserAccDetailActivity;

class AssetAccDetailClickListener implements View.OnClickListener {

    final AssetFragment fragment;

    AssetAccDetailClickListener(AssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), UserAccDetailActivity.class);
        String userId = fragment.getActivity().getSharedPreferences("UserId", Context.MODE_PRIVATE)
                .getString("UserId", null);
        intent.putExtra("userId", userId);
        intent.putExtra("page", 5);
        fragment.getActivity().startActivity(intent);
    }
}
