// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): not the library, a small working replacement
// written from this app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The time picked when the user confirms; v is the view the picker was shown for (null if none). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
