package com.meltara.onefox.widget.colorpicker;

/**
 * 取色回调
 */
public interface OnColorPickerListener {

    void onColorCancel(ColorPickerDialog dialog);

    void onColorChange(ColorPickerDialog dialog, int color);

    /**
     * @param hexVal 十六进制颜色，带透明度时为 AARRGGBB，否则 RRGGBB
     */
    void onColorConfirm(ColorPickerDialog dialog, int color, String hexVal);
}
