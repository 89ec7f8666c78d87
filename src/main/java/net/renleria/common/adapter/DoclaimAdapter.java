/*
 * Lists a user's claimable connected accounts and, when there are any appeals, one header row
 * followed by the appeal entries, all in one list. Positions run claims first, then the header at
 * the index equal to the claim count, then the appeals. getCount, getItemViewType and
 * NormalViewHolder.bind each recompute this layout from the two lists, so they must stay in step.
 * Each normal row shows a name, league and team summaries, an avatar and a status button. The
 * button's look comes from applyStatus, and for statuses 1 and 3 a tap opens the claim or appeal
 * flow, while a tap on the row opens that user's home page.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.BindDataOperationActivity;
import net.renleria.assistant.R;
import net.renleria.manager.UmengManager;
import net.renleria.model.UserConnectInfo;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.util.CLog;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class DoclaimAdapter extends BaseAdapter {

    private Context context;
    /**
     * Passed as the first argument to both BindDataOperationActivity start calls; the row entry's
     * own user id is the second.
     */
    private long userId;
    /**
     * Either list may be null, which every count in this class treats as an empty list.
     */
    private List<UserConnectInfo> claims;
    private List<UserConnectInfo> appeals;

    /**
     * View type ids must stay within 0 to VIEW_TYPE_COUNT - 1, as BaseAdapter requires for
     * recycling by type.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    public DoclaimAdapter(Context context, long userId, List<UserConnectInfo> claims, List<UserConnectInfo> appeals) {
        this.context = context;
        this.userId = userId;
        this.claims = claims;
        this.appeals = appeals;
    }

    @Override
    public int getCount() {
        int claimsize = claims == null ? 0 : claims.size();
        int appealsize = appeals == null ? 0 : appeals.size();
        // With no appeals there is no header either, so only claims are counted; for example 3
        // claims and 2 appeals give 3 + 2 + 1 = 6 rows, but 3 claims and no appeals give 3.
        if(appealsize == 0){
            return claimsize;
        }else{
            // claims, one appeal header row, then appeals
            return claimsize + appealsize + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a list entry; rows read their data through
        // NormalViewHolder.bind instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int claimsize = claims == null ? 0 : claims.size();
        // With no claims the header sits at position 0, which the next check would also catch
        // since claimsize is 0. The header is reached at claimsize only when appeals exist,
        // because getCount otherwise ends before that position; with 3 claims, position 3 is the
        // header.
        if (position == 0 && claimsize == 0){
            return VIEW_TYPE_HEADER;
        }
        if (position == claimsize) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The two row kinds inflate different layouts and store a matching holder in the tag; the
        // list hands back only a convertView of the same view type, which keeps these casts valid.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            AppealHeaderHolder headerHolder = null;
            if (convertView == null){
                headerHolder = new AppealHeaderHolder();
                convertView = View.inflate(context, R.layout.claim_appeal_header_item, null);
                headerHolder.bindViews(convertView);
                convertView.setTag(headerHolder);
            }else{
                headerHolder = (AppealHeaderHolder)convertView.getTag();
            }
        }else{
            NormalViewHolder normalHolder = null;

            if(convertView == null){
                normalHolder = new NormalViewHolder();
                convertView = View.inflate(context, R.layout.claim_list_item, null);
                normalHolder.bindViews(convertView);
                convertView.setTag(normalHolder);
            }else{
                normalHolder = (NormalViewHolder)convertView.getTag();
            }

            normalHolder.bind(position);
        }

        return convertView;
    }

    /**
     * Holds no views: the header layout is shown as inflated, with nothing bound per position.
     */
    public class AppealHeaderHolder{


        public AppealHeaderHolder() {

        }

        public void bindViews(View v) {

        }

    }

    public class NormalViewHolder {

        private View container;
        private TextView userName;
        private TextView leagueText;
        private TextView teamText;
        private CircleImageView icon;
        private TextView statusView;

        public NormalViewHolder() {

        }

        public void bind(int position) {
            int claimsize = claims == null ? 0 : claims.size();
            UserConnectInfo info;
            // Positions below the claim count read claims; later ones read appeals.
            if(position < claimsize){
                info = claims.get(position);
            }else{
                // Subtracts one more for the header row; with 3 claims, position 4 reads appeals
                // index 0.
                info = appeals.get(position - claimsize - 1);
            }

            // A null entry returns early, so a recycled row keeps whatever it last showed.
            if(info == null){
                return;
            }

            if(!TextUtils.isEmpty(info.getUserName())){
                userName.setVisibility(View.VISIBLE);
                userName.setText(info.getUserName());
            }else{
                userName.setVisibility(View.GONE);
            }


            // A count of exactly 1 shows only the name; otherwise a non-empty name is shown with
            // the count appended, and an empty name gives the no-league text whatever the count.
            // Team text below follows the same scheme.
            if(info.getLeagueCount() == 1){
                leagueText.setText("联赛：" + info.getLeagueName());
            }else if(!TextUtils.isEmpty(info.getLeagueName())){
                leagueText.setText("联赛：" +  info.getLeagueName() + "等" + info.getLeagueCount() + "个联赛");
            }else{
                leagueText.setText("无联赛");
            }

            if(info.getTeamCount() == 1){
                teamText.setText("球队：" + info.getTeamName());
            }else if(!TextUtils.isEmpty(info.getTeamName())){
                teamText.setText("球队：" + info.getTeamName() + "等" + info.getTeamCount() + "个球队");
            }else{
                teamText.setText("无球队");
            }

            CLog.d("claimtest", "Url:" + info.getHeadImgUrl());
            // The avatar URL is also logged under the tag claimtest before loading into the
            // circular view.
            LogoGlide.user(info.getHeadImgUrl()).into(icon);

            // Styling runs before the handlers are attached, so statuses 1 and 3 are already
            // clickable when their listeners go on.
            applyStatus(info.getStatus());

            // Only status 1 (claim auth) and status 3 (appeal) get a status handler, and each logs
            // an analytics event through UmengManager before starting its activity.
            if(info.getStatus() == 1){
                statusView.setOnClickListener((view) -> {
                    UmengManager.getInstance().onEvent(context, "A0511");
                    BindDataOperationActivity.startBindDataAuthActivity(context, userId, info.getUserId());
                });
            }else if(info.getStatus() == 3){
                statusView.setOnClickListener((view) -> {
                    UmengManager.getInstance().onEvent(context, "A0512");
                    BindDataOperationActivity.startBindDataAppealActivity(context, userId, info.getUserId());
                });
            }

            container.setOnClickListener((view) -> {
                context.startActivity(UserHomePageActivity.newIntent(context, info.getUserId(), info.getUserName(), true));
            });
        }

        /**
         * Must run once per inflated view before bind, since bind and applyStatus use these
         * fields.
         */
        public void bindViews(View v) {
            container = v.findViewById(R.id.claim_list_item_container);
            userName = (TextView)v.findViewById(R.id.user_name);
            leagueText = (TextView)v.findViewById(R.id.user_join_league);
            teamText = (TextView)v.findViewById(R.id.user_join_team);
            icon = (CircleImageView)v.findViewById(R.id.user_icon);
            statusView = (TextView)v.findViewById(R.id.user_claim_status);
        }

        /**
         * Each call first makes the button unclickable, and only 1 and 3 make it clickable again.
         * Statuses 1 and 3 get a 14sp button look in orange or dark blue, while 2 and 4 get plain
         * 12sp text on a transparent background. Any other status keeps the size, colour and text
         * left from the view's previous bind.
         */
        public void applyStatus(int status) {
            statusView.setClickable(false);

            switch (status){
                case 1:
                    statusView.setClickable(true);
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.chad.library.R.dimen.sp_14));
                    statusView.setTextColor(context.getResources().getColor(R.color.renleria_common_color_orange));
                    statusView.setBackgroundResource(R.drawable.grey_btn_selector);
                    statusView.setText(context.getResources().getString(R.string.renleria_claim_status_text_do_claim));
                    break;
                case 2:
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    statusView.setTextColor(context.getResources().getColor(R.color.text_head3));
                    statusView.setBackgroundColor(0x00000000);
                    statusView.setText(context.getResources().getString(R.string.renleria_claim_status_text_review));
                    break;
                case 3:
                    statusView.setClickable(true);
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(com.chad.library.R.dimen.sp_14));
                    statusView.setTextColor(context.getResources().getColor(R.color.renleria_common_color_dark_blue));
                    statusView.setBackgroundResource(R.drawable.grey_btn_selector);
                    statusView.setText(context.getResources().getString(R.string.renleria_claim_status_text_apply));
                    break;
                case 4:
                    statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,  context.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    statusView.setTextColor(context.getResources().getColor(R.color.text_head3));
                    statusView.setBackgroundColor(0x00000000);
                    statusView.setText(context.getResources().getString(R.string.renleria_claim_status_text_apply_ing));
                    break;
            }

        }

    }
}
