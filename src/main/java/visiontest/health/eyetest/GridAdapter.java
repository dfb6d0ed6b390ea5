/*
 * Supplies the answer grid's cells from a list of strings: count, item and id all follow the list
 * index, and each cell is a centred TextView showing the string at its position. The list is held,
 * not copied, so the grid shows whatever the caller's list holds when it redraws.
 */
package visiontest.health.eyetest;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the answer grid. Cell n shows letter n of the list.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> list;

    public GridAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its centring, size 40 and vertical padding from when it was made,
        // and only its text is replaced. New styling therefore belongs inside the null branch, or
        // it reaches only newly made cells.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(40);
            text.setPadding(0, 16, 0, 16);
        }
        text.setText(list.get(position));
        return text;
    }
}
