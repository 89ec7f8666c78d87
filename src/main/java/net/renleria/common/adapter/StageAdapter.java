/*
 * Lists the stages of a league, showing each stage's name and a display label for its match type.
 * The constructor builds a map from raw match-type strings, taken from string resources, to their
 * display labels. getView reuses a holder kept in the row tag and looks up the label by the
 * stage's raw match type. The isSet text is hidden for stages that have statistics or whose match
 * type is Warmup or Allstar.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.live.db.Stage;

public class StageAdapter extends BaseAdapter {
    private Context context;
    private List<Stage> stages;
    private LayoutInflater inflater;

    private Long leagueId;
    private Map<String,String> stageNames;


    public StageAdapter(List<Stage> dataSource, Context context,Long leagueId) {
        super();
        inflater = LayoutInflater.from(context);
        this.leagueId = leagueId;
        stages = dataSource;
        this.context = context;
        stageNames = new HashMap<>();
        // Keys are the raw match-type values and values are the labels shown, so a match type with
        // no key yields null from the lookup.
        stageNames.put(context.getString(R.string.tx_stage_matchType_warmup_string),
                context.getString(R.string.tx_stage_matchType_warmup));
        stageNames.put(context.getString(R.string.tx_stage_matchType_group_string),
                context.getString(R.string.tx_stage_matchType_group));
        stageNames.put(context.getString(R.string.tx_stage_matchType_knockout_string),
                context.getString(R.string.tx_stage_matchType_knockout));
        stageNames.put(context.getString(R.string.tx_stage_matchType_allstar_string),
                context.getString(R.string.tx_stage_matchType_allstar));
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.stage_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_stage_item_each);
            holder.nameText = (TextView) convertView.findViewById(R.id.tx_stage_name);
            holder.matchTypeText = (TextView) convertView.findViewById(R.id.tx_stage_matchType);
            holder.isSetText = (TextView) convertView.findViewById(R.id.tx_stage_isSet);
            convertView.setTag(holder);
        }
        // The holder comes from the tag for new and recycled rows alike, so the binding below runs
        // once per call.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.nameText.setText(stages.get(position).getStageName());

        // The literals "Warmup" and "Allstar" are compared with the raw match type directly, not
        // through the resource-based keys, so only stages with these exact values take this branch
        // on that ground.
        if (stages.get(position).getIsStatistics() || "Warmup".equals(stages.get(position).getMatchType()) || "Allstar".equals(stages.get(position).getMatchType())){
            holder.matchTypeText.setText(stageNames.get(stages.get(position).getMatchType()));
            holder.isSetText.setVisibility(View.GONE);
        }else {
            // Visibility is set on both branches because a recycled row may still carry the state
            // of a previous stage.
            holder.isSetText.setVisibility(View.VISIBLE);
            String matchType = stages.get(position).getMatchType();
            String matchTypeShow = stageNames.get(matchType);
            holder.matchTypeText.setText(matchTypeShow);
        }

        return convertView;
    }

    public static class ViewHolder {
        public LinearLayout itemLayout;
        public TextView nameText;
        public TextView matchTypeText;
        public TextView isSetText;
    }
}
