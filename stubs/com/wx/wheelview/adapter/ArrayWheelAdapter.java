/*
 * Stand-in for the wheel picker library's adapter (the library is not served): it shows each item
 * of the wheel's data as its text.
 */
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter {

    public ArrayWheelAdapter(Context context) {
    }

    public String getText(Object item) {
        return String.valueOf(item);
    }
}
