/*
 * An ArrayAdapter that inflates spinner_item3 for every row and fills its text with the item's
 * string form. It applies padding, gravity, text size, line limit and minimum sizes from its
 * fields. getView and getDropDownView both route through createView and differ only in the flag
 * that hides the row content. No convertView is reused, so each call inflates a new view. The
 * public fields may be changed after construction and affect rows created later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import easy.weather.R;

@SuppressWarnings("DefaultFileTemplate")
public final class SpinnerItemAdapter extends ArrayAdapter<Object> {

    private Context context;
    private Object[] items;
    private int layoutResId;

    /**
     * Padding defaults to dp10 on the left and right and to zero at the top and bottom; gravity
     * defaults to centred.
     */
    public int paddingLeft, paddingRight, paddingTop, paddingBottom, gravity;
    private int minHeight, minWidth;

    public int textSize;
    private int maxLines;

    public SpinnerItemAdapter(Context context, int layoutResId, Object[] items) {
        super(context, R.layout.spinner_item3, items);
        this.context = context;
        this.items = items;
        this.layoutResId = R.layout.spinner_item3;

        paddingLeft = Settings.dp10;
        paddingRight = Settings.dp10;
        gravity = Gravity.CENTER;
        minHeight = Settings.dp50;
    }

    private View createView(int position, ViewGroup parent, boolean drop) {
        // Out-of-range positions and a null context give a null view; the context must be an
        // Activity because its inflater is used below.
        if (context == null || position > items.length - 1 || position < 0) {
            return null;
        }
        final LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View v = inflater.inflate(layoutResId, parent, false);

        final TextView tv = v.findViewById(R.id.si_tv);
        final FrameLayout fl = v.findViewById(R.id.si_fl);

        // A layout lacking either id is returned unfilled.
        if (tv == null || fl == null) {
            return v;
        }

        // String concatenation turns a null item into the text "null".
        tv.setText("" + items[position]);
        tv.setGravity(gravity);

        // The text's layout params must be FrameLayout params for this cast to hold.
        if (tv.getLayoutParams() != null) {
            ((FrameLayout.LayoutParams) tv.getLayoutParams()).gravity = gravity;
        }

        // With the flag true, as getView passes for the closed spinner, both the frame and the
        // text are invisible but still take up space; dropdown rows pass false and show both.
        fl.setVisibility(drop ? View.INVISIBLE : View.VISIBLE);
        tv.setVisibility(!drop ? View.VISIBLE : View.INVISIBLE);
        fl.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // A value of zero leaves the layout's own text size and line limit; zero minimums fall
        // back to dp50 high and dp50 plus dp30 wide.
        if (textSize > 0) {
            tv.setTextSize(textSize);
        }

        if (maxLines > 0) {
            tv.setMaxLines(maxLines);
        }
        fl.setMinimumHeight(minHeight > 0 ? minHeight : Settings.dp50);
        fl.setMinimumWidth(minWidth > 0 ? minWidth : Settings.dp50 + Settings.dp30);

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, parent, true);
    }
}
