/*
 * Shows a list of followed or following entries in a RecyclerView, where each entry is a user, a
 * team or a league, and handles taps on them. The list comes in through setData. onBindViewHolder
 * fills each row from its UserFollower and picks the name, intro text and default picture by entry
 * type. Tapping a row opens the matching page; for a user, a hasCareer request runs first behind a
 * progress dialog, and its answer reaches the user home page as the boolean extra "have". The
 * follow button goes through setAttention, which uses the shared AttentionManager and changes the
 * entry's relation flag when the request succeeds.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.db.UserFollower;
import net.renleria.live.model.ResponseData;
import net.renleria.manager.AttentionManager;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.customInteface.AttentionInterface;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.UserService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;

public class FollowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserFollower> followers;
    private LayoutInflater inflater;
    private Context context;
    private CustomProgressDialog progressDialog;
    private FollowersNumCallBack callBack;
    private boolean showFollowerIcon;

    public FollowerAdapter(Context context, FollowersNumCallBack callBack, boolean showFollowerIcon) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callBack = callBack;
        this.showFollowerIcon = showFollowerIcon;
    }

    /**
     * The current user id is stored as text, and Long.parseLong throws NumberFormatException if
     * that text is not numeric. For any other entry, the switch on the resolved type picks the
     * page to open; types not listed open nothing.
     */
    private void onItemClick(UserFollower fans, View view) {
        // Clicking on the current user's own entry does nothing
        if (fans.getUserId() == Long.parseLong(AccountBiz.queryCurrentUserId())) {
            return;
        } else {
            Intent intent;
            switch (fans.userType(fans.getUserType())) {
                case USER:
                    intent = new Intent(context, UserHomePageActivity.class);
                    intent.putExtra("userId", fans.getUserId());
                    intent.putExtra("userName", fans.getUserNickName());
                    intent.putExtra("userIcon", fans.getHeadPath());

                    // The dialog is kept in a field because onCareerResult and onCareerError
                    // dismiss it once the request answers.
                    progressDialog = CustomProgressDialog.createDialog(context, true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The user id is sent as text. The home page is started from one of the two
                    // callbacks, so the intent always gets its "have" extra before the activity
                    // opens.
                    UserService.getInstance().hasCareer(fans.getUserId() + "")
                            .subscribe(
                                    (response) -> onCareerResult(intent, response),
                                    (t) -> onCareerError(intent, t)
                            );
                    break;
                // A team page gets teamId as a String extra, while a user page gets userId as a
                // long.
                case BASKETBALL_TEAM:
                    intent = new Intent();
                    intent.putExtra("teamId", fans.getTeamId() + "");
                    intent.setClass(context, MyTeamActivity.class);
                    context.startActivity(intent);
                    break;
                // A league page uses the intent built by LeagueActivity.newIntent from the entry's
                // league id.
                case BASKETBALL:
                    context.startActivity(LeagueActivity.newIntent(context,
                            fans.getLeagueId(), true));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * A failed career lookup still opens the home page, with "have" set to false.
     */
    private void onCareerError(Intent intent, Throwable t) {
        intent.putExtra("have", false);
        context.startActivity(intent);
        progressDialog.dismiss();
    }

    /**
     * "have" is true only when the response is non-null and its status is 1. Any other status, for
     * example 0, gives false.
     */
    private void onCareerResult(Intent intent, ResponseData response) {
        if (response != null && response.getStatus() == 1) {
            intent.putExtra("have", true);
        } else {
            intent.putExtra("have", false);
        }
        context.startActivity(intent);
        progressDialog.dismiss();
    }

    /**
     * Follow and unfollow both pass the numeric user id as text, for example 42 becomes "42",
     * because setAttention sends ids as strings.
     */
    private void onFollowClicked(UserFollower userFan, View view) {
        follow(userFan.getUserId() + "", userFan);
    }

    private void onUnfollowClicked(UserFollower userFan, View view) {
        unfollow(userFan.getUserId() + "", userFan);
    }

    private void follow(String id, UserFollower userFan) {
        setAttention(id, userFan, true);
    }

    private void unfollow(String id, UserFollower userFan) {
        setAttention(id, userFan, false);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so nothing is bound before setData supplies data.
        if (!CollectionUtil.isEmpty(followers)) {
            return followers.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, final int position) {
        final UserFollower fan = followers.get(position);
        ContentViewHolder holder = (ContentViewHolder) mholder;
        // The divider is hidden only under the last row. The other rows set it back to VISIBLE
        // because a recycled row may have been last before.
        if (position == followers.size()-1){
            holder.diverLine.setVisibility(View.GONE);
        }else {
            holder.diverLine.setVisibility(View.VISIBLE);
        }
        if (fan != null) {

            // The name falls back from userName to userNickName and then to empty text. The empty
            // text clears whatever a recycled row showed before.
            if (!TextUtils.isEmpty(fan.getUserName())) {
                holder.userName.setText(fan.getUserName());
            } else {
                if (!TextUtils.isEmpty(fan.getUserNickName())) {
                    holder.userName.setText(fan.getUserNickName());
                } else {
                    holder.userName.setText("");
                }
            }
            // showFollowerIcon is fixed when the adapter is built and decides whether any row has
            // a follow button.
            if (showFollowerIcon) {
                holder.addFriendLl.setVisibility(View.VISIBLE);
                // When isRelation is true, the row shows the gray already-added label and a tap
                // unfollows. When it is false, the row shows the orange add label and a tap
                // follows. The listener is replaced on each bind so it matches the current state.
                if (fan.isRelation()) {
                    holder.staticImage.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                    holder.staticImage.setText(R.string.already_added);
                    holder.mAttention.setImageResource(R.drawable.ic_follow_s);
                    holder.addFriendLl.setOnClickListener((view) -> onUnfollowClicked(fan, view));
                } else {
                    holder.addFriendLl.setOnClickListener((view) -> onFollowClicked(fan, view));
                    holder.staticImage.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
                    holder.staticImage.setText(R.string.add_attention);
                    holder.mAttention.setImageResource(R.drawable.ic_follow_no);
                }
            } else {
                holder.addFriendLl.setVisibility(View.GONE);
            }

            // A row tap passes this row's entry to onItemClick.
            holder.itemView.setOnClickListener(view -> onItemClick(fan, view));
            String suffix = "";
            int defaultRes = R.drawable.head_default;
            // The type sets both the fallback intro text and the default picture. Leagues and
            // teams get their own hint and image; users and any other type get the user hint and
            // head_default.
            switch (fan.userType(fan.getUserType())) {
                case BASKETBALL:
                    suffix = StringUtil.getStringId(R.string.no_league_tip_hint);
                    defaultRes = R.drawable.league_default;
                    break;
                case BASKETBALL_TEAM:
                    suffix = StringUtil.getStringId(R.string.no_team_tip_hint);
                    defaultRes = R.drawable.team_default;
                    break;
                case USER:
                    suffix = StringUtil.getStringId(R.string.no_user_tip_hint);
                    break;
                default:
                    suffix = StringUtil.getStringId(R.string.no_user_tip_hint);
                    break;
            }

            // The type's hint is used only when the entry has no introduction of its own.
            if (!TextUtils.isEmpty(fan.getIntroduction())) {
                holder.userTips.setText(fan.getIntroduction());
            } else {
                holder.userTips.setText(suffix);
            }

            // The head image is loaded with the default picture chosen by the switch above.
            LogoGlide.load(fan.getHeadPath(), defaultRes).into(holder.userIcon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent here.
        View view = inflater.inflate(R.layout.user_fan_item, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * A non-static inner class that binds the row's eight views through ButterKnife when it is
     * constructed.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        public CircleImageView userIcon;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.user_tips)
        public TextView userTips;
        @BindView(R.id.static_image)
        public TextView staticImage;
        @BindView(R.id.add_friend_ll)
        public LinearLayout addFriendLl;
        @BindView(R.id.user_ff_lay)
        public LinearLayout userFfLay;
        @BindView(R.id.diver_line)
        public View diverLine;
        @BindView(R.id.attention_icon)
        public ImageView mAttention;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A new listener is set on the shared AttentionManager before each request, so the outcome
     * goes to whichever listener was set last. The relation flag changes only on success, and then
     * every row is redrawn.
     */
    public void setAttention(String fanId, UserFollower userFan, boolean follow) {
        AttentionManager attentionManager = AttentionManager.getInstance();
        attentionManager.setListener(new AttentionInterface() {
            @Override
            public void success() {
                // Setting relation to the follow value, for example true after a successful add,
                // makes the next bind show the unfollow state.
                userFan.setRelation(follow);
                notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                Toaster.show(msg);
            }

            @Override
            public void exception(Throwable throwable) {
                ErrorUtil.toast(throwable);
            }

            @Override
            public void noLogin(String msg) {
                // A noLogin reply logs the user out through LoginManager and then shows the
                // server's message.
                LoginManager.getInstance().loginOut(context);
                Toaster.show(msg);
            }
        });
        // follow true calls addFriend and false calls removeFriend, both with the id as text.
        if (follow) {
            attentionManager.addFriend(fanId);
        } else {
            attentionManager.removeFriend(fanId);
        }
    }

    /**
     * Keeps a reference to the caller's list, without copying it, and redraws all rows.
     */
    public void setData(List<UserFollower> datas) {
        this.followers = datas;
        notifyDataSetChanged();
    }

    /**
     * A callback the host passes to the constructor. Its single method takes a flag, isAdd.
     */
    public interface FollowersNumCallBack {
        void changeFollowerNum(boolean isAdd);
    }
}
