/*
 * Lets the user add a player to one team of a live schedule, either by picking a search result or
 * by saving the typed name as a local player. Typing updates the local-name row. From two
 * characters on, it runs a search that combines the players already stored for the schedule and
 * team with results from the player service, and it lists only remote players that are not already
 * stored. Either path inserts a SchedulePlayer and a PlayerStatistics row, records the choice for
 * getChosePlayer, and then triggers the host's back action. onCreateView must run first, because
 * it reads the arguments, loads the schedule and creates the list the handlers share.
 */
package net.renleria.schedulelive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.annimon.stream.Stream;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.Throw;
import net.renleria.assistant.R;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.PlayerService;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.SchedulePlayerDao;
import net.renleria.util.StringUtil;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.dialog.OneMessageDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class AddPlayerFrgmt extends Fragment {
    @BindView(R.id.search_keyword_et)
    public EditText mSeachManage;
    @BindView(R.id.cancel_text)
    public TextView mCancelText;
    @BindView(R.id.toprela)
    public RelativeLayout mToprela;
    @BindView(R.id.add_local)
    public LinearLayout mAddLocal;
    @BindView(R.id.local_player_name)
    public TextView mLocalPlayerName;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.iv_delete_icon)
    public ImageView mDelete;

    private SearchPlayerAdapter searchAdapter;
    /**
     * Shared by reference with searchAdapter. Clearing or refilling this list changes what the
     * adapter shows after notifyDataSetChanged.
     */
    private List<SchedulePlayer> players;
    public static final String TEAM_ID_ARG = "team_id";
    private final static String SCD_ID_ARG = "scd_id";
    private long teamId;
    private long scheduleId;
    /**
     * Set just before the inserts by either add path. It stays null until one of them runs.
     */
    private SchedulePlayer chosenPlayer;
    private Schedule schedule;
    /**
     * Also cancelled when the text drops below two characters, before the result list is emptied.
     */
    private Subscription searchSub;

    /**
     * Runs on every text change. Any text shows the clear icon and the add-local row, but only two
     * or more characters start a search. Example: typing "a" shows the row and empties the
     * results, while "ab" searches for "ab".
     */
    @OnTextChanged(R.id.search_keyword_et)
    public void searchChange(CharSequence s) {
        if (s.length() > 0) {
            mDelete.setVisibility(View.VISIBLE);
            mAddLocal.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
            mAddLocal.setVisibility(View.GONE);
        }
        mLocalPlayerName.setText(s.toString());
        if(s.length()>1){
            searchPlayers(s.toString());
        }else {
            if (searchSub != null) searchSub.unsubscribe();
            players.clear();
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the keyboard search action whenever the text is non-empty, so a one-character
     * keyword can still be searched this way. Returning true consumes the action; other actions
     * fall through.
     */
    @OnEditorAction(R.id.search_keyword_et)
    public boolean doSearch(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
            mLocalPlayerName.setText(v.getText());
            searchPlayers(v.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 保存添加的本地球员
     * @param scd
     */
    private void saveLocalPlayer(Schedule scd){
        // Builds the local player with a null id, the schedule's season, the id from
        // getLocalUserId and the typed name, plus an empty head path and lucky number 0. The
        // statistics row gets the LOCAL join state in lower case and the current time.
        SchedulePlayer schedulePlayer = new SchedulePlayer(null, scd.getSeasonId(), teamId,
                scheduleId, SchedulePlayer.getLocalUserId(), mLocalPlayerName.getText().toString(), "", 0, 1, false);
        chosenPlayer = schedulePlayer;
        PlayerStatistics playerStatistics = PlayerStatistics.initInScheduleLive(scd, chosenPlayer, teamId, PlayerStatistics.JoinState.LOCAL.toString().toLowerCase(), System.currentTimeMillis(), true, false, -1);
        // Both rows are written on the calling thread, before onBackPressed leaves the screen.
        Daos.scdPlayer.insert(schedulePlayer);
        Daos.pssDao.insert(playerStatistics);
        getActivity().onBackPressed();
    }

    /**
     * 搜索球员
     * @param keyword
     */
    private void searchPlayers(String keyword){
        Observable<List<SchedulePlayer>> o1, o2;
        // League schedules match stored rows by the schedule's season and search remote players by
        // season. Other schedules match stored rows with season 0 and search across the home and
        // away teams.
        if (schedule.isLeagueSchedule()) {
            // The stored-player query runs on an IO thread once it is subscribed. The remote
            // Observable comes ready-made from PlayerService.
            o1 = Observable.<List<SchedulePlayer>>create(subscriber -> queryLeaguePlayers(subscriber)).subscribeOn(Schedulers.io());
            o2 = PlayerService.getInstance().searchSeasonPlayer(schedule.getSeasonId(), keyword);
        } else {
            o1 = Observable.<List<SchedulePlayer>>create(subscriber -> queryTeamPlayers(subscriber)).subscribeOn(Schedulers.io());
            o2 = PlayerService.getInstance().searchTeamPlayer(schedule.getHomeTeamId(), schedule.getAwayTeamId(), keyword);
        }

        // zip emits one pair only after both sources finish; an error from either shows a toast.
        // An earlier search is cancelled first, so only the latest keyword fills the list.
        if (searchSub != null) searchSub.unsubscribe();
        // In each zipped pair, the stored rows are first and the remote rows are second;
        // onSearchResult reads them in that order.
        searchSub = Obs.io(Observable.zip(o1, o2, Pair::create))
                .subscribe(p -> onSearchResult(p),e->ErrorUtil.toast(e));
    }


    /**
     * Emits one list of stored players for this schedule, team and season, limited to IsDelete
     * false and State 1, and then completes. This gives zip exactly one item from this side.
     */
    private void queryLeaguePlayers(Subscriber subscriber){
        subscriber.onNext(Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.eq(schedule.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId),
                        SchedulePlayerDao.Properties.IsDelete.eq(false),
                        SchedulePlayerDao.Properties.State.eq(1),
                        SchedulePlayerDao.Properties.SeasonId.eq(schedule.getSeasonId()))
                .list());
        subscriber.onCompleted();
    }

    /**
     * Works the same as queryLeaguePlayers, except that SeasonId must equal 0.
     */
    private void queryTeamPlayers(Subscriber subscriber){
        subscriber.onNext(Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.eq(schedule.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId),
                        SchedulePlayerDao.Properties.IsDelete.eq(false),
                        SchedulePlayerDao.Properties.State.eq(1),
                        SchedulePlayerDao.Properties.SeasonId.eq(0))
                .list());
        subscriber.onCompleted();
    }


    /**
     * Gives remote results the schedule's season, so addSearchedPlayer copies that season into the
     * new SchedulePlayer.
     */
    private void applySeasonId(SchedulePlayer p){
        p.setSeasonId(schedule.getSeasonId());
    }

    /**
     * Keeps only remote players whose user id is not among the stored rows. Example: stored ids
     * [5, 8] and remote ids [5, 9, 12] leave 9 and 12. contains scans the stored list once for
     * each remote player.
     */
    private void onSearchResult(Pair<List<SchedulePlayer>, List<SchedulePlayer>> pair){

        List<Long> localPlayers = Stream.of(pair.first).map(SchedulePlayer::getUserId).toList();
        List<SchedulePlayer> remotePlayers = pair.second;

        /*
        * 给服务端查询出来的球员附上赛季ID
        * */
        Stream.of(remotePlayers).forEach(this::applySeasonId);

        // The shared list is cleared and refilled in place rather than replaced, because
        // searchAdapter holds the same reference.
        players.clear();
        List<SchedulePlayer> searchedPlayers = Stream.of(remotePlayers)
                .filterNot(p -> localPlayers.contains(p.getUserId()))
                .toList();
        players.addAll(searchedPlayers);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Clearing the text also fires searchChange with an empty string. That hides the add-local
     * row, cancels any search and empties the results.
     */
    private void onClearClick(View view){
        mDelete.setVisibility(View.GONE);
        mSeachManage.setText("");
    }

    /**
     * Arguments survive recreation of the fragment. readArguments reads them back and treats -1 as
     * missing.
     */
    public static AddPlayerFrgmt newInstance(long scdId, long teamId) {
        AddPlayerFrgmt addPlayerFrgmt = new AddPlayerFrgmt();
        Bundle args = new Bundle();
        args.putLong(SCD_ID_ARG, scdId);
        args.putLong(TEAM_ID_ARG, teamId);
        addPlayerFrgmt.setArguments(args);
        return addPlayerFrgmt;
    }

    private void addSearchedPlayer(SchedulePlayer p) {
        // Copies the picked player's season, user id, name, head path and lucky number into a new
        // row tied to this fragment's team and schedule, whatever team the result came from.
        SchedulePlayer schedulePlayer = new SchedulePlayer(null, p.getSeasonId(), teamId,
                scheduleId, p.getUserId(), p.getPlayerName(), p.getHeadPath(), p.getLuckyNumber(), 1, false);
        chosenPlayer = schedulePlayer;
        // SERVICE is the default join state, lower-cased in the same way saveLocalPlayer formats
        // LOCAL.
        String playerState = PlayerStatistics.JoinState.SERVICE.toString().toLowerCase();
        //本队球员且状态为3时按ACTIVE加入
        if (p.getTeamId().equals(teamId) && p.getState() == 3) {
            playerState = PlayerStatistics.JoinState.ACTIVE.toString().toLowerCase();
        }
        PlayerStatistics playerStatistics = PlayerStatistics.initInScheduleLive(schedule, chosenPlayer, teamId, playerState, System.currentTimeMillis(), true, false, -1);
        Daos.scdPlayer.insert(schedulePlayer);
        Daos.pssDao.insert(playerStatistics);
        getActivity().onBackPressed();
    }

    /**
     * Shows each player as name_teamName. It holds the fragment's list by reference and forwards
     * taps to the listener set through setAddPlayerListener; taps are ignored while no listener is
     * set.
     */
    public static class SearchPlayerAdapter extends RecyclerView.Adapter<SearchPlayerAdapter.VH> {

        private final Context context;
        private List<SchedulePlayer> players;
        private final long teamId;
        private AddPlayerChangeListener listener;

        public SearchPlayerAdapter(Context context, List<SchedulePlayer> players, long teamId) {
            this.context = context;
            this.players = players;
            this.teamId = teamId;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.list_one_text, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            SchedulePlayer p = players.get(position);
            // Players whose team id equals this fragment's team get an extra parenthesized label.
            // getTeamId is compared with equals, so it must not be null.
            if (p.getTeamId().equals(teamId)) {
                holder.mName.setText(String.format("%s_%s (%s)", p.getPlayerName(), p.getTeamName(), "已退役"));
            } else {
                holder.mName.setText(String.format("%s_%s", p.getPlayerName(), p.getTeamName()));
            }
            // Sets a new click listener on every bind, capturing the player at that position.
            holder.itemView.setOnClickListener(view -> onPlayerClick(p,view));
        }

        private void onPlayerClick(SchedulePlayer p,View view) {
            if (listener!=null){
                listener.addPlayer(p);
            }
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        /**
         * mName is filled by the generated VH binding when the constructor calls ButterKnife.bind.
         */
        public static class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            public TextView mName;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public void setAddPlayerListener(AddPlayerChangeListener searchPlayerAdapter) {
            listener = searchPlayerAdapter;
        }

        public interface AddPlayerChangeListener {
            void addPlayer(SchedulePlayer p);
        }
    }

    /**
     * Runs only while the add-local row is visible and the typed name is non-empty. The name is
     * compared exactly against every statistics row for this team and schedule. A match opens a
     * dialog and only its confirm button saves; with no match the player is saved directly.
     */
    @OnClick(R.id.add_local)
    public void addPlayer() {
        // Loads the schedule again rather than using the field, and passes it to saveLocalPlayer,
        // which takes its season id.
        final Schedule scd = Daos.scd.load(scheduleId);
        if (mAddLocal.isShown() && !TextUtils.isEmpty(mLocalPlayerName.getText())) {
            boolean isOneOfThem = false;
            // The ordering does not affect the result, because the loop only checks whether any
            // row has an equal name.
            List<PlayerStatistics> list = Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.TeamId.eq(teamId), PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId))
                    .orderDesc(PlayerStatisticsDao.Properties.IsFirst, PlayerStatisticsDao.Properties.IsPlay, PlayerStatisticsDao.Properties.PlayingStatus).orderAsc(PlayerStatisticsDao.Properties.JerseyNumber).list();
            for (int i = 0; i < list.size(); i++){
                if (TextUtils.equals(list.get(i).getPlayerName(), mLocalPlayerName.getText())){
                    isOneOfThem = true;
                    break;
                }
            }
            if (isOneOfThem){
                // The message uses the search box text, which searchChange has already copied into
                // mLocalPlayerName.
                OneMessageDialog oneMessageDialog = new OneMessageDialog(getActivity(),
                        StringUtil.getStringId(R.string.repeat_players_hint, mSeachManage.getText().toString())
                        , StringUtil.getStringId(R.string.add_hint), false);
                oneMessageDialog.show();
                oneMessageDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                    @Override
                    public void negativeClick() {

                    }

                    @Override
                    public void sureBtnClick() {
                        saveLocalPlayer(scd);
                    }
                });
                return;
            }
            saveLocalPlayer(scd);
        }
    }

    @OnClick(R.id.cancel_text)
    public void cancel() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Returns null until one of the add paths has run.
     */
    public SchedulePlayer getChosePlayer() {
        return chosenPlayer;
    }

    /**
     * -1 marks a missing id, both as the getLong default and in the check. Throw.missingArgs is
     * called when either id is missing.
     */
    private void readArguments(){
        scheduleId = getArguments().getLong(SCD_ID_ARG, -1);
        teamId = getArguments().getLong(TEAM_ID_ARG, -1);
        if (scheduleId == -1 || teamId == -1) {
            Throw.missingArgs(getArguments());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_player, container, false);
        ButterKnife.bind(this,view);
        // Order matters here. The arguments give scheduleId, which is used to load the schedule
        // every search reads. players must also exist before the adapter is built around it.
        readArguments();
        schedule = Daos.scd.load(scheduleId);
        mRv.setLayoutManager(new VerticalLayoutManager(getActivity()));
        players = new ArrayList<>();
        searchAdapter = new SearchPlayerAdapter(getActivity(), players, teamId);
        mRv.setAdapter(searchAdapter);
        mSeachManage.setHint(R.string.text_search_player);
        mDelete.setOnClickListener(e->onClearClick(e));
        searchAdapter.setAddPlayerListener(p-> addSearchedPlayer(p));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts on resume and ends on pause under the same page name, so the two
        // calls stay paired.
        MobclickAgent.onPageStart("添加球员");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加球员");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
