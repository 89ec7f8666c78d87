/*
 * Shows a centred dialog for entering the two scores of a match. It fills each side's name and
 * avatars from a MatchListEntry and lets each score be typed or stepped with add and reduce
 * buttons. On confirm it closes and passes both scores, both participant ids and the match id to
 * the subclass's enter method. The typed text and the leftScore and rightScore fields stay in step
 * both ways: the text watchers parse typed text into the fields. The buttons change the fields and
 * write them back as text, which fires the watchers again.
 */
package renleria.live.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Description：录入比分
 */
public abstract class EnterScorePop extends CenterPopupView implements View.OnClickListener {

    /**
     * The constructor casts the given context to Activity, so building this popup from any other
     * kind of context throws ClassCastException; it is used for the screen and status-bar
     * measurements.
     */
    private Activity activity;
    /**
     * Participant 0 of this match fills the left side and participant 1 the right; when it is
     * null, initPopupContent leaves names and avatars as the layout defines them.
     */
    private MatchListEntry matchData;

    private ImageView mIvLeftReduce;
    private EditText mEtLeftScore;
    /**
     * Current left score as last parsed or stepped; it is 0 both when the field is empty and when
     * it holds 0.
     */
    private int leftScore = 0;
    private ImageView mIvRightReduce;
    private EditText mEtRightScore;
    /**
     * Right-side counterpart of leftScore, kept by the same rules.
     */
    private int rightScore = 0;

    public EnterScorePop(@NonNull @NotNull Context context, MatchListEntry matchData) {
        super(context);
        this.activity = (Activity) context;
        this.matchData = matchData;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_enter_score;
    }

