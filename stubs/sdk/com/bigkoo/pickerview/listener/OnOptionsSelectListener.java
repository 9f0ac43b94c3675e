// Stand-in for Android-PickerView's option listener (com.bigkoo.pickerview.listener.OnOptionsSelectListener;
// the library is not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The confirmed choice: one index per level, and the view that confirmed it. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
