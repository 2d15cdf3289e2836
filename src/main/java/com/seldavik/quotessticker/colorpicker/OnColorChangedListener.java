/*
 * Callback through which LineColorPicker reports a touched cell's packed colour.
 */
package com.seldavik.quotessticker.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
