/*
 * Schedule row for the home feed. newInstance inflates the home_schedule_item layout and wraps it.
 * The constructor binds the host icon, host name, host layout and schedule layout through
 * ButterKnife. bindData lets the base class fill the schedule content, then TopHostInit fills the
 * host icon and name.
 */
package net.renleria.news.viewholder.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.network.pojo.News;
import net.renleria.news.viewholder.BaseScheduleViewHolder;
import net.renleria.view.CircleImageView;

public class HomeScheduleViewHolder  extends BaseScheduleViewHolder {

    @BindView(R.id.host_user_icon)
    public CircleImageView hostUserIcon;
    @BindView(R.id.host_user_name)
    public TextView hostUserName;
    @BindView(R.id.schedule_lay)
    public LinearLayout scheduleLay;
    @BindView(R.id.host_user_layout)
    public LinearLayout hostUserLayout;

    public HomeScheduleViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind resolves HomeScheduleViewHolder_ViewBinding, which also binds the base
        // holder's fields through its own superclass, so the annotated fields are only set once
        // this call returns.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(News newsObject) {
        super.bindData(newsObject);
        // This runs after super.bindData, so the host icon and name are written last and come from
        // the same News object.
        TopHostInit.initHostData(itemView.getContext(),hostUserIcon,hostUserName,newsObject);
    }

    public static HomeScheduleViewHolder newInstance(ViewGroup parent){
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.home_schedule_item, parent, false);
        return new HomeScheduleViewHolder(view);
    }
}
