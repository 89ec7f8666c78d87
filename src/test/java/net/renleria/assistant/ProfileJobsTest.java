package net.renleria.assistant;

import static net.renleria.assistant.Run.sms;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Screen.picture;
import static net.renleria.assistant.Screen.show;
import static net.renleria.assistant.Screen.startedForResult;
import static net.renleria.assistant.Screen.tap;
import static net.renleria.assistant.Screen.tapPopup;
import static net.renleria.assistant.Screen.text;
import static net.renleria.assistant.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.HashMap;

import net.renleria.account.aty.AuthenticationParentAffectionActivity;
import net.renleria.util.MD5Util;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.view.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile, identity and settings jobs: each starts at the home screen of a signed-in
 * user and goes the way a user does (the Mine tab, a page's event), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ProfileJobsTest {

    /** Mine › header opens my profile; a new nickname is saved at the backend and the screen closes. */
    @Test
    public void editMyProfile() {
        Activity info = mine(R.id.home_user_rel_userInfo);
        Run.idle(1000);
        show(info);
        assertEquals("AssistantUserInfoActivity", info.getClass().getSimpleName());
        assertEquals("Wen", text(info, R.id.assistant_account_user_nick));

        type(info, R.id.assistant_account_user_nick, "Wen Li");
        tap(info, R.id.renleria_common_title_right_text_view);
        Run.idle(1500);
        assertTrue(info.isFinishing());
        assertEquals("Wen Li", me().get("userNickName").getAsString());
    }

    /**
     * My user page › edit opens the player profile; the introduction, the birthday and the jersey number
     * (in the user's team) are edited on their screens; the player's head photo is picked from the gallery,
     * cropped and uploaded; a real name and a position (picked from the list) are saved to the user and the player at the backend, and the screen closes.
     */
    @Test
    public void editPlayerProfile() throws Exception {
        Run.home();
        // the user plays for a team, with number 7
        Run.backend("POST", "/__stub/records/teamPlayer", "{\"teamName\":\"Tigers\",\"userId\":" + Run.account.get("userId") + ",\"luckyNumber\":7}");
        HashMap<String, Object> link = new HashMap<>();
        link.put("href", "app://native?jumpType=1&linkType=user&enable=true&id=" + Run.account.get("userId").getAsLong());
        Run.flutterEvent("push_page_href", link);
        Activity page = Run.next(10);
        Run.idle(1500);
        tap(page, R.id.btn_edit_apply);
        Activity info = Run.next(5);
        Run.idle(1500);
        show(info);
        assertEquals("InformationActivity", info.getClass().getSimpleName());

        tap(info, R.id.user_tips_lay);
        Activity tip = Run.next(5);
        type(tip, R.id.input_edit, "Quick guard");
        tap(tip, R.id.save_btn);
        Run.idle(1000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), tip.isFinishing());
        shadowOf(info).receiveResult(tip.getIntent(), shadowOf(tip).getResultCode(), shadowOf(tip).getResultIntent());
        assertEquals("Quick guard", text(info, R.id.user_tips));
        assertEquals("Quick guard", me().get("activeCode2").getAsString());

        tap(info, R.id.birth_lay);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2001, 4, 6);
        picker.findViewById(R.id.cancel_id_ok).performClick();
        Run.idle(1000);
        assertEquals("2001-05-06", text(info, R.id.user_birth));
        assertEquals("2001-05-06", me().get("birthday").getAsString());

        assertTrue(text(info, R.id.user_jerseynum), text(info, R.id.user_jerseynum).startsWith("7"));
        tap(info, R.id.jerseynum_lay);
        Activity jersey = Run.next(5);
        Run.idle(1000);
        show(jersey);
        View rows = jersey.findViewById(R.id.common_jersey_recycler);
        Screen.layout(rows);
        EditText number = rows.findViewById(R.id.team_player_num);
        assertEquals("7", number.getText().toString());
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        number.requestFocus();
        number.setText("23");
        Run.idle(1000);
        jersey.onBackPressed();
        shadowOf(info).receiveResult(jersey.getIntent(), shadowOf(jersey).getResultCode(), shadowOf(jersey).getResultIntent());
        Run.idle(1000);
        JsonArray teamPlayers = Run.backend("GET", "/__stub/dump?resource=teamPlayer", null).getAsJsonObject().getAsJsonArray("teamPlayer");
        assertEquals(1, teamPlayers.size());
        assertEquals(23, teamPlayers.get(0).getAsJsonObject().get("luckyNumber").getAsInt());
        assertTrue(text(info, R.id.user_jerseynum), text(info, R.id.user_jerseynum).startsWith("23"));

        // the player's head photo: picked in the gallery, cropped through the app's file provider, uploaded, saved on the player
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = shadowOf(info.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity"));
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        tap(info, R.id.player_head_lay);
        Activity head = Run.next(5);
        tap(head, R.id.btn_upload);
        Screen.click(((ViewGroup) Screen.dialogView(R.id.dialog_identify_select_content_layout)).getChildAt(0));
        Intent pick = startedForResult(head);
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("head.png", 40, 30))));
        Intent cropIntent = startedForResult(head);
        assertEquals("net.renleria.assistant.fileProvider", ((Uri) cropIntent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getAuthority());
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(head).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Run.idle(2000);
        assertEquals(head.getString(R.string.upload_pic_success), String.valueOf(ShadowToast.getTextOfLatestToast()));
        head.onBackPressed();
        shadowOf(info).receiveResult(head.getIntent(), shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());
        Run.idle(1000);
        JsonObject upload = Run.backend("GET", "/__stub/dump?resource=file", null).getAsJsonObject().getAsJsonArray("file").get(0).getAsJsonObject();
        JsonObject headPlayer = Run.backend("GET", "/__stub/dump?resource=player", null).getAsJsonObject().getAsJsonArray("player").get(0).getAsJsonObject();
        assertEquals(upload.get("url"), headPlayer.get("headPath"));
        assertEquals(info.getString(R.string.statue_uploaded), text(info, R.id.player_head_upload_hint));

        type(info, R.id.user_name, "李文");
        tap(info, R.id.position_lay);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Run.idle(1000);
        String position = info.getResources().getStringArray(R.array.location)[0].split(" ")[0];
        assertEquals(position, text(info, R.id.user_position));
        tap(info, R.id.save_btn);
        Run.idle(1500);
        assertTrue(info.isFinishing());
        assertEquals("李文", me().get("userName").getAsString());
        JsonObject player = Run.backend("GET", "/__stub/dump?resource=player", null).getAsJsonObject()
                .getAsJsonArray("player").get(0).getAsJsonObject();
        assertEquals(position, player.get("location").getAsString());
    }

    /**
     * Mine › account › real-name row opens the Authentication page (Flutter), which sends the
     * name and ID number itself; back on the account screen the application shows as under review.
     */
    @Test
    public void realNameVerification() {
        Activity account = mine(R.id.home_user_account_layout);
        Run.idle(1000);
        tap(account, R.id.account_config_authentication_container);
        Activity page = Run.next(5);
        assertTrue(Screen.text(page), Screen.text(page).contains("Authentication"));

        JsonObject applied = realName("Wen Li", "11010519491231002X");
        assertEquals(3, applied.getAsJsonObject("data").get("state").getAsInt());
        back(account);
        show(account);
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_config_authentication_status_view).getVisibility());
        tap(account, R.id.account_config_authentication_container);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renleria_authentication_is_review_hint),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * The competition list's recorder entry opens identity certification; the service
     * platform waits for a passed real-name check: first "authenticate", then "under review".
     */
    @Test
    public void organisationCertification() {
        Activity comps = mine(R.id.home_user_switch_league_button);
        tap(comps, R.id.mRelRecorder);
        Activity auth = Run.next(5);
        Run.idle(1000);
        show(auth);
        assertEquals("AuthActivity", auth.getClass().getSimpleName());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.mTvGoToAuth).getVisibility());
        tap(auth, R.id.mRelRecorder);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renleria_authentication_notify_hint_complete_auth),
                ShadowToast.getTextOfLatestToast());

        tap(auth, R.id.mTvGoToAuth);
        Activity page = Run.next(5);
        assertTrue(Screen.text(page), Screen.text(page).contains("Authentication"));
        realName("Wen Li", "11010519491231002X");
        back(auth);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.mTvReview).getVisibility());
        tap(auth, R.id.mRelRecorder);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renleria_authentication_is_review_hint),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * The bind-a-parent screen, opened as the family page opens it, finds the user with the
     * phone typed (none for a number no one holds); confirming asks that user.
     */
    @Test
    public void bindParent() {
        Run.home();
        long parent = Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000181\",\"userNickName\":\"Mum\"}").getAsJsonObject().get("userId").getAsLong();
        Activity bind = Run.start(new Intent(RuntimeEnvironment.getApplication(), AuthenticationParentAffectionActivity.class));
        type(bind, R.id.affection_parent_phone_edit_text, "13900000999");
        tap(bind, R.id.affection_search_to_apply_be_child);
        Run.idle(1000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renleria_affection_search_result_empty_hint), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.affection_parent_phone_edit_text, "13900000181");
        tap(bind, R.id.affection_search_to_apply_be_child);
        Run.idle(1000);
        tapPopup(R.id.cancel_id_ok);
        assertTrue(bind.isFinishing());
        JsonObject asked = Run.backend("GET", "/__stub/dump?resource=family", null).getAsJsonObject().getAsJsonArray("family").get(0).getAsJsonObject();
        assertEquals(parent, asked.get("userId").getAsLong());
        assertEquals(Run.account.get("userId").getAsLong(), asked.get("creatorUserId").getAsLong());
    }

    /** A family member's page opened with the device offline: its first load ends and its spinner stops. */
    @Test
    public void affectionPageOpenedOfflineStopsItsSpinner() {
        Run.home();
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        net.renleria.account.fragment.HomeAffectionFragment page = net.renleria.account.fragment.HomeAffectionFragment.newInstance(Run.account.get("userId").getAsLong());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Run.idle(500);
        assertEquals(View.GONE, page.getView().findViewById(R.id.fragment_affection_progressbar).getVisibility());
    }

    /** Leaving the affection page while its profile is on its way: the reply comes after and no longer reaches the page. */
    @Test
    public void affectionReplyAfterLeavingIsDropped() {
        Run.home();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        net.renleria.account.fragment.HomeAffectionFragment page = net.renleria.account.fragment.HomeAffectionFragment.newInstance(Run.account.get("userId").getAsLong());
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View spinner = page.getView().findViewById(R.id.fragment_affection_progressbar);
        controller.pause().stop().destroy();
        Run.idle(1000);
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    /** The affection page switched to another user shows that user again when its view is made anew. */
    @Test
    public void affectionPageKeepsSwitchedUserOnNewView() {
        Run.home();
        long other = Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000005\",\"password\":\"pw123456\",\"userNickName\":\"Yan\"}")
                .getAsJsonObject().get("userId").getAsLong();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        net.renleria.account.fragment.HomeAffectionFragment page = net.renleria.account.fragment.HomeAffectionFragment.newInstance(Run.account.get("userId").getAsLong());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Run.idle(500);
        page.notifyDataChanged(other);
        Run.idle(500);
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        Run.idle(500);
        assertEquals("Yan", page.mUserNameTextView.getText().toString());
    }

    /**
     * A page's link to the identity screen (androidActivity); with the real name passed by the
     * back office, the referee entry opens the form: level, place, issuer and a certificate photo
     * are sent, and the referee certification shows as under review.
     */
    @Test
    public void applyRefereeCertification() throws Exception {
        Run.home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        realName("Wen Li", "11010519491231002X");
        // the back office passes the real name and keeps the referee levels
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3}");
        Run.backend("POST", "/__stub/records/refereeLevel", "[{\"id\":1,\"name\":\"National\"},{\"id\":2,\"name\":\"Level 1\"}]");
        HashMap<String, Object> link = new HashMap<>();
        link.put("href", "app://native?jumpType=1&androidActivity=net.renleria.account.aty.AuthenticationIdentifyActivity&pageParams=%7B%7D");
        Run.flutterEvent("push_page_href", link);
        // the link names the screen by its action: the system finds the activity that declares it
        Intent named = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(named, 0);
        Activity identity = Run.start(named.setClassName(found.activityInfo.packageName, found.activityInfo.name));
        Run.idle(1000);
        show(identity);
        assertEquals("AuthenticationIdentifyActivity", identity.getClass().getSimpleName());

        tap(identity, R.id.authentication_judge_status_tv);
        Activity form = Run.next(5);
        Run.idle(1000);
        show(form);
        type(form, R.id.auth_judge_and_coach_issue_by_edit_text, "City FA");
        tap(form, R.id.auth_judge_and_coach_level_edit_text);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_identify_select_content_layout)).getChildAt(2).performClick();
        tap(form, R.id.auth_judge_and_coach_location_edit_text);
        Intent city = startedForResult(form);
        shadowOf(form).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("RESULT_LOCATION", "Zhejiang Hangzhou Xihu")
                .putExtra("choseProvinceId", "33").putExtra("choseCityId", "3301").putExtra("choseDistrictId", "330106"));
        GridView photos = form.findViewById(R.id.authentication_add_image_grid_view);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.authentication_upload_image_view).performClick();
        Run.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.renleria_sample_dialog_positive_btn).performClick();
        Run.idle(300);
        Intent picker = startedForResult(form);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("card.png", 40, 40).getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Run.idle(300);
        tap(form, R.id.authentication_image_container_submit);
        Activity back = Run.next(10);
        Run.idle(1000);
        String shown = show(back);
        assertEquals("AuthenticationIdentifyActivity", back.getClass().getSimpleName());
        JsonObject applied = Run.backend("GET", "/__stub/dump?resource=workRole", null).getAsJsonObject()
                .getAsJsonArray("workRole").get(0).getAsJsonObject();
        assertEquals(2, applied.get("authType").getAsInt());
        assertEquals(2, applied.get("levelId").getAsInt());
        assertEquals(3301, applied.get("cityId").getAsInt());
        assertEquals("City FA", applied.get("unit").getAsString());
        assertEquals(1, me().get("refereeStatus").getAsInt());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renleria_authentication_in_review),
                text(back, R.id.authentication_judge_status_tv));
    }

    /** The settings page (event open_private_setting_page) › privacy: policy text, permissions, withdraw consent. */
    @Test
    public void privacySettingsPermissionsWithdrawConsent() {
        Run.home();
        Run.flutterEvent("open_private_setting_page", new HashMap<>());
        Activity settings = Run.next(5);
        assertEquals("SettingActivity", settings.getClass().getSimpleName());
        tap(settings, R.id.setting_rel_privacy);
        Activity privacy = Run.next(5);
        show(privacy);
        assertEquals("PrivacyConfigActivity", privacy.getClass().getSimpleName());

        tap(privacy, R.id.privacy_rel_privacyContent);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("net.renleria.browser.SingleWebActivity", web.getComponent().getClassName());

        tap(privacy, R.id.privacy_rel_systemPermission);
        Activity permissions = Run.next(5);
        String shown = show(permissions);
        assertEquals("PermissionManagerActivity", permissions.getClass().getSimpleName());
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.permission_state_denied)));

        tap(privacy, R.id.privacy_rel_withdrawPrivacy);
        Activity withdraw = Run.next(5);
        show(withdraw);
        // not agreed yet: refused
        tap(withdraw, R.id.withdraw_privacy_tv_confirm);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_agreement_withdraw_privacy_content),
                ShadowToast.getTextOfLatestToast());
        ((CheckBox) withdraw.findViewById(R.id.mCheckBox)).setChecked(true);
        tap(withdraw, R.id.withdraw_privacy_tv_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Run.idle(800);
        // the consent is withdrawn: the privacy terms are asked again at the next start
        assertFalse(SharedPreferencesUtil.getSpBooleanInfo("privacyPop"));
    }

    /** Mine › account › pay password: set it with the SMS code, then change it in the list. */
    @Test
    public void setAndChangePayPassword() {
        Activity account = mine(R.id.home_user_account_layout);
        Run.idle(1000);
        assertEquals("AssistantAccountConfigActivity", account.getClass().getSimpleName());
        tap(account, R.id.account_config_pay_password_container);
        Activity set = Run.next(5);
        show(set);
        assertEquals("SetPayPasswordActivity", set.getClass().getSimpleName());
        tap(set, R.id.set_pay_password_sms_code_status);
        Run.idle(1000);
        type(set, R.id.set_pay_password_input_sms_code_text, sms("13900000002"));
        type(set, R.id.set_pay_password_set_pwd_edit_text, "135790");
        type(set, R.id.set_pay_password_confirm_pwd_edit_text, "135790");
        tap(set, R.id.set_pay_password_commit_btn);
        Run.idle(1500);
        assertTrue(set.isFinishing());
        assertEquals(200, payPasswordCheck("135790"));

        // back on the account screen the status now says a password exists: the list opens
        back(account);
        tap(account, R.id.account_config_pay_password_container);
        Activity list = Run.next(5);
        assertEquals("PayPasswordListActivity", list.getClass().getSimpleName());
        tap(list, R.id.pay_pwd_list_alter_pay_password_view);
        Activity change = Run.next(5);
        show(change);
        type(change, R.id.change_pay_password_invisible_editext, "135790");
        Run.idle(1500);
        type(change, R.id.change_pay_password_invisible_editext, "246802");
        Run.idle(500);
        type(change, R.id.change_pay_password_invisible_editext, "246802");
        Run.idle(1500);
        assertTrue(change.isFinishing());
        assertEquals(200, payPasswordCheck("246802"));
        assertEquals(400, payPasswordCheck("135790"));
    }

    /**
     * The real-name face check: once the back office passed the application, the real-name row opens the
     * ID data screen; it needs the agreement ticked, and a face check that is not done (the
     * stand-in's answer) leaves the account unconfirmed and the screen open.
     */
    @Test
    public void realNameFaceCheckNotDoneLeavesItUnconfirmed() {
        Activity account = mine(R.id.home_user_account_layout);
        realName("Wen Li", "11010519491231002X");
        // the back office passes the application
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3}");
        back(account);
        tap(account, R.id.account_config_authentication_container);
        Activity echo = Run.next(5);
        show(echo);
        assertEquals("RealNameDataEchoActivity", echo.getClass().getSimpleName());
        assertEquals("11010519491231002X", text(echo, R.id.echo_tv_cardNum));

        tap(echo, R.id.echo_submit_btn);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) echo.findViewById(R.id.echo_checkBox)).setChecked(true);
        tap(echo, R.id.echo_submit_btn);
        Run.idle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("认证未通过"));
        assertFalse(echo.isFinishing());
        assertFalse(me().has("passDescribeVerify"));
    }

    /** The pay password's rule: a confirmation that differs from the new pay password is refused and nothing is set. */
    @Test
    public void payPasswordConfirmationMustMatch() {
        Activity account = mine(R.id.home_user_account_layout);
        Run.idle(1000);
        tap(account, R.id.account_config_pay_password_container);
        Activity set = Run.next(5);
        tap(set, R.id.set_pay_password_sms_code_status);
        Run.idle(1000);
        type(set, R.id.set_pay_password_input_sms_code_text, sms("13900000002"));
        type(set, R.id.set_pay_password_set_pwd_edit_text, "135790");
        type(set, R.id.set_pay_password_confirm_pwd_edit_text, "135791");
        tap(set, R.id.set_pay_password_commit_btn);
        Run.idle(1000);
        assertEquals("交易密码与确认交易密码不一致，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertFalse(me().has("tradePassword"));
    }

    /**
     * A game's set-up, a team's tab on a short screen: the jersey number of the player touched is
     * typed while the list scrolls a next player into view; the number is still saved for the game.
     */
    @Test
    public void gameSetupJerseyNumberSavedWhileListScrolls() {
        Activity home = Run.home();
        Run.leagueGame(home);
        Activity setup = ScoringJobsTest.gameSetup(home);
        Screen.click(Screen.tappable(Screen.find(setup.findViewById(R.id.schedule_set_indicator), "Tigers")));
        androidx.recyclerview.widget.RecyclerView list = ScoringJobsTest.teamList(setup, "Tigers");
        // rows scrolled in are bound again, as on a phone with a long roster
        list.setItemViewCacheSize(0);
        View ann = Screen.find(list, "Ann");
        while (ann.getParent() != list) ann = (View) ann.getParent();
        // the screen shows the rows down to Ann's
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ann.getBottom(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, ann.getBottom());
        EditText number = ann.findViewById(R.id.et_jersey_num);
        number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        number.requestFocus();
        list.scrollBy(0, 20);
        number.setText("9");
        Run.idle(1000);

        assertEquals(9, (int) ScoringJobsTest.pss("Ann").getJerseyNumber());
    }

    // ---- helpers

    /** The home screen's Mine tab, then the given row; the screen it opens. */
    private static Activity mine(int row) {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(600);
        tap(home, row);
        return Run.next(10);
    }

    /** The user comes back to the screen from the one it opened: it resumes. */
    private static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Run.idle(1500);
    }

    /** What the Authentication page (Flutter) sends for the user's real name. */
    private static JsonObject realName(String name, String idNum) {
        return Run.backend("POST", "/user-service/user/cardNumVerify?token=" + token(), "{\"name\":\"" + name
                + "\",\"idType\":1,\"idTypeName\":\"身份证\",\"idNum\":\"" + idNum + "\",\"agreementChecked\":true}", token())
                .getAsJsonObject();
    }

    /** The signed-in user's record at the backend. */
    private static JsonObject me() {
        for (JsonElement u : Run.backend("GET", "/__stub/dump?resource=user", null).getAsJsonObject().getAsJsonArray("user")) {
            if (u.getAsJsonObject().get("userId").equals(Run.account.get("userId"))) return u.getAsJsonObject();
        }
        throw new AssertionError("no user");
    }

    /** The backend's answer when the pay password is checked, as a withdrawal checks it. */
    private static int payPasswordCheck(String password) {
        return Run.backend("POST", "/appapi/withdraw/transaction/password?password=" + md5(password), null, token())
                .getAsJsonObject().get("code").getAsInt();
    }

    private static String md5(String s) {
        return new MD5Util().getMD5ofStr(s);
    }
}
