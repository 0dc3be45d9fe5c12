// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.WheelPicker).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.popup.ConfirmPopup;

/** A popup of wheels (platform NumberPickers), each with an optional label after it. */
public abstract class WheelPicker extends ConfirmPopup<View> {

    private boolean useWeight;
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** The wheels show every item in the selected colour; the unselected one is kept. */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColor = textColorFocus;
    }

    /** The platform wheel draws its own divider, in the theme's colour. */
    public void setDividerColor(int dividerColor) {
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    protected LinearLayout newWheelRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel (and its label, if any) to the row; value changes go to the listener. */
    protected NumberPicker addWheel(LinearLayout row, String label, NumberPicker.OnValueChangeListener listener) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
        }
        wheel.setOnValueChangedListener(listener);
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            row.addView(labelView);
        }
        return wheel;
    }

    /** Shows items on the wheel with the given one selected. */
    protected static void setItems(NumberPicker wheel, List<String> items, int selectedIndex) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        wheel.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
