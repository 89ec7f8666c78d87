/*
 * Fills a list with action messages, one row per IActionMessage, and lets the user agree to,
 * reject or edit an application from its row. getView reuses or inflates the row and fills its VH.
 * It picks the icon loader by messageType, and configureActions then chooses the buttons from the
 * message's audience role, action id, action type and handle result. Agree and reject show a
 * shared progress dialog and subscribe to the message's agree() or reject() stream. On success
 * they write the new handle result into the Message and redraw the row as handled, and failures go
 * through handleActionError. Because the result is stored on the Message, later redraws of that
 * row keep the handled state.
 */
package net.renleria.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.leaguepage.TeamCountActivity;
import net.renleria.manager.UmengManager;
import net.renleria.message.actionmessage.IActionMessage;
import net.renleria.message.error.ApplicationCanceledException;
import net.renleria.message.error.ApplicationHandledExcetion;
import net.renleria.message.error.OverMaxManagedTeamCountException;
import net.renleria.message.error.PlayerCountLimitException;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.Nothing;
import net.renleria.teamjoinleague.EditApplyActivity;
import net.renleria.util.DynamicChange;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.OneMessageDialog;

public class ActionMessageAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is used directly. Rows read it by position, and handle results are written
     * into its Message objects.
     */
    private final List<IActionMessage> messages;
    /**
     * 1 loads a league logo, 2 a team logo and 3 a user image in getView. Only when it is 3 do
     * agree and reject log an analytics event.
     */
    private final int messageType;
    private final LayoutInflater inflater;
    /**
     * Created lazily by showProgress and reused afterwards, so every agree and reject in this
     * adapter shares one dialog.
     */
    private CustomProgressDialog progressDialog;

    public ActionMessageAdapter(Context context, List<IActionMessage> messages, int messageType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.messageType = messageType;
    }

    private void configureActions(final VH holder, final IActionMessage iActionMsg,
                                  final int position) {
        final Message msg = iActionMsg.getMessage();

        // The edit case needs audience role 2, action id 2, handle result 0 and action type 1. For
        // example, role 2, action 2, type 1 and result 0 shows only the edit button. The same
        // message with result 1 falls through to the handled layout.
        boolean isEditAction = 2 == msg.getAudienceRole()
                && 2 == msg.getActionId()
                && 0 == msg.getHandleResult()
                && 1 == msg.getActionType();

        //球员修改申请与其他类型消息展示不同
        if (isEditAction) {
            this.showEditButton(holder);
            holder.edit.setOnClickListener(view -> this.onEditClick(msg, position, view));
            // Returning here keeps the action type 1 branch below from replacing the edit layout.
            return;
        }

        if (1 == msg.getActionType()) {
            int hanldResult = msg.getHandleResult();

            // Result 0 still awaits a decision. Results 1 to 4 all draw the handled layout, but
            // applyHandledState sets status text only for 1 to 3, so 4 leaves the status text as
            // it was.
            switch (hanldResult) {
                case 0:
                    this.showAgreeRejectButtons(holder);
                    // Listeners are set again on each bind because the row view is reused, and
                    // each lambda must capture this row's message and holder.
                    holder.agree.setOnClickListener(view -> this.onAgreeClick(iActionMsg, msg, holder, view));
                    holder.reject.setOnClickListener(view -> this.onRejectClick(iActionMsg, msg, holder, view));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    this.applyHandledState(holder, msg);
                    break;
            }
        } else if (2 == msg.getActionType()) {
            // Action type 2 only informs: the text is grey and all buttons and the status are
            // hidden.
            setTextColors(holder, ContextCompat.getColor(context, R.color.text_gray));
            holder.status.setVisibility(View.INVISIBLE);
            holder.agree.setVisibility(View.INVISIBLE);
            holder.reject.setVisibility(View.INVISIBLE);
            holder.edit.setVisibility(View.INVISIBLE);
        }
    }

    private void startEditActivity(Message msg, int position) {
        // The edit screen receives the message id as an int and the list position.
        context.startActivity(EditApplyActivity.newIntent(context, msg.getMessageId().intValue(), position));
    }

    /**
     * Maps known failures to the UI. The team count limit offers an upgrade dialog,
     * already-handled and cancelled results update the row in place, the player count limit shows
     * the server's message, and anything else is toasted.
     */
    private void handleActionError(final VH holder, final Message msg, Throwable e) {
        new ApplicationActionErrorHanlder() {
            @Override
            public void onOverMaxManagedTeamCount(final OverMaxManagedTeamCountException e) {
                final OneMessageDialog oneMessageDialog = new OneMessageDialog(context,
                        R.string.league_limit, R.string.dialog_to_update, R.string.renleria_common_cancel_text);
                oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void sureBtnClick() {
                        Intent intent = new Intent(context, TeamCountActivity.class);
                        // The extra named currentTeamCount carries the exception's max team count.
                        intent.putExtra("currentTeamCount", e.getMaxTeamCount());
                        intent.putExtra("leagueId", msg.getLeagueId());
                        context.startActivity(intent);
                    }
                });
                oneMessageDialog.show();
            }

            @Override
            public void onApplicationHandled(ApplicationHandledExcetion e) {
                // The result reported in the exception is stored, so this row and later redraws
                // show that outcome instead of the buttons.
                msg.setHandleResult(e.getHandleResult());
                applyHandledState(holder, msg);
                Toaster.show(e.getMessage());
            }

            @Override
            public void onApplicationCanceled(ApplicationCanceledException e) {
                // 3 is the result that applyHandledState shows as canceled, and a redraw keeps it.
                msg.setHandleResult(3);
                applyHandledState(holder, msg);
                Toaster.show(R.string.appli_canceled_by_team_mgr);
            }

            @Override
            public void onPlayerCountLimitException(PlayerCountLimitException throwable) {
                Toaster.show(throwable.getMessage());
            }

            @Override
            public void onElse(Throwable e) {
                ErrorUtil.toast(e);
            }
        }.handle(e);
    }

    private void navigateToDetail(IActionMessage msg, int position, View v) {
        // The cast needs the adapter to be built with an Activity context, or a row click throws
        // ClassCastException.
        msg.navigateToDetail((Activity) context, position);
    }

    private void onEditClick(Message msg, int position, View v) {
        startEditActivity(msg, position);
    }

    private void onAgreeSuccess(Message msg, VH holder, Nothing nothing) {
        // The dialog is dismissed before the row is updated, whatever the result.
        this.dismissProgress();
        // 1 is drawn as agreed by applyHandledState, now and on later redraws.
        msg.setHandleResult(1);
        applyHandledState(holder, msg);
    }

    private void onAgreeError(final VH holder, final Message msg, Throwable error) {
        this.dismissProgress();
        // The dialog goes away first, so any upgrade dialog or toast from the error handler is not
        // covered by it.
        this.handleActionError(holder, msg, error);
    }

    private void onAgreeClick(IActionMessage msg, final Message message, final VH holder, View v) {
        // The progress dialog opens before the request, and both the success and the error
        // callback close it again.
        this.showProgress();
        if (messageType == 3){
            UmengManager.getInstance().onEvent(context,"A0702");
        }
        // The callbacks change views, so the thread they run on depends on the stream that agree()
        // returns.
        msg.agree().subscribe(nothing -> onAgreeSuccess(message, holder, nothing),
                error -> onAgreeError(holder, message, error));
    }

    private void onRejectSuccess(Message msg, VH holder, Nothing nothing) {
        this.dismissProgress();
        // 2 is drawn as rejected by applyHandledState.
        msg.setHandleResult(2);
        applyHandledState(holder, msg);
    }

    private void onRejectError(VH holder, final Message msg, Throwable error) {
        this.dismissProgress();
        this.handleActionError(holder, msg, error);
    }

    private void onRejectClick(IActionMessage msg, final Message message,
                               final VH holder, View v) {
        this.showProgress();
        if (messageType == 3) {
            UmengManager
                    .getInstance().onEvent(context, "A0703");
        }
        // Same flow as agree: the success callback stores result 2, and the error callback hands
        // off to handleActionError.
        msg.reject().subscribe(nothing -> onRejectSuccess(message, holder, nothing),
                error -> onRejectError(holder, message, error));
    }

    private void dismissProgress() {
        // The null check covers a dismiss that comes before showProgress has ever created the
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Title, content and time change color together, grey when handled or informational and black
     * when waiting on the user.
     */
    private void setTextColors(VH holder, int color) {
        holder.title.setTextColor(color);
        holder.content.setTextColor(color);
        holder.time.setTextColor(color);
    }

    private void showAgreeRejectButtons(VH holder) {
        setTextColors(holder, ContextCompat.getColor(context, R.color.text_black));
        holder.status.setVisibility(View.INVISIBLE);
        holder.agree.setVisibility(View.VISIBLE);
        holder.reject.setVisibility(View.VISIBLE);
        holder.edit.setVisibility(View.INVISIBLE);
    }

    private void showEditButton(VH holder) {
        setTextColors(holder, ContextCompat.getColor(context, R.color.text_black));
        holder.status.setVisibility(View.INVISIBLE);
        holder.agree.setVisibility(View.INVISIBLE);
        holder.reject.setVisibility(View.INVISIBLE);
        holder.edit.setVisibility(View.VISIBLE);
    }

    private void applyHandledState(VH holder, Message msg) {
        // Greys the text, hides every button and shows the status view. Only results 1, 2 and 3
        // set its text, as agreed, rejected and canceled.
        setTextColors(holder, ContextCompat.getColor(context, R.color.text_gray));
        holder.status.setVisibility(View.VISIBLE);
        holder.agree.setVisibility(View.INVISIBLE);
        holder.reject.setVisibility(View.INVISIBLE);
        holder.edit.setVisibility(View.INVISIBLE);

        switch (msg.getHandleResult()) {
            case 1:
                holder.status.setText(context.getString(R.string.agreed));
                break;
            case 2:
                holder.status.setText(context.getString(R.string.rejected));
                break;
            case 3:
                holder.status.setText(context.getString(R.string.canceled));
                break;
        }
    }

    @Override
    public int getCount() {
        // The count is read from the shared list on each call, so callers should call
        // notifyDataSetChanged after changing the list.
        return messages.size();
    }

    @Override
    public IActionMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VH holder;
        // A new row is inflated only when none is offered for reuse. The holder rides on the
        // view's tag, so a reused row skips the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_league_message, parent, false);
            holder = new VH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        final IActionMessage iActionMsg = messages.get(position);
        final Message msg = iActionMsg.getMessage();

        if (messageType == 1) {
            LogoGlide.league(msg.getHeadPath()).into(holder.icon);
        } else if (messageType == 2) {
            LogoGlide.team(msg.getHeadPath()).into(holder.icon);
        } else if (messageType == 3) {
            LogoGlide.user().into(holder.icon);
        }
        // An empty or null title falls back to the default title string.
        holder.title.setText(TextUtils.isEmpty(msg.getTitle()) ? context.getResources().getString(R.string.renleria_information_default_title) : msg.getTitle());
        holder.content.setText(msg.getBody());
        // A missing time blanks the field, so a reused row does not keep the previous message's
        // time.
        if (!TextUtils.isEmpty(msg.getCreateTime())) {
            holder.time.setText(new DynamicChange(context, msg.getCreateTime()).changeMatchTime());
        } else {
            holder.time.setText("");
        }
        // Buttons and status are chosen after the text, since configureActions may grey the colors
        // just set.
        configureActions(holder, iActionMsg, position);

        // A tap on the row, outside the buttons, opens the message detail for this position.
        holder.itemView.setOnClickListener(v -> navigateToDetail(iActionMsg, position, v));
        return convertView;
    }

    private void showProgress() {
        // Built on the first call, with touches outside the dialog unable to close it while a
        // request runs.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context, true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields in the constructor, so the
     * fields stay null until bind returns.
     */
    public static class VH {
        @BindView(com.lihang.R.id.title)
        public TextView title;
        @BindView(com.lihang.R.id.content)
        public TextView content;
        @BindView(com.lihang.R.id.icon)
        public CircleImageView icon;
        @BindView(com.lihang.R.id.time)
        public TextView time;
        @BindView(R.id.agree)
        public View agree;
        @BindView(R.id.reject)
        public View reject;
        @BindView(R.id.edit)
        public View edit;
        @BindView(R.id.status)
        public TextView status;
        /**
         * Not bound by id. It keeps the row's root view for the row click listener.
         */
        public final View itemView;

        public VH(View itemview) {
            this.itemView = itemview;
            ButterKnife.bind(this, itemview);
        }
    }
}
