/*
 * Shows a list of followers in a RecyclerView, one row per UserFollower, with name, introduction,
 * avatar and, when enabled, a follow/unfollow toggle. setUserFans supplies the list and redraws
 * it, and onBindViewHolder fills each row and wires its clicks. A toggle click goes through
 * followFan or unfollowFan into updateRelation, which installs a listener on the shared
 * AttentionManager and sends the add or remove request; relationPending blocks a second request
 * until a callback clears it. A row click, unless it is the current user's own row, shows a
 * progress dialog, asks UserService whether that user has career data, and then opens the home
 * page with a "have" extra.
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

import net.renleria.application.RenleriaApplication;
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

/**
 * 用户的粉丝列表
 *
 */
public class UserFanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setUserFans is called, and is held by reference, not copied. getItemCount
     * reports zero whenever CollectionUtil.isEmpty says the list is empty.
     */
    private List<UserFollower> userFans;
    private Context context;
    /**
     * Replaced each time a row is opened. The career callbacks dismiss whichever dialog was stored
     * last.
     */
    private CustomProgressDialog progressDialog;
    /**
     * When false, every row hides the follow toggle entirely.
     */
    private boolean showFanIcon;
    /**
     * True while a follow or unfollow request is in flight. Each of the four listener callbacks
     * resets it, so a request that never calls back keeps later requests blocked.
     */
    private boolean relationPending;


    public UserFanAdapter(Context context, boolean isShowFanIcon) {
        this.context = context;
        this.showFanIcon = isShowFanIcon;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_fan_item, parent, false);

        return new UserFanHolder(view);
    }

    @Override
    public int getItemCount() {

        if (!CollectionUtil.isEmpty(userFans)) {

            return userFans.size();

        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UserFanHolder userFanHolder = (UserFanHolder) holder;

        UserFollower userFan = userFans.get(position);

        // Holders are recycled, so the else branch is needed to show the divider again on a reused
        // row that was once last. For example, with 3 fans, only position 2 hides its divider.
        if (position == userFans.size() - 1) {
            //如果是最后一条记录
            userFanHolder.diverLine.setVisibility(View.GONE);
        } else {
            userFanHolder.diverLine.setVisibility(View.VISIBLE);
        }

        if (userFan != null) {

            //设置用户名称
            if (!TextUtils.isEmpty(userFan.getUserName())) {
                userFanHolder.userName.setText(userFan.getUserName());
            } else {

                if (!TextUtils.isEmpty(userFan.getUserNickName())) {
                    userFanHolder.userName.setText(userFan.getUserNickName());
                } else {
                    userFanHolder.userName.setText("");
                }
            }

            //设置用户简介
            if (!TextUtils.isEmpty(userFan.getIntroduction())) {
                userFanHolder.userTips.setText(userFan.getIntroduction());
            } else {

                // An empty introduction is replaced by a hint string resource.
                String string = StringUtil.getStringId(R.string.no_user_tip_hint);
                userFanHolder.userTips.setText(string);

            }
            //设置用户头像
            LogoGlide.player(userFan.getHeadPath()).into(userFanHolder.userIcon);

            if (showFanIcon) {

                userFanHolder.addFriendLl.setVisibility(View.VISIBLE);

                // Both branches set the click action, text colour, label and icon, so a recycled
                // row never keeps the other state's styling or click behaviour.
                if (userFan.isRelation()) {

                    userFanHolder.addFriendLl.setOnClickListener(view -> {

                        unfollowFan(userFan, view);
                    });

                    userFanHolder.staticImage.setTextColor(ContextCompat.getColor(context, R.color.text_gray));

                    userFanHolder.staticImage.setText(R.string.already_added);

                    userFanHolder.mAttention.setImageResource(R.drawable.ic_follow_s);
                } else {

                    userFanHolder.addFriendLl.setOnClickListener(view -> {
                        /**
                         * 加关注
                         */
                        followFan(userFan, view);

                    });

                    userFanHolder.staticImage.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));

                    userFanHolder.staticImage.setText(R.string.add_attention);

                    userFanHolder.mAttention.setImageResource(R.drawable.ic_follow_no);

                }

            } else {

                userFanHolder.addFriendLl.setVisibility(View.GONE);

            }

            // Set only when userFan is non-null, so a row bound to a null entry keeps any listener
            // from its earlier use.
            userFanHolder.itemView.setOnClickListener(view -> openFanHome(userFan, view));

        }

    }

    private void follow(String userId, UserFollower userFan) {
        updateRelation(userId, userFan, true);
    }

    /**
     * 取消关注
     *
     * @param userFan
     * @param view
     */
    private void unfollowFan(UserFollower userFan, View view) {
        // Concatenating with "" turns the numeric user id into the string that AttentionManager
        // takes.
        unfollow("" + userFan.getUserId(), userFan);
    }

    private void followFan(UserFollower userFan, View view) {
        follow("" + userFan.getUserId(), userFan);
    }

    /**
     * Only a non-null response with status 1 marks career data as present; a null response or any
     * other status sends have=false. The page starts first, and the dialog from openFanHome is
     * dismissed afterwards.
     */
    private void onCareerChecked(Intent intent, ResponseData responseData) {

        if (responseData != null && (responseData.getStatus() == 1)) {

            //有生涯数据
            intent.putExtra("have", true);

        } else {

            intent.putExtra("have", false);

        }

        context.startActivity(intent);
        progressDialog.dismiss();

    }

    /**
     * On a failed check the home page still opens, with have=false.
     */
    private void onCareerError(Intent intent, Throwable e) {
        intent.putExtra("have", false);
        context.startActivity(intent);
        progressDialog.dismiss();
    }

    /**
     * 打开用户主页
     *
     * @param userFan
     * @param view
     */
    private void openFanHome(UserFollower userFan, View view) {

        // Tapping one's own row does nothing. Long.parseLong throws NumberFormatException if the
        // current id string is not numeric.
        if (userFan.getUserId() == Long.parseLong(AccountBiz.queryCurrentUserId()))
            return;

        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("userId", userFan.getUserId());
        intent.putExtra("userName", userFan.getUserNickName());
        intent.putExtra("userIcon", userFan.getHeadPath());

        // Touching outside the dialog does not close it, so it stays up until one of the two
        // career callbacks dismisses it.
        progressDialog = CustomProgressDialog.createDialog(context, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The intent is captured by both callbacks, so the same extras reach the page whichever
        // way the check ends.
        UserService.getInstance().hasCareer(userFan.getUserId() + "")
                .subscribe(responseData -> onCareerChecked(intent, responseData),
                        e -> onCareerError(intent, e));

    }

    private void unfollow(String userId, UserFollower userFan) {
        updateRelation(userId, userFan, false);
    }

    // 关注或取消关注，成功后刷新列表
    private void updateRelation(String userId, UserFollower userFan, boolean foolow) {

        // Only one follow request runs at a time, since the shared listener serves a single fan.
        if (relationPending) {
            return;
        }
        // Set before the listener is installed and the request is sent, so taps arriving during
        // the request return early above.
        relationPending = true;

        // The listener on the singleton is replaced for each request. Its callbacks capture this
        // userFan and the foolow value, so the result is applied to the fan that was tapped.
        AttentionManager.getInstance().setListener(new AttentionInterface() {
            @Override
            public void exception(Throwable throwable) {
                relationPending = false;
                ErrorUtil.toast(throwable);
            }

            @Override
            public void noLogin(String message) {

                relationPending = false;
                Toaster.show(message);
                // A not-logged-in reply also logs the user out, using the application context
                // rather than this adapter's context.
                LoginManager.getInstance().loginOut(RenleriaApplication.context());

            }

            @Override
            public void error(String message) {
                relationPending = false;
                Toaster.show(message);
            }

            @Override
            public void success() {
                relationPending = false;
                // On success the fan's relation flag takes the requested value and the whole list
                // redraws. The next bind then swaps the row's styling and click action.
                userFan.setRelation(foolow);
                notifyDataSetChanged();
            }
        });

        // true sends an add request and false sends a remove request for the same user id.
        if (foolow) {
            AttentionManager.getInstance().addFriend(userId);
        } else {
            AttentionManager.getInstance().removeFriend(userId);
        }
    }

    public class UserFanHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.diver_line)
        public View diverLine;

        @BindView(R.id.attention_icon)
        public ImageView mAttention;

        public UserFanHolder(View baseView) {
            super(baseView);
            // Fills the annotated fields from baseView through the matching ViewBinding class.
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * 设置用户的粉丝列表
     *
     * @param userFans
     */
    public void setUserFans(List<UserFollower> userFans) {

        // Replaces the list and redraws every row. Later changes made to the same list object show
        // only after another notify call.
        this.userFans = userFans;
        notifyDataSetChanged();
    }
}
