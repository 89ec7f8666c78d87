/*
 * List adapter for a drawer that shows the signed-in user at position 0, followed by the entries
 * of selfChildArray, each row an avatar loaded through Glide and a name. The row whose user id
 * equals selectedUserId gets an orange rounded background behind the name and a visible icon
 * border. Other rows get a transparent background and a hidden border. The setters only store the
 * new value, so callers must notify the adapter themselves for rows to redraw. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package net.renleria.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.util.LogoUrls;
import net.renleria.view.CircleImageView;

public class UserDrawerViewAdapter extends BaseAdapter {

    /**
     * Starts as the self user's id, and bindItem compares it against each row's user id to pick
     * the highlighted row.
     */
    public long selectedUserId;

    public AuthenticationAffectionItem selfItem;

    public AuthenticationAffectionItem[] selfChildArray;

    public Context context;

    public UserDrawerViewAdapter(Context context, AuthenticationAffectionItem selfItem,
                                 AuthenticationAffectionItem[] selfChildArray) {
        this.context = context;
        this.selfItem = selfItem;
        this.selfChildArray = selfChildArray;
        // selfItem must be non-null here, since its id is read at once.
        this.selectedUserId = selfItem.getUserId();
    }

    @Override
    public int getCount() {
        // A null child array still yields one row for the self item; three children give 4 rows.
        return 1 + (selfChildArray == null ? 0 : selfChildArray.length);
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the self item and position n maps to child index n-1, so position 2
        // returns selfChildArray[1].
        return position == 0 ? selfItem : selfChildArray[position - 1];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not user ids, so the same user can get a different id when the child
        // array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag is reused, which relies on every row using the same layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_home_drawer_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindItem(position);

        return convertView;
    }

    public void setSelectedUserId(long selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public long getCurrentSelectedUserId() {
        return selectedUserId;
    }

    public void setSelfItem(AuthenticationAffectionItem selfItem) {
        this.selfItem = selfItem;
    }

    public void setSelfChildArray(AuthenticationAffectionItem[] selfChildArray) {
        this.selfChildArray = selfChildArray;
    }

    public class ViewHolder {
        public CircleImageView userIcon;

        public View userIconBorder;

        public TextView userName;

        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
            userIconBorder = itemView.findViewById(R.id.home_drawer_list_user_icon_border);
            userIcon = (CircleImageView) itemView.findViewById(R.id.home_drawer_list_user_icon);
            userName = (TextView) itemView.findViewById(R.id.home_drawer_list_user_name_text);
        }

        public void bindItem(int position) {
            if (position == 0) {
                // Falls back to the nick name when the name is null or empty.
                userName.setText(TextUtils.isEmpty(selfItem.getName()) ?
                        selfItem.getNickName() : selfItem.getName());
                String headPath = selfItem.getHeadPath();
                // The self avatar path goes through LogoUrls.compress140_OrDef with the default
                // circle drawable, while child rows load their head path as is.
                Glide.with(RenleriaApplication.context())
                        .load(LogoUrls.compress140_OrDef(headPath, R.drawable.head_default_circle))
                        .dontAnimate().placeholder(R.drawable.head_default_circle)
                        .error(R.drawable.head_default_circle).into(userIcon);


                if (selfItem.getUserId() == selectedUserId) {
                    userName.setBackgroundResource(R.drawable.rect_trans_orange_12_radius);
                    userIconBorder.setVisibility(View.VISIBLE);
                } else {
                    // Both branches set the background and border explicitly because a recycled
                    // row may still carry the highlight from its earlier position.
                    userName.setBackgroundColor(0x00000000);
                    userIconBorder.setVisibility(View.GONE);
                }

            } else {
                userName.setText(selfChildArray[position - 1].getName());

                Glide.with(context)
                        .load(selfChildArray[position - 1].getHeadPath())
                        .placeholder(R.drawable.head_default_circle)
                        .error(R.drawable.head_default_circle)
                        .dontAnimate()
                        .into(userIcon);

                if (selfChildArray[position - 1].getUserId() == selectedUserId) {
                    userName.setBackgroundResource(R.drawable.rect_trans_orange_12_radius);
                    userIconBorder.setVisibility(View.VISIBLE);
                } else {
                    userName.setBackgroundColor(0x00000000);
                    userIconBorder.setVisibility(View.GONE);
                }
            }
        }
    }
}
