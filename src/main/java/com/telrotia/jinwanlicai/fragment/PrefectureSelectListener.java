/*
 * Maps a zone position chosen in ManageAdapter to the screen that lists that zone. Positions 0 to
 * 2 open PrefectureActivity and position 3 opens PrefectureTQActivity. Each screen gets the
 * position as a string flag plus a title; other positions do nothing.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.telrotia.jinwanlicai.activity.PrefectureActivity;
import com.telrotia.jinwanlicai.adapter.ManageAdapter;

/**
 * 专区选择监听器
 */
class PrefectureSelectListener implements ManageAdapter.OnAreaSelectedListener {

    private final ManageFragment fragment;

    PrefectureSelectListener(ManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaSelected(int position) {
        // The flag is the position written as text, so position 1 sends flag "1".
        switch (position) {
            case 0:
                Intent intent = new Intent(fragment.getActivity(), PrefectureActivity.class);
                intent.putExtra("flag", "0");
                intent.putExtra("title", "精品专区");
                fragment.startActivity(intent);
                break;

            case 1:
                Intent intents = new Intent(fragment.getActivity(), PrefectureActivity.class);
                intents.putExtra("flag", "1");
                intents.putExtra("title", "活动专区");
                fragment.startActivity(intents);
                break;

            case 2:
                Intent intentx = new Intent(fragment.getActivity(), com.telrotia.jinwanlicai.activity.PrefectureActivity.class);
                intentx.putExtra("flag", "2");
                intentx.putExtra("title", "新手专区");
                fragment.startActivity(intentx);
                break;

            case 3:
                // Position 3 alone uses PrefectureTQActivity, still with the same flag and title
                // extras.
                Intent intentn = new Intent(fragment.getActivity(), com.telrotia.jinwanlicai.activity.PrefectureTQActivity.class);
                intentn.putExtra("flag", "3");
                intentn.putExtra("title", "尊享专区");
                fragment.startActivity(intentn);
                break;

            // Positions outside 0 to 3 are ignored.
            default:
                break;
        }
    }
}
