/*
 * Shows a team's players as rows with jersey number, avatar, name and a status label. The label's
 * text, colours and click action follow the player's claim status. Tapping a claim or apply label
 * starts a chain: check for a logged-in account (otherwise open login), fetch the user's card
 * status, then query the user's self and child bindings. The result goes to the
 * OnAdapterItemBtnClick listener or becomes a hint. The operation code picked at the tap travels
 * through every step and arrives as a boolean that is true for apply. Tapping the row opens the
 * player's home page.
 */
package net.renleria.teampage.dapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.manager.LoginManager;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.pojo.PlayerWithClaimResponse;
import net.renleria.network.pojo.authentication.AuthenticationAffectionBindChild;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.usermainpage.UserNewInfo;
import net.renleria.util.CLog;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class TeamPlayerWithClaimAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {

    /**
     * Internal codes carried through the request chain; at the end only the comparison with
     * OPERATION_APPLY matters, turning into the listener's boolean.
     */
    private static final int OPERATION_CLAIM = 1;
    private static final int OPERATION_APPLY = 2;
    private Context context;
    /**
     * Stored as given; a null array yields zero rows in getItemCount.
     */
    private PlayerWithClaimResponse[] items;
    /**
     * May be null; bind-status results are then dropped before any dialog or hint.
     */
    private OnAdapterItemBtnClick listener;


    public TeamPlayerWithClaimAdapter(Context context, PlayerWithClaimResponse[] playerWithClaimResponses, OnAdapterItemBtnClick listener) {
        this.context = context;
        this.items = playerWithClaimResponses;
        this.listener = listener;
    }


    private void onUserInfoResponse(String playerName, long playerId, int operation, RestCodeResponse r) {
        // A null response falls back to card status 0, which is not the value 1 that later shows
        // the review hint. A non-null response is cast to UserNewInfo.
        int cardStatus = r == null ? 0 : ((UserNewInfo) r.getData()).getCardStatus();
        queryBindStatus(playerName, playerId, operation, cardStatus);
    }

    private void openPlayerHome(PlayerWithClaimResponse item, View view) {
        context.startActivity(UserHomePageActivity.newIntent(context, item.getUserId(),
                item.getPlayerName(), true));
    }

    /**
     * Acts only on state 1 with a non-null payload; state 0 and any other state do nothing.
     * Children take priority: with at least one child the multi-choose dialog opens whatever the
     * card status. With no children, card status 1 shows the review hint, a missing or nameless
     * self entry asks for authentication, and otherwise the listener gets the operation directly.
     * Example: no children, card status 0, self entry named, OPERATION_APPLY →
     * onOperationBtnClick(name, id, true).
     */
    private void onBindSelfChildResponse(int cardStatus, int operation, String playerName, long playerId, RESTResponse response) {
        switch (response.getState()) {
            case 1: {
                if (response.getObject() == null) {
                    return;
                }
                AuthenticationAffectionItem oneselfItem = ((AuthenticationAffectionBindChild) response.getObject()).getOneself();
                AuthenticationAffectionItem[] childArray = ((AuthenticationAffectionBindChild) response.getObject()).getChilds();
                // Checked before the child test, so without a listener even the review hint is
                // skipped.
                if (null == listener) {
                    return;
                }

                if (childArray != null && childArray.length != 0) {
                    listener.onPopupMultiChooseDialog(playerName, playerId, operation == OPERATION_APPLY, cardStatus, oneselfItem, childArray);
                } else {
                    if (cardStatus == 1) {
                        Toaster.show(R.string.renleria_authentication_is_review_hint);
                        return;
                    }
                    if (oneselfItem == null || TextUtils.isEmpty(oneselfItem.getName())) {
                        listener.onPopupDoAuthDialog(operation == OPERATION_APPLY);
                        return;
                    }
                    listener.onOperationBtnClick(playerName, playerId, operation == OPERATION_APPLY);
                }
                break;
            }
            case 0: {
                break;
            }
        }

    }

    private void onDoClaimClick(PlayerWithClaimResponse item, View view) {
        UmengManager.getInstance().onEvent(context, "A0901");
        // The row's user id is what travels down the chain as the player id, for both claim and
        // apply.
        performOperation(OPERATION_CLAIM, item.getPlayerName(), item.getUserId());
    }

    private void onApplyClaimClick(PlayerWithClaimResponse item, View view) {
        UmengManager.getInstance().onEvent(context, "A0902");
        performOperation(OPERATION_APPLY, item.getPlayerName(), item.getUserId());
    }

    /**
     * The login check comes first; without an account no request is made and the login screen
     * opens instead. Errors from either request are only logged, so the user sees nothing in that
     * case.
     */
    private void performOperation(int operation, String playerName, long playerId) {
        if (!AccountBiz.checkIfExistCurrentAccount())
            LoginManager.getInstance().toLogin(context);
        else {
            UserService.getInstance()
                    .getUserInfo(AccountBiz.queryCurrentUserId())
                    .subscribe(r -> onUserInfoResponse(playerName, playerId, operation, r),
                            e -> CLog.error("raytest", e.getMessage()));
        }
    }

    /**
     * Runs only after user info arrives, carrying the card status along so the final decision has
     * both results.
     */
    private void queryBindStatus(String playerName, long playerId, int operation, int cardStatus) {
        AuthenticationService.getInstance()
                .queryBindSelfChild()
                .subscribe(response -> onBindSelfChildResponse(cardStatus, operation, playerName, playerId, response),
                        throwable -> CLog.error("raytest", throwable.getMessage()));
    }

    /**
     * Each status sets text, colour, background and click action together so a recycled label
     * keeps nothing visible from its previous row; statuses without a case, such as 5, hide the
     * label.
     */
    private void bindStatusView(TextView playerStatus, PlayerWithClaimResponse item) {
        // Reset first because the default branch may have left this recycled label INVISIBLE.
        playerStatus.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case 1: {
                // 可以认领队员
                playerStatus.setText(context.getResources().getString(R.string.renleria_claim_status_text_do_claim));
                playerStatus.setTextColor(context.getResources().getColor(R.color.renleria_common_color_white));
                playerStatus.setBackgroundResource(R.drawable.common_orange_btn_selector);
                playerStatus.setOnClickListener(view -> onDoClaimClick(item, view));
            }
            break;
            case 2: {
                // 提交认领信息正在审核中
                playerStatus.setText(context.getResources().getString(R.string.renleria_claim_status_text_review));
                playerStatus.setTextColor(context.getResources().getColor(R.color.renleria_common_color_grey));
                // A transparent background replaces the button drawable a recycled label may
                // carry, and the empty listener replaces a claim or apply action it may still
                // hold.
                playerStatus.setBackgroundColor(0);
                playerStatus.setOnClickListener(view -> {

                });
            }
            break;
            case 3: {
                // 申请认领赛员
                playerStatus.setText(context.getResources().getString(R.string.renleria_claim_status_text_apply));
                playerStatus.setTextColor(context.getResources().getColor(R.color.renleria_common_color_white));
                playerStatus.setBackgroundResource(R.drawable.drak_blue_rect_btn);
                playerStatus.setOnClickListener(view -> onApplyClaimClick(item, view));
            }
            break;
            case 4: {
                // 申请审核中
                playerStatus.setText(context.getResources().getString(R.string.renleria_claim_status_text_apply_ing));
                playerStatus.setTextColor(context.getResources().getColor(R.color.renleria_common_color_grey));
                playerStatus.setBackgroundColor(0);
                playerStatus.setOnClickListener(view -> {

                });
            }
            break;
            case 6: {
                // 绑定数据
                playerStatus.setText(context.getResources().getString(R.string.renleria_has_bind_data_label_text));
                playerStatus.setTextColor(context.getResources().getColor(R.color.renleria_common_color_grey));
                playerStatus.setBackgroundColor(0);
                // Same reset as the review states: no background and an empty listener over any
                // earlier action.
                playerStatus.setOnClickListener((v) -> {

                });
            }
            break;
            default: {
                // INVISIBLE rather than GONE keeps the label's space, so row layout stays the
                // same.
                playerStatus.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView supplies positions below getItemCount, so the array is indexed directly.
        PlayerWithClaimResponse item = items[position];

        PlayerWithClaimDataViewHolder playerWithClaimDataViewHolder = (PlayerWithClaimDataViewHolder) holder;
        // Converted with String.valueOf; an int passed straight to setText would be read as a
        // string resource id.
        playerWithClaimDataViewHolder.mPlayerNumber.setText(String.valueOf(item.getJerseyNumber()));
        playerWithClaimDataViewHolder.mPlayerName.setText(item.getPlayerName());
        bindStatusView(playerWithClaimDataViewHolder.mPlayerStatus, item);

        LogoGlide.user(item.getHeadPath())
                .into(playerWithClaimDataViewHolder.mPlayerImageView);

        // Set on every bind so the captured item matches the row now shown in this recycled
        // holder.
        playerWithClaimDataViewHolder.mPlayerItemContent.setOnClickListener((v) -> {
            openPlayerHome(item, v);
        });


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_player_with_claim, parent,
                false);
        return new PlayerWithClaimDataViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items shift.
        return position;
    }


    public interface OnAdapterItemBtnClick {
        /**
         * Called when the user has no named self entry and no children; createIdentity is true for
         * apply.
         */
        void onPopupDoAuthDialog(boolean createIdentity);

        /**
         * Called whenever the user has bound children, with the card status and the self entry,
         * which may be null.
         */
        void onPopupMultiChooseDialog(String playerName,
                                      long playerId,
                                      boolean createIdentity,
                                      int cardStatus,
                                      AuthenticationAffectionItem oneself,
                                      AuthenticationAffectionItem[] anonChilds);

        /**
         * operation is true for apply and false for claim.
         */
        void onOperationBtnClick(String playerName, long playerId, boolean operation);
    }

    public static class PlayerWithClaimDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_number)
        public TextView mPlayerNumber;
        @BindView(R.id.player_name)
        public TextView mPlayerName;
        @BindView(R.id.player_status)
        public TextView mPlayerStatus;
        @BindView(R.id.player_icon)
        public CircleImageView mPlayerImageView;
        @BindView(R.id.player_item_content)
        public View mPlayerItemContent;

        public PlayerWithClaimDataViewHolder(View playerWithClaimData) {
            super(playerWithClaimData);
            // Fills the @BindView fields through the generated binding; the returned Unbinder is
            // not kept.
            ButterKnife.bind(this, playerWithClaimData);
        }
    }


}
