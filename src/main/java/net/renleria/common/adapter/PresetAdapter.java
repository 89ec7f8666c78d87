/*
 * Feeds a list of strings to an AdapterView, one text row per string. getView inflates a row only
 * when no recycled view is given and keeps the row's TextView in a TextViewHolder stored as the
 * view's tag. On reuse it reads that holder back, so the lookup is skipped.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.renleria.assistant.R;

public class PresetAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> prizeNames;

    public PresetAdapter(Context context, ArrayList<String> prizeName) {
        this.context = context;
        this.prizeNames = prizeName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return prizeNames.size();
    }

    @Override
    public Object getItem(int position) {
        return prizeNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with their strings when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder textViewHolder = null;
        if(convertView == null){
            textViewHolder = new TextViewHolder();
            // Inflating with a null parent means the layout params of the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.text_one_item, null);
            textViewHolder.setTextView((TextView) convertView.findViewById(R.id.preset_text));
            convertView.setTag(textViewHolder);
        }else {
            textViewHolder = (TextViewHolder) convertView.getTag();
        }
        TextView textView = textViewHolder.getTextView();
        // The text is set on every call, so a reused row shows the string for its new position.
        textView.setText(prizeNames.get(position));
        return convertView;
    }

    public class TextViewHolder{
        private TextView textView;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
