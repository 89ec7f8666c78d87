/*
 * Shows a strip of text chips in a RecyclerView for one kind of filter entity, chosen by listType,
 * and reports taps to an optional listener with the tapped position. In multi-choice mode it keeps
 * a list of checked positions in which position 0 is checked whenever nothing else is. Every
 * change to the checked state redraws all rows through notifyDataSetChanged, and onBindViewHolder
 * paints each chip from that list.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private LayoutInflater inflater;
	private Context context;
	private List dataList;
	private OnRecyclerViewItemClickListener itemClickListener;
	/**
	 * Single-selection position, default 1; setCheckItem stores it and redraws every row.
	 */
	public int checkedPosition =1 ;

	private boolean multiChoice;
	/**
	 * Checked positions for multi-choice mode. The list starts as [0] when multiChoice is true and
	 * empty otherwise.
	 */
	private ArrayList<Integer> checkedItems=new ArrayList<>();

	private int listType; // 1: Season, 2: Stage, 3: SeasonGroup, 4: SportsCenter
	/**
	 * Elements of datats must match listType, because onBindViewHolder casts them by that type.
	 */
	public GalleryAdapter(Context context, List datats, boolean multiChoice, int listType){
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.dataList=datats;
		this.listType=listType;
		this.multiChoice=multiChoice;
		if(multiChoice){
			checkedItems.add(0);
		}
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
		View view=inflater.inflate(R.layout.item_constellation_layout,viewGroup,false);
		final ViewHolder viewHolder=new ViewHolder(view);
		viewHolder.textView= (TextView) view.findViewById(com.lihang.R.id.text);
       		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public  interface  OnRecyclerViewItemClickListener{
		void onItemClick(View view , int postion);
	}

	public void setCheckItem(int position) {
		checkedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Toggles a position. For example, starting from [0], setCheckItems(3) drops 0 in the loop and
	 * appends 3, giving [3]. Calling it with 3 again removes 3, which empties the list, so 0 is
	 * put back, giving [0].
	 */
	public void setCheckItems(int position) {
		for(int i=0;i<checkedItems.size();i++){
			if(checkedItems.get(i)==position){
				checkedItems.remove(i);
				// Keeps the list from ever being empty.
				if(checkedItems.size()==0) checkedItems.add(0);
				notifyDataSetChanged();
				return;
			}else if(checkedItems.get(i)==0){
				checkedItems.remove(i);
			}
		}
				checkedItems.add(position);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener on) {
		itemClickListener=on;

	}

	public void clearChecks(){
		checkedItems.clear();
		checkedItems.add(0);
		notifyDataSetChanged();
	}


	/**
	 * Returns the live list rather than a copy, so a caller's changes alter what rows show on
	 * their next bind.
	 */
	public ArrayList<Integer> getCheckItemPositions() {
		return checkedItems;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		// The listener reports the position captured at this bind. Rows are rebound after each
		// check change, because every change calls notifyDataSetChanged.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(itemClickListener!=null){
					itemClickListener.onItemClick(view,position);
				}
			}
		});

		// The first chip gets slightly larger text than the rest.
		if(position ==0){
			viewHolder.textView.setTextSize(12);
		}else{
			viewHolder.textView.setTextSize(11);
		}
		// Without multiChoice, the chip's background and colour are left as the layout or an
		// earlier bind set them.
		if(multiChoice){
			boolean isChecked=false;
			for(int checkItem:checkedItems){
				if(checkItem==position){
					isChecked=true;
					break;
				}
			}
			if(isChecked){
				viewHolder.textView.setBackgroundResource(R.drawable.filter_select);
				viewHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.cl_renleria_orange));
			}else{
				viewHolder.textView.setBackgroundResource(R.drawable.filter_default);
				viewHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.text_gray));
			}
		}
		// Each case casts to the class that listType names. Any other listType leaves the text
		// untouched, so a reused holder keeps its previous text.
		switch (listType){
			case 1:
				viewHolder.textView.setText(((Season)dataList.get(position)).getSeasonName());
				break;
			case 2:
				viewHolder.textView.setText(((Stage)dataList.get(position)).getStageName());
				break;
			case 3:
				viewHolder.textView.setText(((SeasonGroup)dataList.get(position)).getShowName());
				break;
			case 4:
				viewHolder.textView.setText(((SportsCenter)dataList.get(position)).getSportsCenterName());
				break;
		}

	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		public TextView textView;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

}
