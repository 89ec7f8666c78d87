/*
 * Exposes a list of district names to an Android list view. The count and the items come straight
 * from the list given to the constructor, and each item's id is its position in that list.
 */
package net.renleria.chosecity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ChoseDistrictAdapter extends BaseAdapter {
    private Context context;
    private List<String> districts;
    private String selectedDistrict;

    public ChoseDistrictAdapter(Context context, List<String> districts, String selectedDistrict) {
        this.context = context;
        this.districts = districts;
        this.selectedDistrict = selectedDistrict;
    }

    @Override
    public int getCount() {
        // This throws if the constructor was given a null list.
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id moves to a different district whenever the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
