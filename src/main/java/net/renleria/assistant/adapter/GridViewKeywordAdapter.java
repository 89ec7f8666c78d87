/*
 * Backs a grid of keyword chips plus a trailing add cell shown while the list holds fewer than
 * maxCount entries. The caller's list is kept and changed in place when a chip's delete area is
 * pressed, and getData or getKeywordList return that same list.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class GridViewKeywordAdapter extends BaseAdapter {

    private List<String> keywords;

    private LayoutInflater inflater;


    private int maxCount;

    public GridViewKeywordAdapter(Context context, List<String> keywords, int maxCount) {
        this.keywords = keywords;
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (keywords == null) {
            size = 1;
        } else {
            size = keywords.size() + 1;
        }
        // With maxCount 5, four keywords give 5 cells including the add cell, and five keywords
        // give 5 cells with none.
        return size >= maxCount + 1 ? keywords.size() : size;
    }

    @Override
    public Object getItem(int i) {
        // No item objects or ids are provided; callers use the list itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_league_keyword, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set text, colour, background and delete visibility, because a recycled
        // cell may arrive styled by the other branch.
        if (keywords != null && position < keywords.size()) {
            holder.tvContent.setText(keywords.get(position));
            holder.tvContent.setTextColor(AppUtils.getColor(R.color.color_222222));
            holder.tvContent.setBackground(AppUtils.getDrawable(R.drawable.shape_f5f6fa_4));
            holder.relDelete.setVisibility(View.VISIBLE);
            holder.relDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time; the refresh rebinds visible
                    // cells so later clicks use updated indices.
                    getKeywordList(GridViewKeywordAdapter.this).remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // The add cell shows a fixed prompt with its own background and accent text colour.
            holder.tvContent.setText("添加关键词");
            holder.tvContent.setBackground(AppUtils.getDrawable(R.drawable.shape_fff2ee_4));
            holder.tvContent.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            holder.relDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.item_keyword_tv_content)
        public
        TextView tvContent;
        @BindView(R.id.item_keyword_rel_delete)
        public RelativeLayout relDelete;

        public ViewHolder(View itemView) {
            // ButterKnife.bind fills tvContent and relDelete through the generated binding class,
            // so both are set once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public List<String> getData() {
        return keywords;
    }

    public static List getKeywordList(GridViewKeywordAdapter adapter) {
        return adapter.keywords;
    }

}
