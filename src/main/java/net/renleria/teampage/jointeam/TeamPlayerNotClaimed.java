/*
 * Lists a team's players that can still be claimed and lets the current user claim one, or join
 * the team as a new player instead. onCreate reads the team id and an optional season id from the
 * intent. It then sets up a RecyclerView whose ClaimPlayerAdapter is wrapped by a header adapter.
 * loadPlayers fetches rows from PlayerService and chooses the endpoint by whether a season id was
 * given. A row's claim button requires a bound phone, may first save a user name through
 * UserService, and ends in startBindDataAuth. getResources and onConfigurationChanged together
 * hold the font scale at 1.
 */
package net.renleria.teampage.jointeam;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.BindDataOperationActivity;
import net.renleria.JoinTeamActivity;
import net.renleria.account.aty.BindPhoneActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.live.db.Player;
import net.renleria.network.Account;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.UserService;
import net.renleria.pojo.UploadPlayer;
import net.renleria.search.adapter.BaseAdapterInterface;
import net.renleria.util.AppManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.dialog.ClaimedDataDialog;
import net.renleria.view.dialog.NormalDialog;

public class TeamPlayerNotClaimed extends AppCompatActivity {

    /**
     * Intent extra keys read by readIntentExtras and written by both newIntent overloads. Both
     * hold long values.
     */
    public static final String EXTRA_TEAM_ID = "teamId";
    public static final String EXTRA_SEASON_ID = "seasonId";

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.new_join)
    public Button mNewJoin;

    /**
     * ClaimPlayerAdapter owns the player list. headerAdapter wraps it and is the adapter actually
     * set on mRecyclerView, so change notifications go through headerAdapter.
     */
    private ClaimPlayerAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    /**
     * loadingDialog covers the first player fetch, and submitDialog covers the user-name update
     * during a claim. Each callback dismisses the dialog it belongs to.
     */
    private CustomProgressDialog loadingDialog;
    private CustomProgressDialog submitDialog;

    /**
     * Filled from the intent extras. A seasonId of 0 means no season was passed, and it selects
     * the team-only endpoint in loadPlayers.
     */
    private long teamId;
    private long seasonId;

    /**
     * Section title row shown above the players. It is inflated once in onCreate and added through
     * addHeaderViewIfNeeded.
     */
    private View headerView;

    @OnClick(R.id.new_join)
    public void newJoin() {
        // JoinTeamActivity gets the team id as a String under the literal key "teamId". The season
        // id stays a long and is sent only when it is non-zero.
        Intent intent = new Intent(this, JoinTeamActivity.class);
        intent.putExtra("teamId", teamId + "");
        if (0 != seasonId) {
            intent.putExtra("seasonId", seasonId);
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_player_not_claimed);
        // Binding must come before the toolbar and list setup below, because those fields stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        mToolbarTitle.setText(R.string.apply_to_team);
        // The toolbar's own title is blanked so that only mToolbarTitle shows the screen title.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mRecyclerView.setLayoutManager(new VerticalLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list. Rows arrive later through onPlayersLoaded or
        // onClaimedPlayersLoaded.
        adapter = new ClaimPlayerAdapter(this, new ArrayList<>());
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(headerAdapter);
        headerView = LayoutInflater.from(this).inflate(R.layout.home_title, null, false);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.title_content);
        tvTitle.setText(R.string.claim_exist_player);
        // This must run after headerAdapter and headerView both exist; otherwise the null check
        // inside would skip adding the header.
        addHeaderViewIfNeeded();
        // Both dialogs are created before loadPlayers, because it shows loadingDialog at once.
        loadingDialog = CustomProgressDialog.createDialog(this, true);
        submitDialog = CustomProgressDialog.createDialog(this, false);
        submitDialog.setMessage("提交中");
        // The ids must be read before loadPlayers, which picks its request and its arguments from
        // them.
        readIntentExtras();
        loadPlayers();
    }

    /**
     * Adapter over a mutable list of Player rows. Its add and clear methods change the list
     * without notifying, so callers notify headerAdapter themselves, as onPlayersLoaded does.
     */
    public class ClaimPlayerAdapter extends RecyclerView.Adapter<ClaimPlayerAdapter.PlayerClaimVH>
            implements BaseAdapterInterface<Player> {

        private List<Player> players;
        private Typeface typeface;
        private final String fontPath = "fonts/futura_condensed.otf";


        public ClaimPlayerAdapter(Context context, List<Player> players) {
            this.players = players;
            // The typeface is loaded from assets once per adapter and reused for the number in
            // every row.
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }

        @Override
        public void add(Player item) {
            players.add(item);
        }

        @Override
        public void add(int index, Player item) {
            players.add(index, item);
        }

        @Override
        public void addAll(List<Player> items) {
            players.addAll(items);
        }

        @Override
        public void clearAll() {
            players.clear();
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so a row's id changes whenever rows shift.
            return position;
        }

        @Override
        public boolean isEmpty() {
            return players.isEmpty();
        }

        @Override
        public void onBindViewHolder(PlayerClaimVH holder, int position) {
            final Player claimItem = players.get(position);
            // The lucky number is shown with a fixed suffix; for example, 7 becomes "7号".
            holder.mPlayerNumber.setText(claimItem.getLuckyNumber() + "号");
            holder.mPlayerNumber.setTypeface(typeface);
            LogoGlide.user(claimItem.getHeadPath()).into(holder.mPlayerIcon);
            holder.mPlayerName.setText(claimItem.getPlayerName());
            // A new listener is set on every bind, so a recycled holder claims the player now at
            // its position, not the one it showed before.
            holder.mClaimButton.setOnClickListener(v -> onClaimClick(claimItem, v));
        }

        /**
         * Without a bound phone number, only the bind-phone prompt appears. Otherwise a
         * confirmation dialog opens, and confirming either goes straight to startBindDataAuth or
         * first saves a user name.
         */
        private void onClaimClick(Player claimPlayer, View view) {
            if (AccountBiz.queryCurrentPhone() != null) {
                ClaimedDataDialog claimedDataDialog = new ClaimedDataDialog(TeamPlayerNotClaimed.this,
                        StringUtil.getStringId(R.string.claimed_data_dialog_hint), StringUtil.getStringId(R.string.confirm_data),
                        StringUtil.getStringId(R.string.renleria_common_cancel_text));
                // userName is read once here. The listener below branches on this captured value,
                // not on any name set later.
                String userName = AccountBiz.queryCurrentUser().getUserName();
                // The flag is true exactly when the current user name is empty. In that case
                // sureBtnClick below expects a name typed into the dialog.
                if (!TextUtils.isEmpty(userName)) {
                    claimedDataDialog.setUserName(userName, false);
                } else {
                    claimedDataDialog.setUserName(userName, true);
                }
                claimedDataDialog.showOneMessageDialog();
                claimedDataDialog.setOnDialogClckListener(new ClaimedDataDialog.dialogClickListener() {
                    @Override
                    public void sureBtnClick(String inputUserName) {
                        // An existing name skips the update request and goes on to authorization
                        // at once.
                        if (!TextUtils.isEmpty(userName)) {
                            startBindDataAuth(claimPlayer);
                            claimedDataDialog.dismissDialog();
                        } else {
                            // If the typed name is empty, the dialog stays open and a hint toast
                            // is shown; nothing is sent.
                            if (!TextUtils.isEmpty(inputUserName)) {
                                // The typed name is used as both the user name and the player name
                                // for the current user id.
                                UploadPlayer uploadPlayer = new UploadPlayer();
                                uploadPlayer.setUserId(AccountBiz.queryCurrentUserId());
                                uploadPlayer.setUserName(inputUserName);
                                uploadPlayer.setPlayerName(inputUserName);
                                submitDialog.show();
                                // The dialog closes right after the request is sent, without
                                // waiting for the reply. onUpdateResponse or onUpdateError handles
                                // the outcome, and both dismiss submitDialog.
                                UserService.getInstance().updateUserInfo(uploadPlayer)
                                        .subscribe(response1 -> onUpdateResponse(claimPlayer, response1), TeamPlayerNotClaimed.this::onUpdateError);
                                claimedDataDialog.dismissDialog();
                            } else Toaster.show(R.string.real_player_hint_name);
                        }
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
            } else {
                showBindPhoneHint();
            }
        }


        @Override
        public ClaimPlayerAdapter.PlayerClaimVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params without attaching it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_claim_item, parent, false);
            return new PlayerClaimVH(view);
        }

        public class PlayerClaimVH extends RecyclerView.ViewHolder {

            @BindView(R.id.player_number)
            public TextView mPlayerNumber;

            @BindView(R.id.player_name)
            public TextView mPlayerName;

            @BindView(R.id.player_icon)
            public CircleImageView mPlayerIcon;

            @BindView(R.id.claim_button)
            public Button mClaimButton;

            public PlayerClaimVH(View itemView) {
                super(itemView);
                // Assigns the four row fields once per holder; they are reused each time the
                // holder is rebound.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void onUpdateResponse(Player claimPlayer, RESTResponse response1) {
        submitDialog.dismiss();
        // Only a non-null response with state 1 goes on to authorization. Any other result just
        // closes the progress dialog.
        if (response1 != null && response1.getState() == 1) {
            startBindDataAuth(claimPlayer);
        }
    }

    private void onUpdateError(Throwable e) {
        submitDialog.dismiss();
        ErrorUtil.toast(e);
    }

    /**
     * Rows are appended, not substituted for the existing list. onCreate calls loadPlayers only
     * once, so the list starts empty.
     */
    private void onPlayersLoaded(List<Player> players) {
        loadingDialog.dismiss();
        adapter.addAll(players);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * When CollectionUtil reports the list empty, the adapter is left untouched and only the
     * header shows.
     */
    private void onClaimedPlayersLoaded(List<Player> claimPlayers) {
        loadingDialog.dismiss();
        if (!CollectionUtil.isEmpty(claimPlayers)) {
            adapter.addAll(claimPlayers);
            headerAdapter.notifyDataSetChanged();
        }
    }

    private void onLoadError(Throwable error) {
        loadingDialog.dismiss();
        ErrorUtil.toast(error);
    }

    private void onClaimedLoadError(Throwable error) {
        loadingDialog.dismiss();
        ErrorUtil.toast(error);
    }

    private void loadPlayers() {
        loadingDialog.show();
        // For example, newIntent(c, 42) leaves seasonId at 0 and fetches the unclaimed players of
        // team 42. newIntent(c, 42, 7) instead sends both ids as strings, "42" and "7", to the
        // league endpoint.
        if (seasonId == 0) {
            PlayerService.getInstance().getNotClaimedTeamPlayers(teamId)
                    .subscribe(this::onPlayersLoaded, this::onLoadError);
        } else {
            PlayerService.getInstance().getClaimedLeagueTeamPlayer("" + teamId, "" + seasonId)
                    .subscribe(this::onClaimedPlayersLoaded, this::onClaimedLoadError);
        }
    }

    private void readIntentExtras() {
        // Missing extras default to 0.
        teamId = getIntent().getLongExtra(EXTRA_TEAM_ID, 0);
        seasonId = getIntent().getLongExtra(EXTRA_SEASON_ID, 0);
    }

    private void addHeaderViewIfNeeded() {
        // Prevents a second header if this runs again while a header is already attached.
        if (headerAdapter != null && headerAdapter.getHeaderView() == null) {
            headerAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Omits the season extra, so the screen loads by team only.
     */
    public static Intent newIntent(Context c, long teamId) {
        Intent i = new Intent(c, TeamPlayerNotClaimed.class);
        i.putExtra(EXTRA_TEAM_ID, teamId);
        return i;
    }

    public static Intent newIntent(Context c, long teamId, long seasonId) {
        Intent i = new Intent(c, TeamPlayerNotClaimed.class);
        i.putExtra(EXTRA_TEAM_ID, teamId);
        i.putExtra(EXTRA_SEASON_ID, seasonId);
        return i;
    }

    private void onNavigationClick(View view) {
        TeamPlayerNotClaimed.this.finish();
    }

    // Keeps the font scale fixed at 1 regardless of the system setting
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only a different scale is rewritten. For example, a system scale of 1.3 is reset to 1,
        // and the Resources object is updated in place so later lookups see it. At scale 1 nothing
        // changes.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the scale of 1 to the activity's Resources before the superclass handles the
        // new configuration.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shown when no phone is bound. Confirming opens BindPhoneActivity on top without finishing
     * this screen, so the user can return here and try the claim again.
     */
    private void showBindPhoneHint() {
        NormalDialog normalDialog = new NormalDialog(TeamPlayerNotClaimed.this, StringUtil.getStringId(R.string.bind_phone_hint),
                StringUtil.getStringId(R.string.go_bind_phone_hint));
        normalDialog.showTimeDialog();
        normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                Intent intent = new Intent();
                intent.putExtra("createItem", "userBottom");
                intent.setClass(TeamPlayerNotClaimed.this, BindPhoneActivity.class);
                startActivity(intent);
                // Pairs this bottom slide-in with the slide-out used in finish.
                TeamPlayerNotClaimed.this.overridePendingTransition(R.anim.slide_in_from_bottom, -1);
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    private void startBindDataAuth(Player claimPlayer) {
        // Both ids are narrowed to int before the call: the account uid by a cast, and the
        // player's user id through intValue. Only their low 32 bits are passed.
        BindDataOperationActivity.startBindDataAuthActivity(this, (int) Account.uid(), claimPlayer.getUserId().intValue());
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the bottom slide-out replaces the default exit
        // animation; the toolbar back arrow also ends here.
        overridePendingTransition(-1, R.anim.slide_out_to_bottom);
    }
}
