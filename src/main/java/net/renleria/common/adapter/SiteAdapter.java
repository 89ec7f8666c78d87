/*
 * Shows a list of points of interest with four row kinds, chosen by each item's type: a plain name
 * row, a site row with name, distance and address, and two section header rows with fixed text.
 * getItemViewType maps the item type to a row kind. getView then either inflates and fills a fresh
 * row, keeping its holder in the view tag, or refills the holder of a recycled row of the same
 * kind. The list passed to the constructor is kept as is, so changes to it show after a refresh.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.PoiLocation;

public class SiteAdapter extends BaseAdapter {

    private Context context;
    private List<PoiLocation> poiLocations;
    private LayoutInflater inflater;

    /**
     * Row kinds are numbered 0 to 3, and these values double as the item type codes matched in
     * getItemViewType.
     */
    private static final int TYPE_EXIT = 0;
    private static final int TYPE_SITE = TYPE_EXIT + 1;
    private static final int TYPE_TITLE_HAVE = TYPE_SITE + 1;
    private static final int TYPE_TITLE_NEARBY = TYPE_TITLE_HAVE + 1;
    @Override
    public int getCount() {
        return poiLocations.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of row kinds, so the list hands back only a recycled view of the
        // same kind; the holder casts in getView rely on this.
        return 4;
    }
    public SiteAdapter(Context context, List<PoiLocation> poilist) {
        this.context = context;
        this.poiLocations = poilist;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int postion) {
        // Returns the PoiLocation itself, typed as Object.
        return poiLocations.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public int getItemViewType(int position) {
        // Item types 0, 1 and 2 map to their own row kinds, and any other value falls back to the
        // TYPE_TITLE_NEARBY header.
        switch (poiLocations.get(position).getType()){
            case TYPE_EXIT:
                return TYPE_EXIT;
            case TYPE_SITE:
                return TYPE_SITE;
            case TYPE_TITLE_HAVE:
                return TYPE_TITLE_HAVE;
            default:
                return TYPE_TITLE_NEARBY;
        }
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup viewGroup) {
        PoiLocation poi = poiLocations.get(postion);
        // New rows are inflated and filled in one pass, while the else branch repeats the filling
        // for recycled rows using the holder stored in the tag.
        if (convertView == null){
            switch (getItemViewType(postion)){
                case TYPE_EXIT:
                    ExitViewHodler exitHodler=new ExitViewHodler();
                    convertView=inflater.inflate(R.layout.common_textview_listitem, null);
                    exitHodler.nameView=(TextView)convertView.findViewById(R.id.tv);
                    exitHodler.nameView.setText(poi.getName());
                    convertView.setTag(exitHodler);
                    break;

                case TYPE_SITE:
                    ViewHodler vh = new ViewHodler();
                    convertView = inflater.inflate(R.layout.site_item, null);
                    vh.nameView = (TextView) convertView.findViewById(R.id.site_name);
                    vh.distanceView = (TextView) convertView.findViewById(R.id.distance_value);
                    vh.descriptionView = (TextView) convertView.findViewById(R.id.descrption_value);
                    vh.nameView.setText(poi.getName());
                    // The distance string is split on the decimal point. An integer part longer
                    // than three characters means a plain value of 1000 or more, which is shown in
                    // kilometres rounded half up to two decimals. For example, "1234.5" becomes
                    // 1.2345 and shows "1.23km", while "850.2" shows "850.2m".
                    String[] distance = poi.getDistance().split("\\.");
                    if (distance[0].length() > 3){
                        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(poi.getDistance())).movePointLeft(3);
                        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                        vh.distanceView.setText(bd.toString()+"km");
                    }else {
                        vh.distanceView.setText(poi.getDistance()+"m");
                    }
                    vh.descriptionView.setText(poi.getAddress());
                    convertView.setTag(vh);
                    break;

                case TYPE_TITLE_HAVE:
                    TitleViewHolder titleHaveHodler = new TitleViewHolder();
                    convertView=inflater.inflate(R.layout.title_20, null);
                    titleHaveHodler.groupName =(TextView)convertView.findViewById(R.id.group_name);
                    // Both header kinds share the title_20 layout and holder and differ only in
                    // the fixed text set here.
                    titleHaveHodler.groupName.setText("已有地点");
                    convertView.setTag(titleHaveHodler);
                    break;
                case TYPE_TITLE_NEARBY:
                    TitleViewHolder tvh = new TitleViewHolder();
                    convertView=inflater.inflate(R.layout.title_20, null);
                    tvh.groupName =(TextView)convertView.findViewById(R.id.group_name);
                    tvh.groupName.setText("附近地点");
                    convertView.setTag(tvh);
                    break;
            }
        }else {
            switch (getItemViewType(postion)){
                case TYPE_EXIT:
                    ExitViewHodler vh=(ExitViewHodler)convertView.getTag();
                    vh.nameView.setText(poi.getName());
                    break;

                case TYPE_SITE:
                    ViewHodler hodler=(ViewHodler)convertView.getTag();
                    hodler.nameView.setText(poi.getName());
                    // Uses the same metre-to-kilometre rule as for new site rows, so both copies
                    // must be changed together.
                    String[] distance = poi.getDistance().split("\\.");
                    if (distance[0].length() > 3){
                        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(poi.getDistance())).movePointLeft(3);
                        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                        hodler.distanceView.setText(bd.toString()+"km");
                    }else {
                        hodler.distanceView.setText(poi.getDistance()+"m");
                    }
                    hodler.descriptionView.setText(poi.getAddress());
                    break;

                case TYPE_TITLE_HAVE:
                    TitleViewHolder titleHodler = (TitleViewHolder)convertView.getTag();
                    titleHodler.groupName.setText("已有地点");
                    break;
                case TYPE_TITLE_NEARBY:
                    TitleViewHolder titleHavedHodler = (TitleViewHolder)convertView.getTag();
                    titleHavedHodler.groupName.setText("附近地点");
                    break;
            }
        }
        return convertView;
    }
    /**
     * Holders keep the row's text views so that recycled rows skip findViewById.
     */
    public class ViewHodler {
        private TextView nameView;
        private TextView distanceView;
        private TextView descriptionView;
    }
    public class ExitViewHodler{
        private TextView nameView;
    }
    public class TitleViewHolder{
        private TextView groupName;
    }
}