    /**
     * Caps the dialog height at the screen height minus two status-bar heights, e.g. a 2400 px
     * screen with an 80 px status bar gives 2240 px.
     */
    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(activity) - XPopupUtils.getStatusBarHeight(activity.getWindow()) * 2);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        CircleImageView mIvLogoLeft1 = findViewById(R.id.mIvLogoLeft1);
        CircleImageView mIvLogoLeft2 = findViewById(R.id.mIvLogoLeft2);
        CircleImageView mIvLogoLeft3 = findViewById(R.id.mIvLogoLeft3);
        RelativeLayout mRelLogoLeftNumBg = findViewById(R.id.mRelLogoLeftNumBg);
        TextView mTvLogoLeftNum = findViewById(R.id.mTvLogoLeftNum);
        TextView mTvLeftName = findViewById(R.id.mTvLeftName);
        mIvLeftReduce = findViewById(R.id.mIvLeftReduce);
        ImageView mIvLeftAdd = findViewById(R.id.mIvLeftAdd);
        mEtLeftScore = findViewById(R.id.mEtLeftScore);
        CircleImageView mIvLogoRight1 = findViewById(R.id.mIvLogoRight1);
        CircleImageView mIvLogoRight2 = findViewById(R.id.mIvLogoRight2);
        CircleImageView mIvLogoRight3 = findViewById(R.id.mIvLogoRight3);
        RelativeLayout mRelLogoRightNumBg = findViewById(R.id.mRelLogoRightNumBg);
        TextView mTvLogoRightNum = findViewById(R.id.mTvLogoRightNum);
        TextView mTvRightName = findViewById(R.id.mTvRightName);
        mIvRightReduce = findViewById(R.id.mIvRightReduce);
        ImageView mIvRightAdd = findViewById(R.id.mIvRightAdd);
        mEtRightScore = findViewById(R.id.mEtRightScore);
        TextView mTvCancel = findViewById(R.id.mTvCancel);
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mEtLeftScore.setFilters(AppUtils.length3Filters);
        mEtRightScore.setFilters(AppUtils.length3Filters);
        // Keeps leftScore in step with the field: non-empty text is parsed and shown at size 20,
        // while empty text resets the score to 0, greys the reduce icon and drops the size to 12.
        // It also fires when onClick calls setText, so the button path and the typing path end in
        // the same state.
        mEtLeftScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNotEmpty(s.toString())) {
                    leftScore = Integer.parseInt(s.toString());
                    mEtLeftScore.setTextSize(20);
                    // Only a typed value other than 0 turns the reduce icon black; a typed 0
                    // leaves the icon as it was.
                    if (leftScore != 0) {
                        mIvLeftReduce.setImageResource(R.drawable.icon_reduce_black);
                    }
                } else {
                    leftScore = 0;
                    mIvLeftReduce.setImageResource(R.drawable.icon_reduce_grey);
                    mEtLeftScore.setTextSize(12);
                }
            }
        });
        // Mirrors the left watcher for the right field, updating rightScore and mIvRightReduce
        // with the same sizes and icons.
        mEtRightScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isNotEmpty(s.toString())) {
                    rightScore = Integer.parseInt(s.toString());
                    mEtRightScore.setTextSize(20);
                    if (rightScore != 0) {
                        mIvRightReduce.setImageResource(R.drawable.icon_reduce_black);
                    }
                } else {
                    rightScore = 0;
                    mIvRightReduce.setImageResource(R.drawable.icon_reduce_grey);
                    mEtRightScore.setTextSize(12);
                }
            }
        });
        // One handler, onClick, serves all six buttons and tells them apart by view id.
        mIvLeftReduce.setOnClickListener(this);
        mIvLeftAdd.setOnClickListener(this);
        mIvRightReduce.setOnClickListener(this);
        mIvRightAdd.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Names and avatars are filled only for a match with a non-empty participant list, and
        // indexes 0 and 1 are then both read, so the list is expected to hold both sides.
        if (matchData != null && !CollectionUtil.isEmpty(matchData.getParticipantList())) {
            mTvLeftName.setText(matchData.getParticipantList().get(0).getParticipantName());
            mTvRightName.setText(matchData.getParticipantList().get(1).getParticipantName());
            // Project type 1 shows each side's member avatars; any other type shows a single
            // participant logo per side.
            if (matchData.getProjectType() == 1) {
                if (!CollectionUtil.isEmpty(matchData.getParticipantList().get(0).getParticipantMemberList())) {
                    List<ParticipantMemberListEntry> leftPersonList = matchData.getParticipantList().get(0).getParticipantMemberList();
                    // One to three members each get an avatar slot; with four or more only two
                    // avatars are shown and the count badge holds the rest.
                    int size = leftPersonList.size();
                    if (size == 1) {
                        LogoGlide.user(leftPersonList.get(0).getLogo()).into(mIvLogoLeft1);
                        mIvLogoLeft1.setVisibility(View.VISIBLE);
                        mIvLogoLeft2.setVisibility(View.GONE);
                        mIvLogoLeft3.setVisibility(View.GONE);
                        mRelLogoLeftNumBg.setVisibility(View.GONE);
                    } else if (size == 2) {
                        LogoGlide.user(leftPersonList.get(0).getLogo()).into(mIvLogoLeft1);
                        LogoGlide.user(leftPersonList.get(1).getLogo()).into(mIvLogoLeft2);
                        mIvLogoLeft1.setVisibility(View.VISIBLE);
                        mIvLogoLeft2.setVisibility(View.VISIBLE);
                        mIvLogoLeft3.setVisibility(View.GONE);
                        mRelLogoLeftNumBg.setVisibility(View.GONE);
                    } else if (size == 3) {
                        LogoGlide.user(leftPersonList.get(0).getLogo()).into(mIvLogoLeft1);
                        LogoGlide.user(leftPersonList.get(1).getLogo()).into(mIvLogoLeft2);
                        LogoGlide.user(leftPersonList.get(2).getLogo()).into(mIvLogoLeft3);
                        mIvLogoLeft1.setVisibility(View.VISIBLE);
                        mIvLogoLeft2.setVisibility(View.VISIBLE);
                        mIvLogoLeft3.setVisibility(View.VISIBLE);
                        mRelLogoLeftNumBg.setVisibility(View.GONE);
                    } else {
                        LogoGlide.user(leftPersonList.get(0).getLogo()).into(mIvLogoLeft1);
                        LogoGlide.user(leftPersonList.get(1).getLogo()).into(mIvLogoLeft2);
                        mIvLogoLeft1.setVisibility(View.VISIBLE);
                        mIvLogoLeft2.setVisibility(View.VISIBLE);
                        mIvLogoLeft3.setVisibility(View.GONE);
                        mRelLogoLeftNumBg.setVisibility(View.VISIBLE);
                        // The badge counts the members left out, e.g. 5 members show two avatars
                        // and "+3".
                        mTvLogoLeftNum.setText("+" + (size - 2));
                    }
                }
                // Same avatar layout as the left side, applied to participant 1 with the
                // right-hand views.
                if (!CollectionUtil.isEmpty(matchData.getParticipantList().get(1).getParticipantMemberList())) {
                    List<ParticipantMemberListEntry> rightPersonList = matchData.getParticipantList().get(1).getParticipantMemberList();
                    int size = rightPersonList.size();
                    if (size == 1) {
                        LogoGlide.user(rightPersonList.get(0).getLogo()).into(mIvLogoRight1);
                        mIvLogoRight1.setVisibility(View.VISIBLE);
                        mIvLogoRight2.setVisibility(View.GONE);
                        mIvLogoRight3.setVisibility(View.GONE);
                        mRelLogoRightNumBg.setVisibility(View.GONE);
                    } else if (size == 2) {
                        LogoGlide.user(rightPersonList.get(0).getLogo()).into(mIvLogoRight1);
                        LogoGlide.user(rightPersonList.get(1).getLogo()).into(mIvLogoRight2);
                        mIvLogoRight1.setVisibility(View.VISIBLE);
                        mIvLogoRight2.setVisibility(View.VISIBLE);
                        mIvLogoRight3.setVisibility(View.GONE);
                        mRelLogoRightNumBg.setVisibility(View.GONE);
                    } else if (size == 3) {
                        LogoGlide.user(rightPersonList.get(0).getLogo()).into(mIvLogoRight1);
                        LogoGlide.user(rightPersonList.get(1).getLogo()).into(mIvLogoRight2);
                        LogoGlide.user(rightPersonList.get(2).getLogo()).into(mIvLogoRight3);
                        mIvLogoRight1.setVisibility(View.VISIBLE);
                        mIvLogoRight2.setVisibility(View.VISIBLE);
                        mIvLogoRight3.setVisibility(View.VISIBLE);
                        mRelLogoRightNumBg.setVisibility(View.GONE);
                    } else {
                        LogoGlide.user(rightPersonList.get(0).getLogo()).into(mIvLogoRight1);
                        LogoGlide.user(rightPersonList.get(1).getLogo()).into(mIvLogoRight2);
                        mIvLogoRight1.setVisibility(View.VISIBLE);
                        mIvLogoRight2.setVisibility(View.VISIBLE);
                        mIvLogoRight3.setVisibility(View.GONE);
                        mRelLogoRightNumBg.setVisibility(View.VISIBLE);
                        mTvLogoRightNum.setText("+" + (size - 2));
                    }
                }
            } else {
                // Other project types put the participant's own logo in the first slot and hide
                // the other slots and the badge.
                LogoGlide.user(matchData.getParticipantList().get(0).getParticipantLogo()).into(mIvLogoLeft1);
                mIvLogoLeft1.setVisibility(View.VISIBLE);
                mIvLogoLeft2.setVisibility(View.GONE);
                mIvLogoLeft3.setVisibility(View.GONE);
                mRelLogoLeftNumBg.setVisibility(View.GONE);
                LogoGlide.user(matchData.getParticipantList().get(1).getParticipantLogo()).into(mIvLogoRight1);
                mIvLogoRight1.setVisibility(View.VISIBLE);
                mIvLogoRight2.setVisibility(View.GONE);
                mIvLogoRight3.setVisibility(View.GONE);
                mRelLogoRightNumBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvLeftReduce:
                // At 0 the reduce button only clears the field and greys its icon, so the score
                // never goes below 0.
                if (leftScore == 0) {
                    mIvLeftReduce.setImageResource(R.drawable.icon_reduce_grey);
                    mEtLeftScore.setText("");
                    mEtLeftScore.setTextSize(12);
                } else {
                    // Stepping down to 0 shows an empty field rather than "0", matching the
                    // watcher's empty state; e.g. 1 becomes 0 and clears the field, while 3
                    // becomes 2 and shows "2".
                    leftScore -= 1;
                    if (leftScore == 0) {
                        mIvLeftReduce.setImageResource(R.drawable.icon_reduce_grey);
                        mEtLeftScore.setText("");
                        mEtLeftScore.setTextSize(12);
                    } else {
                        mEtLeftScore.setText(String.valueOf(leftScore));
                        mEtLeftScore.setTextSize(20);
                    }
                }
                break;
            case R.id.mIvLeftAdd:
                // The new value is written back as text, which re-runs the watcher and parses the
                // same number back into leftScore.
                leftScore += 1;
                mIvLeftReduce.setImageResource(R.drawable.icon_reduce_black);
                mEtLeftScore.setText(String.valueOf(leftScore));
                mEtLeftScore.setTextSize(20);
                break;
            // Same rules as the left reduce button: no going below 0, and 0 is shown as an empty
            // field.
            case R.id.mIvRightReduce:
                if (rightScore == 0) {
                    mIvRightReduce.setImageResource(R.drawable.icon_reduce_grey);
                    mEtRightScore.setText("");
                    mEtRightScore.setTextSize(12);
                } else {
                    rightScore -= 1;
                    if (rightScore == 0) {
                        mIvRightReduce.setImageResource(R.drawable.icon_reduce_grey);
                        mEtRightScore.setText("");
                        mEtRightScore.setTextSize(12);
                    } else {
                        mEtRightScore.setText(String.valueOf(rightScore));
                        mEtRightScore.setTextSize(20);
                    }
                }
                break;
            case R.id.mIvRightAdd:
                // Same as the left add button: the count grows by one, the reduce icon turns black
                // and the text is rewritten.
                rightScore += 1;
                mIvRightReduce.setImageResource(R.drawable.icon_reduce_black);
                mEtRightScore.setText(String.valueOf(rightScore));
                mEtRightScore.setTextSize(20);
                break;
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // Both score fields must be filled before submitting. An empty field cannot be
                // confirmed and the popup stays open, while a typed score of 0 is accepted.
                if (!StringUtil.isNotEmpty(mEtLeftScore.getText().toString())) {
                    // The field text is checked rather than leftScore, because leftScore is 0 both
                    // for an empty field and for a typed 0.
                    Toaster.show("请填写分数");
                    return;
                }
                if (!StringUtil.isNotEmpty(mEtRightScore.getText().toString())) {
                    Toaster.show("请填写分数");
                    return;
                }
                // The popup is dismissed first, and submitScore runs only after the dismissal
                // finishes, so enter is called once the dialog is gone.
                dismissWith(() -> submitScore());
                break;
        }
    }

    /**
     * Sends the scores held in the fields rather than re-reading the text, with participant 0 as
     * the left id, participant 1 as the right id, and the match id.
     */
    private void submitScore() {
        enter(leftScore, rightScore
                , matchData.getParticipantList().get(0).getId()
                , matchData.getParticipantList().get(1).getId()
                , matchData.getId());
    }

    /**
     * Receives the confirmed result; leftId and rightId are the ids of participants 0 and 1 of the
     * match given to the constructor.
     */
    abstract public void enter(int leftScore, int rightScore, long leftId, long rightId, long matchId);
}
