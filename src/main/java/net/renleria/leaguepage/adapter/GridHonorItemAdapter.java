/*
 * Binds one group's prize winners into grid cells, each with an icon, the prize name and the
 * winner's name. A winner of type "person" shows a player picture and the user name, and any other
 * type shows a team logo and the team name. HonorGrideAdapter builds a new instance for each group
 * it binds.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.PrizeWinnerSub;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class GridHonorItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<PrizeWinnerSub> prizeList;
	public GridHonorItemAdapter(Context context ,List<PrizeWinnerSub> prizeList){
		this.prizeList = prizeList;
		this.context = context;
	}
	@Override
	public int getItemCount() {
		// A null list and an empty list both give zero cells.
		if(prizeList!=null&&prizeList.size()>0){
			return prizeList.size();
		}
			return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		GridHonorItemViewHolder holder = (GridHonorItemViewHolder) viewHolder;
		PrizeWinnerSub itemData = prizeList.get(position);
		// A null entry leaves the cell showing whatever a reused holder last held.
		if(itemData != null){
			String type = itemData.getType();
			// type must be non-null. It is compared exactly, so any other value, including a
			// different letter case, is treated as a team.
			if(type.equals("person")){
				LogoGlide.player(itemData.getUrl()).into(holder.honorIcon);
				holder.actorName.setText(itemData.getUserName());
			}else{
				LogoGlide.team(itemData.getUrl()).into(holder.honorIcon);
				holder.actorName.setText(itemData.getTeamName());
			}
			holder.honorName.setText(itemData.getPrizeName());

		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The view is inflated without a parent, so the root's layout_ attributes are not applied
		// and RecyclerView assigns default layout params.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.honor_item_layout,null);
		return new GridHonorItemViewHolder(view);
	}

	public class GridHonorItemViewHolder extends RecyclerView.ViewHolder{
		public CircleImageView honorIcon;
		public TextView honorName;
		public TextView actorName;
		public GridHonorItemViewHolder(View itemView) {
			super(itemView);
			honorIcon = (CircleImageView)itemView.findViewById(R.id.honor_item_icon);
			honorName = (TextView)itemView.findViewById(R.id.honor_name);
			actorName = (TextView)itemView.findViewById(R.id.actor_name);
		}
	}
}
