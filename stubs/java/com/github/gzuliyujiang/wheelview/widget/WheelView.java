// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served by the registry here): only the members this app calls.
// The "wheel" is a short ListView of formatted items; a tap on an item selects it (highlighted) and
// reports it to the OnWheelChangedListener of the owning wheel layout.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the wheel is a ListView where a tap on a row selects it and calls onWheelSelected.
 * AndroidPicker's WheelView is a custom-drawn View whose selection follows scrolling to the centre
 * line.
 */
public class WheelView extends ListView {
    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;
    private int currentPosition;
    private int textColor = 0xFF888888, selectedTextColor = 0xFF000000, curtainColor = 0x11000000;
    private boolean curtainEnabled;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return data.size(); }
        @Override public Object getItem(int position) { return data.get(position); }
        @Override public long getItemId(int position) { return position; }
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setText(formatItem(position));
            boolean selected = position == currentPosition;
            tv.setTextColor(selected ? selectedTextColor : textColor);
            tv.setBackgroundColor(selected && curtainEnabled ? curtainColor : 0);
            return tv;
        }
    };

    public WheelView(Context context) {
        super(context);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (position < 0 || position >= data.size()) return;
            currentPosition = position;
            adapter.notifyDataSetChanged();
            if (onWheelChangedListener != null) onWheelChangedListener.onWheelSelected(this, position);
        });
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) data.addAll(items);
        currentPosition = Math.max(0, Math.min(currentPosition, data.size() - 1));
        adapter.notifyDataSetChanged();
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        adapter.notifyDataSetChanged();
        setSelection(Math.max(0, currentPosition - 2));
    }

    public void setDefaultValue(Object value) {
        int i = data.indexOf(value);
        if (i >= 0) setDefaultPosition(i);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        adapter.notifyDataSetChanged();
    }

    public String formatItem(int position) {
        return position >= 0 && position < data.size() ? formatItem(data.get(position)) : "";
    }

    public String formatItem(Object item) {
        if (item == null) return "";
        return formatter != null ? formatter.formatItem(item) : item.toString();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public void setTextColor(int color) { textColor = color; adapter.notifyDataSetChanged(); }

    public void setSelectedTextColor(int color) { selectedTextColor = color; adapter.notifyDataSetChanged(); }

    public void setCurtainEnabled(boolean enabled) { curtainEnabled = enabled; adapter.notifyDataSetChanged(); }

    public void setCurtainColor(int color) { curtainColor = color; adapter.notifyDataSetChanged(); }
}
