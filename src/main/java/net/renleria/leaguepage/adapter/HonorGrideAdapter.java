/*
 * Lists prize groups, one per PrizeShowModel, as collapsible rows. Each row has a header with the
 * season name and an arrow icon, and below it a three-column grid of winners filled by a fresh
 * GridHonorItemAdapter on every bind. The expanded state lives in the model rather than the
 * holder, so bindView can restore it on a recycled row without animation. A click on the header
 * flips the state through toggleExpand and animates the arrow. Whether the row is the last one
 * decides which separator lines are drawn.
 */
package net.renleria.leaguepage.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.model.PrizeShowModel;
import net.renleria.model.PrizeWinnerSub;

public class HonorGrideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	private Context context;
	private List<PrizeShowModel> prizeShowList;
	/**
	 * Overwritten on every bind with whether that position is the final row, then passed to the
	 * holder; it only describes the most recent bind.
	 */
	private boolean isLastItem;

	public HonorGrideAdapter( Context context, List<PrizeShowModel> prizeShowList) {
		this.context = context;
		this.prizeShowList = prizeShowList;
	}

	@Override
	public int getItemCount() {
		return prizeShowList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PrizeShowModel itemData = prizeShowList.get(position);
		HonorParentTitleViewHolder holder = (HonorParentTitleViewHolder) viewHolder;
		// For example, with 4 groups only position 3 counts as last.
		isLastItem = position == prizeShowList.size() - 1;
		holder.bindView(itemData,position,context,isLastItem);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.honor_parent_rank_title, viewGroup, false);
		return new HonorParentTitleViewHolder(view);

	}

	@Override
	public long getItemId(int i) {
		// The position serves as the item id.
		return i;
	}

	public static class HonorParentTitleViewHolder extends RecyclerView.ViewHolder{

		public ImageView expandIcon;
		public TextView groupName;
		public LinearLayout container;
		public View titleDivider;
		public View bottomLine;
		public RecyclerView gridContent;
		public LinearLayout contentLayout;
		public HonorParentTitleViewHolder(View itemView) {
			super(itemView);
			expandIcon = (ImageView) itemView.findViewById(R.id.expand_honor_icon);
			groupName = (TextView) itemView.findViewById(R.id.honor_group_name);
			container = (LinearLayout) itemView.findViewById(R.id.honor_container);
			titleDivider = itemView.findViewById(R.id.honro_title_diver);
			bottomLine = itemView.findViewById(R.id.honor_item_bottom_line);
			gridContent = (RecyclerView) itemView.findViewById(R.id.honor_item_grid_content);
			contentLayout = (LinearLayout)itemView.findViewById(R.id.honor_content_layout);
		}


		/**
		 * Collapsing hides the content, shows the title divider except on the last row, and turns
		 * the arrow from 90 to 0 degrees. Expanding hides the divider, shows the bottom line
		 * except on the last row, and turns the arrow from 0 to 90 degrees. The model flag is
		 * flipped too, so a later rebind shows the same state.
		 */
		private void toggleExpand(PrizeShowModel itemData, boolean isLastItem,View v) {
			if (itemData.isExpand()) {
				titleDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				itemData.setExpand(false);
				rotationExpandIcon(90f, 0f);
			} else {
				if(isLastItem){
					bottomLine.setVisibility(View.GONE);
				}else{
					bottomLine.setVisibility(View.VISIBLE);
				}
				titleDivider.setVisibility(View.GONE);
				itemData.setExpand(true);
				contentLayout.setVisibility(View.VISIBLE);
				rotationExpandIcon(0f, 90f);
			}
		}

		/**
		 * Applies the animator's current float value as the icon's rotation in degrees; called for
		 * each animation frame.
		 */
		private void updateIconRotation( ValueAnimator valueAnimator) {
			expandIcon.setRotation((Float) valueAnimator.getAnimatedValue());

		}

		public void bindView(final PrizeShowModel itemData, final int position ,Context context , boolean isLastItem) {
			String seasonName = itemData.getSeasonName();
			groupName.setText(seasonName);
			List<PrizeWinnerSub> itemDataList = itemData.getPrizeList();
			// A new layout manager and adapter are set on every bind, so a recycled holder always
			// shows the current model's prizes.
			gridContent.setLayoutManager(new GridLayoutManager(context,3));
			GridHonorItemAdapter adapter = new GridHonorItemAdapter(context,itemDataList);
			gridContent.setAdapter(adapter);
			// Mirrors the end states of toggleExpand, but sets the arrow's rotation directly
			// instead of animating it.
			if (itemData.isExpand()) {
				titleDivider.setVisibility(View.GONE);
				expandIcon.setRotation(90f);
				contentLayout.setVisibility(View.VISIBLE);
				if(isLastItem){
					bottomLine.setVisibility(View.GONE);
				}else{
					bottomLine.setVisibility(View.VISIBLE);
				}
			} else {
				if(isLastItem){
					titleDivider.setVisibility(View.GONE);
				}else{
					titleDivider.setVisibility(View.VISIBLE);
				}
				contentLayout.setVisibility(View.GONE);
				expandIcon.setRotation(0f);
			}
			// The lambda captures the model and isLastItem from this bind; the next bind replaces
			// it.
			container.setOnClickListener(v -> toggleExpand(itemData,isLastItem,v));
		}
		@TargetApi(11)
		public void rotationExpandIcon(float from, float to) {
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
			valueAnimator.setDuration(150);
			valueAnimator.setInterpolator(new DecelerateInterpolator());
			valueAnimator.addUpdateListener(valueAnimator1 -> {
				updateIconRotation(valueAnimator1);
			});
			valueAnimator.start();
		}
	}
}
