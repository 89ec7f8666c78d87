/*
 * Adds a locally created player to a simulated match's team roster, using the name typed into the
 * search box. Typing shows or hides the clear icon and the add row and mirrors the text into a
 * label. Tapping the add row computes a fresh negative user id and checks the team's roster for
 * the same name. It then inserts a PlayerStatistics row through MatchBiz.playerStatisticsDao,
 * returning RESULT_OK to the caller. The team id arrives as an intent extra and selects both the
 * roster and the stored team name.
 */
package net.renleria.simulation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.util.StringUtil;
import net.renleria.view.dialog.OneMessageDialog;

public class SimAddPlayerActivity extends AppCompatBaseActivity {

    @BindView(R.id.search_keyword_et)
    public EditText mSeachManage;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;
    @BindView(R.id.cancel_text)
    public TextView mCancelText;
    @BindView(R.id.local_player_name)
    public TextView mLocalPlayerName;
    @BindView(R.id.add_local)
    public LinearLayout mAddLocal;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.progressBar1)
    public LinearLayout mProgressBar1;
    /**
     * Filled from the intent extra in onCreate; insertPlayer stores Long.MAX_VALUE as the schedule
     * id rather than this field.
     */
    private Long scheduleId = 0L;
    /**
     * Read from the "teamId" intent extra; it scopes the duplicate-name query and is written into
     * each new record.
     */
    private Long teamId = 0L;

    @OnClick(R.id.add_local)
    public void addPlayer() {
        // Blank or whitespace-only text adds nothing, though the later name comparison and the
        // stored name use the untrimmed text.
        if (mSeachManage.getText().toString().trim().length() > 0) {
            Long userId = -1L;
            // Local players get negative user ids, one below the smallest id stored so far
            List<PlayerStatistics> tempPS = MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.UserId.isNotNull()).orderAsc(PlayerStatisticsDao.Properties.UserId).limit(1).list();
            // With no stored id the new id is -1. With smallest stored id -5 the new id is -6;
            // with 12 it is -1.
            if (!tempPS.isEmpty()) {
                userId = tempPS.get(0).getUserId();
                // A null id is treated as 0, which the next line turns into -1, the same result as
                // a 0 id.
                if (userId == null)
                    userId = 0L;
                userId = userId > 0 ? -1L : userId - 1L;
            }
            // Candidates are players with IsPlay true, LeagueId Long.MAX_VALUE and the current
            // team, which are the values insertPlayer writes for local players.
            boolean isExist = false;
            for (PlayerStatistics ps : MatchBiz.playerStatisticsDao.queryBuilder()
                    .where(PlayerStatisticsDao.Properties.IsPlay.eq(true),
                            PlayerStatisticsDao.Properties.LeagueId.eq(Long.MAX_VALUE),
                            PlayerStatisticsDao.Properties.TeamId.eq(teamId))
                    .orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list()) {
                // The comparison is exact and case-sensitive, so "Li" and "li " count as different
                // players.
                if (TextUtils.equals(ps.getPlayerName(), mSeachManage.getText().toString())) {
                    isExist = true;
                    break;
                }

            }
            if (isExist) {
                // On a name clash the user is asked whether to add anyway; confirming inserts a
                // second player with the same name but a new id, and the negative button leaves
                // the screen open unchanged.
                OneMessageDialog oneMessageDialog = new OneMessageDialog(this, StringUtil.getStringId(R.string.repeat_players_hint, mSeachManage.getText().toString()),
                        StringUtil.getStringId(R.string.add_hint), false);
                oneMessageDialog.show();
                // The lambda-like listener can only capture effectively final locals, and userId
                // is reassigned above, so a final copy is taken.
                Long finalUserId = userId;
                oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick() {
                        insertPlayer(finalUserId);
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            } else {
                insertPlayer(userId);
            }


        }
    }

    private void insertPlayer(Long userId) {
        // League, season and schedule ids are all Long.MAX_VALUE, marking the row as a simulation
        // entry; teamId Long.MAX_VALUE picks the first team name literal, any other id the second,
        // and the jersey number starts at 0.
        PlayerStatistics playerStatistics = createPlayerStatistics(Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                teamId, teamId == Long.MAX_VALUE ? "模拟一队" : "模拟二队", mSeachManage.getText().toString(), 0, userId);
        // insertOrReplace overwrites any row with the same key rather than failing on a conflict.
        MatchBiz.playerStatisticsDao.insertOrReplace(playerStatistics);
        setResult(RESULT_OK);
        finish();

    }

    private void clearSearch(View view) {
        mSeachManage.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_player);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Both extras default to 0 when the caller omits them.
        teamId = getIntent().getLongExtra("teamId", 0L);
        scheduleId = getIntent().getLongExtra("scheduleId", 0L);

        mSeachManage.setHint(R.string.text_search_player);

        // Clearing the text fires searchChange with an empty sequence, which hides the clear icon
        // and the add row again.
        mDelete.setOnClickListener(v -> clearSearch(v));
    }

    private PlayerStatistics createPlayerStatistics(Long leagueId, Long seasonId, Long scheduleId, Long teamId, String teamName,
                                                    String playerName, Integer jersey, Long userId) {
        // Positional constructor: league, season, schedule, team, team name, user id, player name
        // and jersey go to their slots, all statistic counters start at 0, and the remaining flags
        // and strings get fixed defaults including "join".
        return new PlayerStatistics(null, leagueId, seasonId, null,
                scheduleId, teamId, teamName, null,
                null, userId, playerName, jersey, null,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, null,
                0, 0, null, 0,
                0, null, 0,
                false, true, "", 0L,
                "", "join", false);
    }

    @OnEditorAction(R.id.search_keyword_et)
    public boolean doSearch(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action with non-empty text is consumed; any other action
        // returns false so the editor keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(v.getText())) {
                mLocalPlayerName.setText(v.getText());
                return true;
            }
        }
        return false;
    }

    @OnTextChanged(R.id.search_keyword_et)
    public void searchChange(CharSequence charSequence) {
        if (charSequence.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
            mAddLocal.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
            mAddLocal.setVisibility(View.GONE);
        }
        // The label always mirrors the current text, including clearing it when the box is
        // emptied.
        mLocalPlayerName.setText(charSequence.toString());
    }

    @OnClick(R.id.cancel_text)
    public void cancel() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to onPageEnd matches the one in onResume so MobclickAgent can pair
        // the start and end of the visit.
        MobclickAgent.onPageEnd("模拟添加球员");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("模拟添加球员");
        MobclickAgent.onResume(this);
    }

    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // toggleSoftInput flips the keyboard's state, with HIDE_NOT_ALWAYS passed as the hide
            // flag.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
