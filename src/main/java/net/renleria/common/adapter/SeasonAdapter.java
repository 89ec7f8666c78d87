/*
 * Shows seasons as rows holding a short name and a status label. getView reuses row views through
 * a holder kept in each view's tag. It maps the season's status string to a label and a color.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.Season;

public class SeasonAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given; positions index straight into it.
     */
    private List<Season> seasons;
    private LayoutInflater inflater;

    public SeasonAdapter(List<Season> seasons, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.seasons = seasons;
        this.context = context;//获取页面的上下文
    }

    @Override
    public int getCount() {
        return seasons.size();
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { // 每次获取一个item时，都执行一次,
        // convertView参数是之前人为传入的 要被复用的item
        if (null == convertView) {
            // Views are looked up once per inflated row and cached in the holder; both paths then
            // read the holder back from the tag.
            convertView = inflater.inflate(R.layout.season_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.seasonName = convertView.findViewById(R.id.tx_season_name);
            viewHolder.seasonStatus = convertView.findViewById(R.id.tx_season_status);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.seasonName.setText(seasons.get(position).getAbbreviation());
        // Status is matched exactly and by case: "before" gets the inactive string in gray, "on"
        // the ongoing string in orange, and "after" the ic_uploaded string in text_head2. The
        // literal comes first in each comparison, so a null status matches none of them instead of
        // throwing.
        if ("before".equals(seasons.get(position).getStatus())) {
            holder.seasonStatus.setText(context.getString(R.string.season_unactive));
            holder.seasonStatus.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        } else if ("on".equals(seasons.get(position).getStatus())) {
            holder.seasonStatus.setText(context.getString(R.string.season_ongoning));
            holder.seasonStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
        } else if ("after".equals(seasons.get(position).getStatus())) {
            holder.seasonStatus.setText(context.getString(R.string.ic_uploaded));
            holder.seasonStatus.setTextColor(ContextCompat.getColor(context, R.color.text_head2));
        }
        return convertView;
    }

    /**
     * A plain field holder whose public fields getView assigns directly.
     */
    public static class ViewHolder {
        public TextView seasonName;
        public TextView seasonStatus;
    }
}
