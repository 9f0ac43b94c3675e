/*
 * Turns the three indices chosen in the area picker into one line of text and shows it in the
 * activity's choice field in a dark text colour.
 */
package com.telrotia.jinwanlicai.activity;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class AddShipAreaSelectListener implements OnOptionsSelectListener {
    final AddShipAddressActivity activity;

    AddShipAreaSelectListener(AddShipAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // The lists are indexed in step: a selection (1, 2, 0) reads jsonBeans[1], cityNames[1][2]
        // and areaNames[1][2][0], joined by single spaces.
        String tx = activity.jsonBeans.get(options1).getPickerViewText()
                + " " + activity.cityNames.get(options1).get(option2)
                + " " + activity.areaNames.get(options1).get(option2).get(options3);
        activity.chooseContent.setTextColor(Color.parseColor("#333333"));
        activity.chooseContent.setText(tx);
    }
}
