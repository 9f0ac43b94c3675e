// Stand-in for Android-PickerView's item interface (com.bigkoo.pickerview.model.IPickerViewData;
// the library is not served by any registry). An option that implements it is shown by this text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
