/*
 * Lists season teams as rows with a round logo and a name. It reads the list passed in by
 * reference, so in-place changes made by its owner appear after notifyDataSetChanged. Tapping a
 * row opens MyTeamActivity for that team's id.
 */
package net.renleria.leaguepage.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.MyTeamActivity;
import net.renleria.assistant.R;
import net.renleria.live.db.SeasonTeam;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class SeasonTeamAdapter extends RecyclerView.Adapter<SeasonTeamAdapter.VH> {

    private final Context context;

    private final LayoutInflater inflater;

    private final List<SeasonTeam> teams;

    public SeasonTeamAdapter(Context context, List<SeasonTeam> teams) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so it follows clear and addAll without a
        // copy.
        return teams.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final SeasonTeam team = teams.get(position);
        holder.text.setText(team.getSeasonTeamName());
        // The listener is set on every bind because recycled rows serve other positions. Each
        // listener captures the team at its current position.
        holder.itemView.setOnClickListener(v -> onItemClick(team, v));
        LogoGlide.team(team.getLogoUrl()).into(holder.circle);
    }

    private void onItemClick(SeasonTeam team, View v) {
        // The wrapped team id is unboxed to a long for the intent.
        context.startActivity(MyTeamActivity.newIntent(context, team.getTeamId().longValue()));
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflater.inflate(R.layout.item_circle_text, parent, false));
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.schedule_league_icon)
        public CircleImageView circle;

        @BindView(com.lihang.R.id.text)
        public TextView text;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
