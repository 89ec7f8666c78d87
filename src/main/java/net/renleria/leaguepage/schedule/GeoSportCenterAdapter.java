/*
 * Renders the GeoSportCenter list into a ListView with three view types: title, existing venue and
 * map result. The adapter keeps the caller's list reference rather than a copy, so changes to that
 * list show once the adapter is notified. Title rows are disabled, so only venue rows respond to
 * taps.
 */
package net.renleria.leaguepage.schedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

import java.util.List;

/**
 * 选择球馆的列表：类型 2、3 为“联赛球馆”“附近球馆”标题行，0 为联赛已有的球馆，1 为地图上搜到的球馆（带地址和距离）
 */
public class GeoSportCenterAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<GeoSportCenter> geoSportCenters;

    public GeoSportCenterAdapter(Context context, List<GeoSportCenter> geoSportCenters) {
        this.inflater = LayoutInflater.from(context);
        this.geoSportCenters = geoSportCenters;
    }

    @Override
    public int getCount() {
        return geoSportCenters.size();
    }

    @Override
    public Object getItem(int position) {
        return geoSportCenters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = geoSportCenters.get(position).getType();
        // Example: type 3, the nearby title, returns 2 and so shares the title layout with type 2,
        // while 0 and 1 are returned unchanged. ListView needs every value here to be below
        // getViewTypeCount, which is 3.
        return type == 2 || type == 3 ? 2 : type;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = geoSportCenters.get(position).getType();
        return type == 0 || type == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GeoSportCenter item = geoSportCenters.get(position);
        int viewType = getItemViewType(position);
        if (convertView == null) {
            // The layout is chosen only on first inflation; ListView hands back recycled views of
            // the same view type, so their layout already matches.
            int layout = viewType == 2 ? R.layout.item_choose_address_title
                    : viewType == 0 ? R.layout.item_choose_address_exist : R.layout.item_choose_address_search;
            convertView = inflater.inflate(layout, parent, false);
        }
        TextView title = convertView.findViewById(R.id.itemTvTitle);
        TextView existName = convertView.findViewById(R.id.itemExistTvName);
        TextView name = convertView.findViewById(R.id.itemTvName);
        TextView address = convertView.findViewById(R.id.itemTvAddress);
        TextView distance = convertView.findViewById(R.id.itemTvDistance);
        // All five views are hidden on every bind, so a recycled row never keeps the visibility it
        // had for its previous item.
        for (TextView view : new TextView[]{title, existName, name, address, distance}) {
            view.setVisibility(View.GONE);
        }
        // A row with no sports center shows an empty name instead of failing.
        String centerName = item.getSportsCenter() == null ? "" : item.getSportsCenter().getSportsCenterName();
        if (viewType == 2) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getType() == 2 ? "联赛球馆" : "附近球馆");
        } else if (viewType == 0) {
            existName.setVisibility(View.VISIBLE);
            existName.setText(centerName);
        } else {
            name.setVisibility(View.VISIBLE);
            name.setText(centerName);
            // The address line stays hidden when empty, but distance is always shown for map rows.
            if (!TextUtils.isEmpty(item.getAddress())) {
                address.setVisibility(View.VISIBLE);
                address.setText(item.getAddress());
            }
            distance.setVisibility(View.VISIBLE);
            // Distance is stored in metres and divided by 1000 before rounding. For example, 2350
            // becomes 2.35, which is passed to AppUtils.roundDistance, and "km" is appended to the
            // result.
            distance.setText(AppUtils.roundDistance(item.getDistance() / 1000d) + "km");
        }
        return convertView;
    }
}
