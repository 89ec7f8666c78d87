/*
 * Lists school names as one-line text rows, reusing recycled row views through a holder kept in
 * each view's tag.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.assistant.R;

public class SchoolAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given; getView reads the name at each position straight from it.
     */
    private List<String> schools;
    private LayoutInflater inflater;

    public SchoolAdapter(Context context, List<String> schools) {
        this.context = context;
        this.schools = schools;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.schools.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A row is built only when none is recycled; its text view is looked up once and
            // stored in the holder.
            convertView = inflater.inflate(R.layout.list_school_item,null);
            viewHolder.setSchoolName((TextView) convertView.findViewById(R.id.school_choose));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind overwrites the text, so a recycled row never keeps an old school name.
        viewHolder.getSchoolName().setText(schools.get(position));
        return convertView;
    }

    /**
     * Caches the row's text view so reused rows skip findViewById.
     */
    public class ViewHolder{
        private TextView schoolName;

        public TextView getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(TextView schoolName) {
            this.schoolName = schoolName;
        }
    }
}
