// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework.picker.OptionPicker).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** One wheel of strings; submit hands the selected one to the listener. */
public class OptionPicker extends WheelPicker {

    private final List<String> items;
    /**
     * Starts at 0 and changes only when the wheel turns; the library's picker also lets callers
     * set it through setSelectedIndex or setSelectedItem.
     */
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newWheelRow();
        NumberPicker wheel = addWheel(row, null, (picker, oldVal, newVal) -> selectedIndex = newVal);
        setItems(wheel, items, selectedIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null && selectedIndex < items.size()) {
            onOptionPickListener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
