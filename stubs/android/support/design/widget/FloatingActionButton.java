package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for the design library's FloatingActionButton: a Button of 56dp, or 40dp when mini. */
public class FloatingActionButton extends Button {
    public static final int SIZE_MINI = 1;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        int pixels = (int) ((size == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
        setMinimumWidth(pixels);
        setMinimumHeight(pixels);
        setWidth(pixels);
        setHeight(pixels);
    }
}
