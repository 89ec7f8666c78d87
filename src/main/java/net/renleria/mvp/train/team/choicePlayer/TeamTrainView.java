/*
 * Custom layout for the squad selection screen. It binds its child views after inflation, turns
 * clicks and name edits into presenter calls, and shows what the presenter sends back: squad
 * names, the player list or an empty hint, and a confirm dialog. The visibility of mFinishChoice
 * marks the screen's mode. While it is visible a squad is being picked, and adding players or
 * starting the match is refused with a hint. Clicks and name changes reach no presenter until
 * setPresenter has run.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.train.team.TeamTrainModel;
import net.renleria.view.dialog.OneMessageDialog;

public class TeamTrainView extends RelativeLayout implements BaseInterface {
    @BindView(com.lihang.R.id.title)
    public TextView mTitle;
    @BindView(R.id.add_player)
    public ImageView mAddPlayer;
    @BindView(R.id.edit_team_train_a)
    public EditText mEditTeamA;
    @BindView(R.id.edit_team_train_b)
    public EditText mEditTeamB;
    @BindView(R.id.btn_team_train_finish)
    public Button mFinishChoice;
    @BindView(R.id.btn_team_train_choice_a)
    public Button mBtnA;
    @BindView(R.id.btn_team_train_choice_b)
    public Button mBtnB;
    @BindView(R.id.team_train_player_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.team_train_no_player_hint)
    public TextView mEmptyView;
    @BindView(R.id.team_train_bottom_layout)
    public LinearLayout mBottomLayout;

    private OneMessageDialog hintDialog;
    /**
     * Set through setPresenter and null until then; the handlers check for null.
     */
    public ChoicePlayerPresenter presenter;
    public TeamTrainView(Context context) {
        super(context);
    }

    public TeamTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 改变分队名字
     */
    private void changeSquadName(CharSequence s, Long squadId) {
        if (presenter == null) {
            return;
        }
        presenter.changeName(s, squadId);
    }
    /**
     * The cursors stay hidden until the user taps a name field, which choiceView handles.
     */
    private void initViews() {
        mTitle.setText(R.string.team_train_choice_player);
        mAddPlayer.setVisibility(VISIBLE);
        mEditTeamA.setCursorVisible(false);
        mEditTeamB.setCursorVisible(false);
        hintDialog = new OneMessageDialog(getContext(), "谨慎选择分队球员，在开启比赛后将不能再添加或选择球员", "开启比赛", "重新选择");
        // Confirming the dialog starts the match; the negative button does nothing here.
        hintDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (presenter == null) {
                    return;
                }
                presenter.startLive();
            }

            @Override
            public void negativeClick() {
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_team_train_finish, R.id.start_live, R.id.add_player, R.id.edit_team_train_a, R.id.edit_team_train_b,
            R.id.btn_team_train_choice_a, R.id.btn_team_train_choice_b})
    public void choiceView(View v) {
        if (presenter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_player:
                // A visible finish button means a squad is still being picked.
                if (mFinishChoice.getVisibility() == VISIBLE) {
                    Toaster.show(R.string.confirm_finish_choice_player);
                } else {
                    presenter.addPlayer();
                }
                break;
            case R.id.back:
                presenter.back();
                break;
            case R.id.btn_team_train_choice_a:
                // Picking squad A or B swaps the A and B buttons for the finish button, and tells
                // the presenter which squad taps now assign to.
                mFinishChoice.setVisibility(VISIBLE);
                mBtnA.setVisibility(GONE);
                mBtnB.setVisibility(GONE);
                presenter.choiceSquadId(TeamTrainModel.ID_TEAM_A);
                break;
            case R.id.btn_team_train_choice_b:
                mFinishChoice.setVisibility(VISIBLE);
                mBtnA.setVisibility(GONE);
                mBtnB.setVisibility(GONE);
                presenter.choiceSquadId(TeamTrainModel.ID_TEAM_B);
                break;
            case R.id.btn_team_train_finish:
                mBtnA.setVisibility(VISIBLE);
                mBtnB.setVisibility(VISIBLE);
                mFinishChoice.setVisibility(GONE);
                // Finishing returns the selection to the bench, which makes the presenter reload
                // the players.
                presenter.choiceSquadId(TeamTrainModel.ID_BENCH);
                break;
            case R.id.edit_team_train_a:
                mEditTeamA.setCursorVisible(true);
                break;
            case R.id.edit_team_train_b:
                mEditTeamB.setCursorVisible(true);
                break;
            case R.id.start_live:
                if (mFinishChoice.getVisibility() == VISIBLE) {
                    Toaster.show(R.string.confirm_finish_choice_player);
                } else {
                    // Both squad names must be non-empty before presenter.checkCondition runs.
                    if (!TextUtils.isEmpty(mEditTeamA.getText()) && !TextUtils.isEmpty(mEditTeamB.getText())) {
                        presenter.checkCondition();
                    } else {
                        Toaster.show(R.string.squad_name_cant_null);
                    }
                }
                break;
        }
    }

    /**
     * Shows the list and the bottom bar and hides the empty hint; showEmptyHint does the reverse.
     */
    public void hideEmptyHint() {
        mEmptyView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        mBottomLayout.setVisibility(VISIBLE);
    }
    /**
     * 名字改变
     */
    @OnTextChanged(value = R.id.edit_team_train_a, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEditTeamA(CharSequence s) {
        // An empty name shows a hint but is still passed on to the presenter.
        if (TextUtils.isEmpty(s)) {
            Toaster.show(R.string.squad_name_cant_null);
        }
        changeSquadName(s, TeamTrainModel.ID_TEAM_A);
    }

    /**
     * 名字改变
     */
    @OnTextChanged(value = R.id.edit_team_train_b, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEditTeamB(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            Toaster.show(R.string.squad_name_cant_null);
        }
        changeSquadName(s, TeamTrainModel.ID_TEAM_B);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must happen here, after the children are inflated and before initViews uses
        // them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = (ChoicePlayerPresenter) presenter;
    }

    /**
     * setText fires the after-text-changed handlers, so each name loaded here is also sent back
     * through changeName.
     */
    public void setSquadName(String squadA, String squadB) {
        mEditTeamA.setText(squadA);
        mEditTeamB.setText(squadB);
    }

    /**
     * 无球员
     */
    public void showEmptyHint() {
        mEmptyView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        mBottomLayout.setVisibility(GONE);
    }
    public void showHintDialog() {
        // hintDialog is null only if initViews has not run yet.
        if (hintDialog != null) {
            hintDialog.show();
        }
    }
    @Override
    public View getView() {
        return this;
    }
}
