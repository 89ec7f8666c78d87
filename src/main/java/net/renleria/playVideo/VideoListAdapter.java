/*
 * Adapts a list of VideoListBean items for a list view. getView inflates item_video_listview only
 * when no row is offered for reuse. It caches the row's thumbnail, name and time views in a
 * ViewHolder stored as the row's tag. On every call it fills the name and thumbnail bitmap from
 * the bean at that position.
 */
package net.renleria.playVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.renleria.assistant.R;

public class VideoListAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<VideoListBean> videoList;

	public VideoListAdapter(Context context, ArrayList<VideoListBean> videoList) {
		this.context = context;
		this.videoList = videoList;
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int i) {
		return videoList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an item's id changes if it moves within videoList.
		return i;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		VideoListBean videoListBean = videoList.get(i);
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse. Otherwise the ViewHolder saved as its
		// tag avoids repeating the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null root, which the InflateParams suppression covers, means the
			// root's layout_ attributes are not resolved against a parent.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_video_listview, null);
			viewHolder.setThumbImage((ImageView) convertView
					.findViewById(R.id.item_video_img));
			viewHolder.setNameText((TextView) convertView
					.findViewById(R.id.item_video_txt_name));
			viewHolder.setTimeText((TextView) convertView
					.findViewById(R.id.item_video_txt_time));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.getNameText().setText(videoListBean.getVideo_name());
		viewHolder.getThumbImage().setImageBitmap(
				videoListBean.getVideo_imgbg());
		// The time label comes from DateUtils.getDay() rather than from the bean at position i.
		viewHolder.getTimeText().setText(DateUtils.getDay());
		return convertView;
	}

	public class ViewHolder {
		public ImageView thumbImage;
		public TextView nameText;
		public TextView timeText;

		private ViewHolder() {}

		public ImageView getThumbImage() {
			return thumbImage;
		}

		public TextView getNameText() {
			return nameText;
		}

		public TextView getTimeText() {
			return timeText;
		}

		public ImageView setThumbImage(ImageView thumbImage) {
			this.thumbImage = thumbImage;
			return thumbImage;
		}

		public TextView setTimeText(TextView timeText) {
			this.timeText = timeText;
			return timeText;
		}

		public TextView setNameText(TextView nameText) {
			this.nameText = nameText;
			return nameText;
		}
	}
}
