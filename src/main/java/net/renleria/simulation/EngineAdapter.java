/*
 * Backs a list view with Engine items, showing each one's user name in a single text row. Item ids
 * are the row positions, so an item's id changes if the list is reordered.
 */
package net.renleria.simulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.Engine;

public class EngineAdapter extends BaseAdapter {

    /**
     * The list is kept as passed in, so changes made to it elsewhere appear only after the adapter
     * is told to refresh.
     */
    public List<Engine> engines;
    public LayoutInflater inflater;

    public EngineAdapter(Context cntx, List<Engine> engines) {
        super();
        this.engines = engines;
        this.inflater = LayoutInflater.from(cntx);
    }

    @Override
    public int getCount() {
        return engines.size();
    }

    @Override
    public Engine getItem(int position) {
        return engines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, and a new row is inflated only when
        // convertView is null.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.common_textview_listitem, parent, false);
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(engines.get(position).getUserName());
        return convertView;
    }
}
