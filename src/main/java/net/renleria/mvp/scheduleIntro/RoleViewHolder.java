/*
 * Shows one person linked to a schedule as an avatar and a name, in a row inflated from
 * schedule_role_item_layout. The factory inflates the row for the private constructor, and setInfo
 * fills it from a Role and the adapter's type. Tapping the row opens that user's home page, except
 * when the entry is the signed-in user.
 */
package net.renleria.mvp.scheduleIntro;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class RoleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.role_icon)
    public CircleImageView mCircleImageView;
    @BindView(R.id.role_name)
    public TextView mName;

    private Context context;

    private RoleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public static RoleViewHolder instance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_role_item_layout, parent, false);
        return new RoleViewHolder(v, parent.getContext());
    }


    /**
     * SCHEDULE_INTERO_referee appends the role in full-width parentheses:
     * user "A" with role "B" gives "A（B）". A null user name leaves the text empty for every type.
     */
    public void setInfo(Role role, int type) {
        String name = "";
        if (type == ScheduleIntro.SCHEDULE_INTERO_referee) {
            if (role.getUserName() != null) {
                name = role.getUserName() + "（" + role.getRoleName() + "）";
            }
        } else {
            if (role.getUserName() != null) {
                name = role.getUserName();
            }
        }
        mName.setText(name);
        LogoGlide.user(role.getHeadPath()).into(mCircleImageView);
        // The listener is set on every bind, so a recycled row opens the role it now shows, not
        // the one it was first bound to.
        itemView.setOnClickListener(v -> onItemClick(role, v));
    }

    private void onItemClick(Role role, View v) {
        // The numeric id is turned into text so it can be compared with the current user's id as
        // strings; on a match the tap returns without opening a page.
        if (TextUtils.equals(role.getUserId() + "", AccountBiz.queryCurrentUserId())) {
            return;
        }
        // Starts the activity from the parent's context, which the holder has kept since it was
        // created.
        context.startActivity(UserHomePageActivity.newIntent(context, role.getUserId(), role.getUserName(), true));
    }


}
