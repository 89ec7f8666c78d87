/*
 * Shows a QR code inviting someone to become a league administrator. onCreate reads the league id
 * from the intent and calls setupViews, which sets the title and has showQRCode encode a WeChat
 * OAuth link at 600 pixels into ivSQ. The link carries the league id and, as the inviter, the
 * current user's id.
 */
package net.renleria.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;

import net.renleria.BaseActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.util.EncodingHandler;

public class LeagueAdminSQAty extends BaseActivity {

    @BindView(R.id.ivSQ)
    public ImageView ivSQ;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * Taken from the intent; it is 0 when the extra is missing.
     */
    public Long leagueId;

    public Bitmap qrBitmap;

    private String buildInviteUrl() {

        // The redirect target sits percent-encoded (%3a, %2f) inside the template, so the inserted
        // league id and user id become encoded path segments of that redirect. For example, league
        // 12 yields ...inviteLeagueAdmin%2f12%2f followed by the user id.
        return "https://open.weixin.qq.com/connect/oauth2/authorize?appid=APPID&redirect_uri=http%3a%2f%2fWEB_ROOT%2fwx%2finviteLeagueAdmin%2fLEAGUE_ID%2fINVITED_BY&response_type=code&scope=snsapi_userinfo&state=exampleState#wechat_redirect"
                .replace("APPID","YOUR_WECHAT_APP_ID")
                .replace("WEB_ROOT","www.sports-app.example")
                .replace("LEAGUE_ID",leagueId+"")
                .replace("INVITED_BY", AccountBiz.queryCurrentUserId());


    }

    private void showQRCode(){
        try {
            qrBitmap = EncodingHandler.createQRCode(buildInviteUrl(), 600);
            ivSQ.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public static Intent newIntent(Context packageContext, Long leagueId) {
        Intent intent = new Intent(packageContext, LeagueAdminSQAty.class);
        // The key "leagueId" must match the key read in onCreate.
        intent.putExtra("leagueId", leagueId);
        return intent;
    }


    public void setupViews(){

        tvTitle.setText(R.string.tx_invite_admin);
        showQRCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.join_league_aty);
        ButterKnife.bind(this);
        this.setTitle(getString(R.string.tx_invite_admin));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Read after the views are bound and before setupViews, which builds the link from it.
        leagueId  = getIntent().getLongExtra("leagueId",0);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
