// Stand-in for BottomNavigationViewEx, because that library is not served here. It is material's
// BottomNavigationView with the few extra calls the app makes mapped onto material's own API.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifting items move sideways when selected; off keeps every item in place.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Shifting mode labels only the selected item; off labels every item.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable
                ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Selects the menu item at this position as a tap would, so the item-selected listener runs.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
