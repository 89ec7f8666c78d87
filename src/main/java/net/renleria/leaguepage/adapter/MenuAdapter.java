/*
 * Backs an AdapterView menu of league statistics entries with one inflated text row per entry,
 * showing each entry's display name. One position at a time is highlighted: setSelectItem stores
 * it and redraws, and getView colours that row orange on white and every other row grey on the
 * menu default colour.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.LeagueStatistics;

public class MenuAdapter extends BaseAdapter {
  private final List<LeagueStatistics> dataList;
  private Context context;
  /**
   * Starts at 0, so the first entry is highlighted before any selection; it is not range-checked,
   * so a value outside the list leaves no row highlighted.
   */
  private int selectedItem = 0;

  public MenuAdapter(Context context, List<LeagueStatistics> menus) {
    this.context = context;
    this.dataList = menus;
  }

  @Override
  public int getCount() {
    return dataList.size();
  }

  @Override
  public Object getItem(int position) {
    return dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  public int getSelectItem() {
    return selectedItem;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // Inflates only when no recycled view is offered; the holder is kept as the view's tag so
    // reuse skips the view lookup.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = View.inflate(context, R.layout.item_menu, null);
      ViewHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.item_name));
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Both colours are set on every call because a recycled view may still have the selected
    // styling from another position.
    if (position == selectedItem) {
      ViewHolder.getNameView(holder).setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
      ViewHolder.getNameView(holder).setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    } else {
      ViewHolder.getNameView(holder).setTextColor(ContextCompat.getColor(context, R.color.text_gray));
      ViewHolder.getNameView(holder).setBackgroundColor(ContextCompat.getColor(context, R.color.league_data_menu_default));
    }

    ViewHolder.getNameView(holder).setText(dataList.get(position).getShowName());

    return convertView;
  }

  public void setSelectItem(int selectItem) {
    this.selectedItem = selectItem;
    notifyDataSetChanged();
  }

  public static class ViewHolder {

    private TextView nameView;

    public static TextView getNameView(ViewHolder holder) {
      return holder.nameView;
    }

    public static TextView setNameView(ViewHolder holder, TextView nameView) {
      holder.nameView = nameView;
      return nameView;
    }
  }
}
