// Stand-in for the wheel picker library's IPickerViewData: the text an item shows in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
