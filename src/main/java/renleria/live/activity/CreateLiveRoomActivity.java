/*
 * Runs one screen for both creating a new live room and editing an existing one, chosen by the
 * "from" intent extra: "0" means create, and any other value means edit. initData fills the form
 * from the intent's room entry, while the text-change handlers keep the character counters and the
 * name-length hint up to date. The submit button validates the form, shows a loading dialog and
 * sends JSON built from the form, the selected admin ids, and league and season ids from the
 * league helper. Admin choice and welcome-message editing happen in child screens whose results
 * arrive in onActivityResult. A 200 response posts a change event and closes the screen.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;

import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.PositionBean;
import renleria.live.entry.param.CreateLiveRoomNoIdParam;
import renleria.live.entry.param.CreateLiveRoomParam;
import renleria.live.manager.LiveService;

public class CreateLiveRoomActivity extends BaseActivity {

    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_create_room_create)
    public TextView tvCreateRoomCreate;
    @BindView(R.id.et_create_room_name)
    public EditText etCreateRoomName;
    @BindView(R.id.tv_create_room_nameCount)
    public TextView tvCreateRoomNameCount;
    @BindView(R.id.tv_create_room_msg)
    public TextView tvCreateRoomMsg;
    @BindView(R.id.et_create_room_intro)
    public EditText etCreateRoomIntro;
    @BindView(R.id.tv_create_room_introCount)
    public TextView tvCreateRoomIntroCount;
    @BindView(R.id.mSwitch)
    public Switch mSwitch;
    @BindView(R.id.tv_create_room_chooseAdmin)
    public TextView tvCreateRoomChooseAdmin;
    @BindView(R.id.rel_create_room_liveAdmin)
    public RelativeLayout relCreateRoomLiveAdmin;
    @BindView(R.id.rel_create_room_liveMonitor)
    public RelativeLayout relCreateRoomLiveMonitor;
    @BindView(R.id.rel_create_room_userEnterText)
    public RelativeLayout relCreateRoomUserEnterText;
    @BindView(R.id.ll_edit_room)
    public LinearLayout llEditRoom;

    //    来源：0=创建，1=修改
    private String fromType;
    /**
     * Holds the gift switch state through onGiftSwitchChanged, and submitRoom sends this field
     * rather than reading the switch. The listener is attached before initData calls setChecked,
     * so the initial state is captured; if setChecked(false) changes nothing, the default false
     * already matches.
     */
    private boolean giftSwitchOn;
    /**
     * Holds the room being edited, which is null in create mode or when the extra is absent;
     * onRoomDetailLoaded replaces it after the welcome-message screen returns.
     */
    private LiveRoomEntry roomEntry;
    /**
     * Request code for the admin chooser, compared in onActivityResult to route its result.
     */
    private int chooseAdminRequestCode = 106;
    /**
     * Zero-based positions handed back to the admin chooser so it can preselect them;
     * onActivityResult rebuilds this list from the returned map keys minus one.
     */
    private ArrayList<PositionBean> selectedPositions = new ArrayList<>();
    /**
     * Admin user ids sent on submit; a non-empty list also sets the admin flag argument to 1.
     */
    private ArrayList<Integer> selectedAdminIds = new ArrayList<>();
    /**
     * Request code for the welcome-message editor; its OK result triggers a room detail reload.
     */
    private int messageRequestCode = 136;
    /**
     * Supplies the league and season ids for both request types; validateInput refuses to submit
     * when the season is null.
     */
    private LeagueInfoModel leagueInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_live_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        commonTitleView.setLeftImageViewClickListener(this::onBackClick);
        etCreateRoomName.setFilters(AppUtils.NAME_INPUT_FILTERS);
        etCreateRoomIntro.setFilters(AppUtils.INTRO_INPUT_FILTERS);
        // The listener is attached before either branch below calls setChecked, so the default-on
        // state in create mode reaches giftSwitchOn.
        mSwitch.setOnCheckedChangeListener(this::onGiftSwitchChanged);
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (getIntent() != null) {
            fromType = getIntent().getStringExtra("from");
            roomEntry = (LiveRoomEntry) getIntent().getSerializableExtra("liveDetailEntry");
            // TextUtils.equals tolerates a null extra, so a missing "from" value falls into the
            // edit branch.
            if (TextUtils.equals(fromType, "0")) {
                commonTitleView.setCenterTitle("创建直播间");
                tvCreateRoomCreate.setText("创建完成");
                relCreateRoomLiveMonitor.setVisibility(View.GONE);
                relCreateRoomUserEnterText.setVisibility(View.GONE);
                mSwitch.setChecked(true);// 默认创建直播间要打开打赏功能
            } else {
                commonTitleView.setCenterTitle("编辑直播间");
                tvCreateRoomCreate.setText("确认修改");
                relCreateRoomLiveMonitor.setVisibility(View.VISIBLE);
                relCreateRoomUserEnterText.setVisibility(View.VISIBLE);
                if (roomEntry != null) {
                    etCreateRoomName.setText(roomEntry.getName());
                    etCreateRoomIntro.setText(roomEntry.getIntroduction());
                    // Shows "全体人员" when the entry has no admin ids; otherwise it shows the count,
                    // so 3 ids display as "3人".
                    tvCreateRoomChooseAdmin.setText((roomEntry.getAdminUserIdList() == null || roomEntry.getAdminUserIdList().size() == 0) ? "全体人员" : roomEntry.getAdminUserIdList().size() + "人");
                    if (roomEntry.getAdminUserIdList() != null) {
                        // Seeds the selection so that saving without opening the chooser resubmits
                        // the room's existing admins.
                        selectedAdminIds.addAll(roomEntry.getAdminUserIdList());
                    }
                    mSwitch.setChecked(roomEntry.isGiftSwitch());
                    // Hides the admin row unless the entry says the current user may set admins.
                    relCreateRoomLiveAdmin.setVisibility(roomEntry.isCurrentUserCanSetStudioAdmin() ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /**
     * Runs the checks in order and stops at the first failure. A missing season or intro is
     * reported by toast, and the intro case also hides the inline message; name problems appear
     * inline, for example "abc" has 3 characters and fails the 4-character minimum.
     */
    private boolean validateInput() {
        if (leagueInfo.getSeason() == null) {
            Toaster.show("无赛季数据，无法创建直播间");
            return false;
        }
        if (TextUtils.isEmpty(etCreateRoomName.getText().toString())) {
            tvCreateRoomMsg.setText("请输入直播间名称");
            tvCreateRoomMsg.setVisibility(View.VISIBLE);
            return false;
        }
        if (etCreateRoomName.getText().toString().length() < 4) {
            tvCreateRoomMsg.setText("直播间名称太短");
            tvCreateRoomMsg.setVisibility(View.VISIBLE);
            return false;
        }
        if (TextUtils.isEmpty(etCreateRoomIntro.getText().toString())) {
            tvCreateRoomMsg.setVisibility(View.GONE);
            Toaster.show("请输入直播间简介");
            return false;
        }
        return true;
    }


    private void onBackClick(View v) {
        finish();
    }

    private void onGiftSwitchChanged(CompoundButton compoundButton, boolean on) {
        giftSwitchOn = on;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns early, so the previous admin selection stays intact.
        if (resultCode != RESULT_OK) return;
        if (requestCode == chooseAdminRequestCode) {
            // Clearing before reading makes the chooser's result replace the old selection; an OK
            // result with no data leaves the selection empty and the label unchanged.
            selectedPositions.clear();
            selectedAdminIds.clear();
            if (data != null) {
                HashMap<Integer, Integer> adminMap = (HashMap<Integer, Integer>) data.getSerializableExtra("adminMap");
                boolean isAll = data.getBooleanExtra("isAllAdmin", false);
                tvCreateRoomChooseAdmin.setText(isAll ? "全部人员" : adminMap.size() + "人");
                for (int key : adminMap.keySet()) {
                    // Each map key becomes position key minus one, and its value becomes the admin
                    // id; for example, key 3 mapped to 42 gives position 2 and id 42.
                    selectedPositions.add(new PositionBean(key - 1));
                    selectedAdminIds.add(adminMap.get(key));
                }
            }

        } else if (requestCode == messageRequestCode) {
            // 返回重新拉取roomDetail数据
            loadRoomDetail();
        }
    }

    /**
     * Replaces roomEntry only on code 200 with non-null data, so a 200 with an empty body keeps
     * the current entry.
     */
    private void onRoomDetailLoaded(RestCodeResponse<LiveRoomEntry> restCodeResponse) {
        if (restCodeResponse.getCode() == 200) {
            if (restCodeResponse.getData() != null) {
                roomEntry = restCodeResponse.getData();
            }
        } else {
            Toaster.show(restCodeResponse.getMessage());
        }
    }

    /**
     * dismissLoadDialog runs after both branches, so the dialog that was shown before submitRoom
     * is closed whether or not the server accepted the request.
     */
    private void onCreateResponse(RestCodeResponse<Object> objectRestCodeResponse) {
        if (objectRestCodeResponse.getCode() == 200) {
            EventBus.getDefault().post(new CommonEventBusEvent("live_room_has_changed"));
            if (fromType.equals("0")) {
                Toaster.show("创建成功");
            } else {
                Toaster.show("修改成功");
            }
            finish();
        } else {
            Toaster.show(objectRestCodeResponse.getMessage());
        }
        dismissLoadDialog();
    }

    /**
     * Network or parsing errors end here instead of in onCreateResponse, so this handler must also
     * close the loading dialog.
     */
    private void onCreateFailed(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("创建失败，请重试");
    }

    /**
     * Needs a non-null roomEntry; the only caller is the welcome-message result, and that screen
     * opens only after roomEntry has been checked for null.
     */
    private void loadRoomDetail() {
        LiveService.getInstance().getRoomDetail(roomEntry.getId())
                .subscribe(this::onRoomDetailLoaded, throwable -> Toaster.show("直播间详情获取失败，请重试"));
    }

    /**
     * Builds only one of the two parameter objects: the create form carries no room id, and the
     * edit form adds roomEntry's id. Both share the admin flag, which is 1 for a non-empty id list
     * such as [12, 15] and 0 for an empty one.
     */
    private void submitRoom() {
        CreateLiveRoomNoIdParam param = null;
        CreateLiveRoomParam param2 = null;
        if (fromType.equals("0")) {
            param = new CreateLiveRoomNoIdParam(leagueInfo.getLeague().getLeagueId().intValue(),
                    leagueInfo.getSeason().getSeasonId().intValue(),
                    selectedAdminIds.size() > 0 ? 1 : 0, selectedAdminIds,
                    etCreateRoomName.getText().toString(), etCreateRoomIntro.getText().toString(), giftSwitchOn);
        } else {
            param2 = new CreateLiveRoomParam(roomEntry.getId(), leagueInfo.getLeague().getLeagueId().intValue(),
                    leagueInfo.getSeason().getSeasonId().intValue(),
                    selectedAdminIds.size() > 0 ? 1 : 0, selectedAdminIds,
                    etCreateRoomName.getText().toString(), etCreateRoomIntro.getText().toString(), giftSwitchOn);
        }

        // The same condition as above picks the object that was built; the other one stays null
        // and is never serialized.
        LiveService.getInstance().createLiveRoom(GsonUtil.toJson(fromType.equals("0") ? param : param2))
                .subscribe(this::onCreateResponse, throwable -> onCreateFailed(throwable));
    }

    @OnTextChanged(R.id.et_create_room_intro)
    public void onIntroTextChanged(CharSequence string) {
        // Counts every character in the current text, spaces included.
        int count = string.length();
        tvCreateRoomIntroCount.setText(String.valueOf(count));
    }

    @OnTextChanged(R.id.et_create_room_name)
    public void onNameTextChanged(CharSequence string) {
        int count = string.length();
        // Uses the same 4-character threshold as validateInput, so the hint appears while typing;
        // clearing the field (count 0) also shows "too short".
        if (count < 4) {
            tvCreateRoomMsg.setText("直播间名称太短");
            tvCreateRoomMsg.setVisibility(View.VISIBLE);
        } else {
            tvCreateRoomMsg.setVisibility(View.GONE);
        }
        tvCreateRoomNameCount.setText(String.valueOf(count));
    }

    @OnClick({R.id.tv_create_room_create, R.id.tv_create_room_chooseAdmin, R.id.rel_create_room_liveMonitor, R.id.rel_create_room_userEnterText})
    public void onViewClicked(View view) {
        // Clicks for which isFastDoubleClick(700) reports true are dropped before any branch runs.
        if (AppUtils.isFastDoubleClick(700)) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_create_room_create:
                if (!validateInput()) return;
                // The loading dialog shown here is closed by onCreateResponse or onCreateFailed
                // once the request finishes.
                showLoadDialog();
                if (tvCreateRoomMsg.getVisibility() == View.VISIBLE)
                    tvCreateRoomMsg.setVisibility(View.GONE);
                submitRoom();
                break;
            case R.id.tv_create_room_chooseAdmin:
                intent = new Intent(this, ChooseLiveAdminActivity.class);
                intent.putExtra("fromToChooseAdmin", fromType);
                // Passes the current positions so that reopening the chooser shows the earlier
                // choice.
                intent.putExtra("choosePositionList", selectedPositions);
                // Only edit mode "1" sends the existing admins, room id and creator details, and
                // only when an entry is present.
                if (fromType.equals("1")) {
                    if (roomEntry != null) {
                        intent.putExtra("editAdminUserIdList", roomEntry.getAdminUserIdList());
                        intent.putExtra("roomIdToTransfer", roomEntry.getId());
                        intent.putExtra("creatorNameToChoose", roomEntry.getCreatorName());
                        intent.putExtra("creatorPhoneToChoose", roomEntry.getCreatorPhone());
                    }
                }
                startActivityForResult(intent, chooseAdminRequestCode);
                break;
            case R.id.rel_create_room_liveMonitor:
                // The monitor and welcome-message rows need a room id, so they refuse to open
                // without a loaded entry.
                if (roomEntry == null) {
                    Toaster.show("直播间详情获取失败，请重试");
                    return;
                }
                intent = new Intent(this, LiveMonitorActivity.class);
                intent.putExtra("roomIdToMonitor", roomEntry.getId());
                startActivity(intent);
                break;
            case R.id.rel_create_room_userEnterText:
                if (roomEntry == null) {
                    Toaster.show("直播间详情获取失败，请重试");
                    return;
                }
                intent = new Intent(this, MessageOrFeedbackActivity.class);
                intent.putExtra("roomIdToMsgOrFeed", roomEntry.getId());
                intent.putExtra("editType", "0");
                // Sends an empty string instead of a null or empty welcome message.
                intent.putExtra("welcomeText", TextUtils.isEmpty(roomEntry.getWelcomeMessage()) ? "" : roomEntry.getWelcomeMessage());
                // Started for a result so that, on an OK return, onActivityResult reloads the room
                // detail and picks up the edited welcome text.
                startActivityForResult(intent, messageRequestCode);
                break;
        }
    }
}
