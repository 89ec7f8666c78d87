/*
 * Shows a scannable QR code that invites staff into one schedule. onCreate reads the schedule id
 * from the launching intent and loads the schedule and its league through MatchBiz. setupViews
 * then arranges the buttons, and showQRCode draws a 600-pixel code for the schedule invite link
 * inside ivSQ. Both link builders fill a WeChat OAuth template by string replacement and need the
 * schedule's server-side id. If that id is absent, they show a toast, close the screen and return
 * an empty string.
 */
package net.renleria.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import net.renleria.BaseActivity;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.EncodingHandler;
import net.renleria.util.ToastUtil;

/**
 * 增加 工作人员的时候用到的二维码
 */
public class EngineSQAty extends BaseActivity {

    @BindView(R.id.ivSQ)
    public LinearLayout ivSQ;
    @BindView(R.id.btnSave)
    public Button mSaveBtn;
    @BindView(R.id.btnShare)
    public Button mShareBtn;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Filled save first, then share, so setupViews reads index 0 as the save button and index 1 as
     * the share button.
     */
    public List<Button> shareButtons = new ArrayList<>();

    /**
     * Local schedule id taken from the intent; it is 0 when the extra is missing.
     */
    public Long scheduleId;
    public Schedule schedule;
    public League league;

    /**
     * Holds the last image produced by showQRCode.
     */
    public Bitmap qrBitmap;

    /**
     * Produces the same link as buildScheduleInviteUrl, but wrapped in an anchor tag. The anchor
     * text is the quoted league short name followed by a fixed label. It reads schedule and
     * league, so it must run after onCreate has loaded both.
     */
    private String buildLeagueInviteUrl() {
        // TARGET_URL has to be replaced before LEAGUE_ID and SEASON_ID, because the path inserted
        // there carries those tokens and SCHEDULE_ID for the later calls to fill. For example,
        // league 7, season 2 and server schedule 15 give the path __wx__inviteEngine__7__2__15.
        String url = "<a href=\"https://open.weixin.qq.com/connect/oauth2/authorize?appid=APPID&redirect_uri=http://WEB_ROOT/wx/entry/oauth/TARGET_URL/INFO_TYPE&response_type=code&scope=snsapi_userinfo&state=exampleState#wechat_redirect\">LEAGUE_NAME\u8054\u8d5b\u5de5\u4f5c\u4eba\u5458\u5165\u53e3</a>"
                .replace("APPID", "YOUR_WECHAT_APP_ID")
                .replace("WEB_ROOT", "www.sports-app.example")
                .replace("INFO_TYPE", "1")
                .replace("TARGET_URL", "__wx__inviteEngine__LEAGUE_ID__SEASON_ID__SCHEDULE_ID")
                .replace("LEAGUE_ID", schedule.getLeagueId() + "")
                .replace("SEASON_ID", schedule.getSeasonId() + "");


        // The local id is mapped to the server's id, because the server id is the one embedded in
        // the link.
        Long scheduleServerId = MatchBiz.getServerScheduleId(scheduleId);
        if (scheduleServerId == null) {
            ToastUtil.makeShortText(this, getString(R.string.tx_schedule_out_of_sync));
            // finish only asks the activity to close; this method still returns, and the caller
            // receives the empty string.
            finish();
            return "";
        }


        url = url.replace("SCHEDULE_ID", scheduleServerId + "");
        // The league short name goes into the anchor text wrapped in double quotes.
        url = url.replace("LEAGUE_NAME", "\"" + league.getLeagueShortName() + "\"");
        return url;

    }

    private String buildScheduleInviteUrl() {
        // Uses the same replacement order as the league variant, so the target path's tokens exist
        // before they are filled.
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=APPID&redirect_uri=http://WEB_ROOT/wx/entry/oauth/TARGET_URL/INFO_TYPE&response_type=code&scope=snsapi_userinfo&state=exampleState#wechat_redirect"
                .replace("APPID", "YOUR_WECHAT_APP_ID")
                .replace("WEB_ROOT", "www.sports-app.example")
                .replace("INFO_TYPE", "1")
                .replace("TARGET_URL", "__wx__inviteEngine__LEAGUE_ID__SEASON_ID__SCHEDULE_ID")
                .replace("LEAGUE_ID", schedule.getLeagueId() + "")
                .replace("SEASON_ID", schedule.getSeasonId() + "");


        Long scheduleServerId = MatchBiz.getServerScheduleId(scheduleId);
        if (scheduleServerId == null) {
            ToastUtil.makeShortText(this, getString(R.string.tx_schedule_out_of_sync));
            finish();
            return "";
        }


        url = url.replace("SCHEDULE_ID", scheduleServerId + "");
        return url;

    }

    private void showQRCode() {
        try {
            // Encodes the schedule link at 600 pixels. A WriterException is only printed, and ivSQ
            // then gets neither the caption nor the image.
            qrBitmap = EncodingHandler.createQRCode(buildScheduleInviteUrl(), 600);

            ImageView image = new ImageView(this);
            // Padding of 40 pixels left and right and 20 pixels top and bottom around the code.
            image.setPadding(40, 20, 40, 20);
            image.setImageBitmap(qrBitmap);

            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setPadding(0, 30, 0, 0);
            textView.setTextSize(14f);
            textView.setTextColor(getResources().getColor(R.color.text_gray));
            textView.setText(getString(R.string.tx_SQ_joinLeague));

            // The caption is added before the image, so it comes first in the container.
            ivSQ.addView(textView);
            ivSQ.addView(image);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public static Intent newIntent(Context packageContext, Long schedule_id) {
        Intent intent = new Intent(packageContext, EngineSQAty.class);
        // The key "scheduleId" must match the key that onCreate reads back.
        intent.putExtra("scheduleId", schedule_id);
        return intent;
    }

    public void setupViews() {
        tvTitle.setText(R.string.tx_wx_scan_to_join);
        shareButtons.add(mSaveBtn);
        shareButtons.add(mShareBtn);
        // The save button is hidden and only share is offered.
        shareButtons.get(0).setVisibility(View.GONE);
        shareButtons.get(1).setVisibility(View.VISIBLE);
        showQRCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_league_aty);
        ButterKnife.bind(this);
        this.setTitle(getString(R.string.tx_add_stuff));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        scheduleId = getIntent().getLongExtra("scheduleId", 0);
        // The schedule must load here, because the next line reads its league id.
        schedule = MatchBiz.scheduleDao.load(this.scheduleId);
        league = MatchBiz.leagueDao.load(schedule.getLeagueId());
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the action bar's up arrow, which simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnShare)
    public void shareSQ() {
        // Rebuilds the league link; when the server id is missing, this also shows the toast and
        // closes the screen.
        buildLeagueInviteUrl();
    }
}
