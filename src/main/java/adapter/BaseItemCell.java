package adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A list row inflated from a layout whose root is the cell; CellAdapter hands it its item.
 */
public abstract class BaseItemCell<T> extends RelativeLayout {

    public BaseItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void bindData(T data);
}
