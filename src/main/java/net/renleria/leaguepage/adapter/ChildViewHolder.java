/*
 * Renders one row of a standings table, either the column header or one team's row, with one set
 * of columns chosen by league format. bindView takes the rank record, a context for colors and
 * fonts, whether the row is last, and the format string. "3VS3" selects the 3v3 columns and any
 * other value selects the 5v5 ones. Team rows show rank, logo, name, win/loss and stats for that
 * format, with fallback text when values are empty or setting them throws.
 */
package net.renleria.leaguepage.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.db.SeasonTeamRank;
import net.renleria.util.DisplayUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;

public class ChildViewHolder extends BaseViewHolder {

    @BindView(R.id.title_5v5)
    public LinearLayout llTitle5Lay;
    @BindView(R.id.title_3v3)
    public LinearLayout llTitle3Lay;
    @BindView(R.id.content_5v5)
    public LinearLayout content5Lay;
    @BindView(R.id.content_3v3)
    public LinearLayout content3Lay;
    @BindView(R.id.ran_content_title)
    public LinearLayout ranContentTitle;
    @BindView(R.id.rank_text)
    public TextView rankText;
    @BindView(R.id.team_icon)
    public CircleImageView teamIcon;
    @BindView(R.id.team_name)
    public TextView teamName;
    @BindView(R.id.win_text)
    public TextView winText;
    @BindView(R.id.score_text)
    public TextView mScoreText;
    @BindView(R.id.mean_point)
    public TextView mMeanPoint;
    @BindView(R.id.percent_text)
    public TextView outcome_rate;
    @BindView(R.id.margin_points)
    public TextView margin_points;
    @BindView(R.id.total_point)
    public TextView pointText;
    @BindView(R.id.ran_content)
    public LinearLayout ranContent;
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.childe_diver)
    public View childeDiver;
    @BindView(R.id.last_item)
    public View lastItem;


    public ChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindView(final SeasonTeamRank itemData, final Context context,boolean is_last, String leagueFormat) {

        // A value of 1 marks the header row. Header rows leave every team field untouched, since
        // ranContent is hidden for them.
        if (itemData.isTitle() == 1) {
            //区分5V5 和 3V3 积分榜表头
            ranContentTitle.setVisibility(View.VISIBLE);
            ranContent.setVisibility(View.GONE);
            // leagueFormat must be non-null, or equals throws; the same test picks the team-row
            // columns below.
            if(leagueFormat.equals("3VS3")){
                llTitle3Lay.setVisibility(View.VISIBLE);
                llTitle5Lay.setVisibility(View.GONE);
            }else {
                llTitle3Lay.setVisibility(View.GONE);
                llTitle5Lay.setVisibility(View.VISIBLE);
            }
        } else {
            // The last row shows lastItem in place of the divider. Both views are set on every
            // bind because holders are recycled.
            if (is_last) {
                lastItem.setVisibility(View.VISIBLE);
                childeDiver.setVisibility(View.GONE);
            } else {
                lastItem.setVisibility(View.GONE);
                childeDiver.setVisibility(View.VISIBLE);
            }
            ranContentTitle.setVisibility(View.GONE);
            ranContent.setVisibility(View.VISIBLE);
            if(leagueFormat.equals("3VS3")){
                content3Lay.setVisibility(View.VISIBLE);
                content5Lay.setVisibility(View.GONE);
                // Appending "" produces a String, so setText treats the value as text and never as
                // a resource id.
                mScoreText.setText(itemData.getScore()+"");
                mMeanPoint.setText(itemData.getAverageScore()+"");
            }else {
                content3Lay.setVisibility(View.GONE);
                content5Lay.setVisibility(View.VISIBLE);
                // The win rate is wins over wins plus losses, passed to DisplayUtil.accuracy with
                // 1 as the last argument; for "7" and "3" that is accuracy(7.0, 10.0, 1). Both
                // counts must parse as numbers, because Double.valueOf throws on null, empty or
                // non-numeric strings and nothing here catches it.
                String ratesString = DisplayUtil.accuracy(Double.valueOf(itemData.getWinCount()),
                        (Double.valueOf(itemData.getWinCount()) + Double.valueOf(itemData.getLoseCount())), 1);
                outcome_rate.setTypeface(TypefaceUtil.get(context,"ziti.ttf"));
                outcome_rate.setText(ratesString);
                //初始化净胜分
                margin_points.setTypeface(TypefaceUtil.get(context, "ziti.ttf"));
                // If setting the margin throws, the cell shows "-" instead.
                try{
                    margin_points.setText(itemData.getScoringMargin());
                }catch (Exception e){
                    margin_points.setText("-");
                }
                pointText.setTypeface(TypefaceUtil.get(context,"ziti.ttf"));
                // An empty or null point shows "0", and so does a failure while setting it.
                if(!TextUtils.isEmpty(itemData.getPoint())){
                    try {
                        pointText.setText(itemData.getPoint());
                    }catch (Exception e){
                        pointText.setText("0");
                    }
                }else {
                    pointText.setText("0");
                }

            }

            // The logo is reloaded on every bind, so a recycled holder never keeps the previous
            // team's image.
            LogoGlide.team(itemData.getTeamLogo()).into(teamIcon);
            rankText.setText(itemData.getRanking());

            rankText.setTypeface(TypefaceUtil.get(context, "ziti.ttf"));

            //占不同颜色
            if (!TextUtils.isEmpty(itemData.getRanking()) && Integer.parseInt(itemData.getRanking()) <= 5) {
                rankText.setTextColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
            } else {
                rankText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            teamName.setText(itemData.getTeamName());

            winText.setTypeface(TypefaceUtil.get(context,"ziti.ttf"));

            // The win/loss text is set only when both counts are present; otherwise winText is
            // cleared.
            if(!TextUtils.isEmpty(itemData.getWinCount())&& !TextUtils.isEmpty(itemData.getLoseCount())){
                String scoreStr = itemData.getWinCount() + "/" + itemData.getLoseCount();
                // The span start is the win count's length plus one, the index just past the
                // slash; for "12/4" that is 3, where the loss count begins.
                SpannableString spannableString=StringUtil.getSpannableString(itemData.getWinCount().length() + 1,scoreStr, R.color.text_gray, context);
                winText.setText(spannableString);
            }else {
                winText.setText("");
            }

            // An empty listener makes the row clickable, so taps on it are consumed here and no
            // action runs.
            ranContent.setOnClickListener(v -> {});
        }
    }

}
