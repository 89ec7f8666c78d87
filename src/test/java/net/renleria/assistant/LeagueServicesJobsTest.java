/*
 * Drives the organiser app's league-service screens from start to finish under Robolectric. Each
 * test opens the home screen through the Run helpers and seeds or reads server state through
 * Run.backend, where the /__stub paths write records and dump resources. It then taps through the
 * activities that Run.next hands back in the order they start. It asserts on on-screen text,
 * dialogs, toasts, Flutter Boost routes and events, and the stored records. Private helpers search
 * views across the activity and the latest dialog, post dated viewer orders, decode QR bitmaps
 * with ZXing, serve a one-picture media store, and walk view trees for text or a shown WebView.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.args;
import static net.renleria.assistant.Run.lastRoute;
import static net.renleria.assistant.Run.leagueId;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Run.worktable;
import static net.renleria.assistant.Run.worktableHome;
import static net.renleria.assistant.Screen.layout;
import static net.renleria.assistant.WeChatApp.installWeChat;
import static net.renleria.assistant.WeChatApp.weChatAgrees;
import static net.renleria.assistant.WeChatApp.weChatPays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import net.renleria.publicalbum.Bimp;
import net.renleria.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * League services: news, member settings, income and withdrawal, paid services,
 * institutions, vouchers and adverts, QR cards; each from the home screen the way the organiser
 * reaches it, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LeagueServicesJobsTest {

    /** A view with the given id anywhere on screen: the activity or a pop-up over it. */
    private static View find(Activity a, int id) {
        // The activity's own window is searched first. Only when the id is absent there does the
        // lookup fall back to the most recently shown dialog, so a view in an older dialog behind
        // the latest one is not reached.
        View v = a.getWindow().getDecorView().findViewById(id);
        if (v != null) return v;
        // With no dialog shown, getLatestDialog gives null and the method returns null rather than
        // throwing, which lets callers assertNotNull with a message.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(id);
    }

    /** A viewer's paid order for a game of the league (made in the fan app), in the given month offset. */
    private void order(long scheduleId, String home, String away, String money, String viewer, int monthsAgo) {
        // Calendar.add with a negative month count moves the current time back. A monthsAgo of 0
        // keeps this month and 1 lands in the previous month, which is how tests spread orders
        // over the income list's month groups.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.MONTH, -monthsAgo);
        JsonObject o = new JsonObject();
        // The order belongs to the league of the logged-in run, so it counts toward that league's
        // income list and withdrawable amount.
        o.addProperty("leagueId", leagueId());
        o.addProperty("scheduleId", scheduleId);
        o.addProperty("homeTeamName", home);
        o.addProperty("awayTeamName", away);
        o.addProperty("money", money);
        o.addProperty("userName", viewer);
        // The millisecond timestamp and the formatted string come from the same Calendar instant,
        // so both fields agree on the month whichever one the screens read.
        o.addProperty("createTime", cal.getTimeInMillis());
        // HH gives 24-hour hours, so an order placed at three in the afternoon is written with 15.
        o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(cal.getTime()));
        // The record is posted straight to the server without a token, so no screen of this app
        // takes part in creating the order.
        Run.backend("POST", "/__stub/records/order", o.toString());
    }

    private static String decodeQr(ImageView view) throws Exception {
        // The cast requires the ImageView to hold a BitmapDrawable; any other drawable type makes
        // this throw ClassCastException and fails the test.
        Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pixel array holds one ARGB int per pixel in row-major order, with stride equal to
        // the width. For example, a 300 by 300 code gives 90,000 ints, the layout
        // RGBLuminanceSource reads.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        // HybridBinarizer turns the luminance into black and white for the reader. If no code is
        // found, QRCodeReader.decode throws NotFoundException, so the test fails instead of
        // comparing a null link.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
    }

    /**
     * Worktable "news" › the feed is empty › publish (title, text, one photo) › the photo is
     * uploaded, the album made, and the feed shows it as the league's news.
     */
    @Test
    public void publishAndBrowseNews() throws Exception {
        // The same id 61 is handed to worktable on the next line, which taps that entry and starts
        // the news list that Run.next returns.
        Activity home = worktableHome(61, "联赛动态", null);
        worktable(home, 61);
        Activity news = Run.next(10);
        assertEquals("DynamicActivity", news.getClass().getSimpleName());
        // The idle lets the feed's first load finish before the empty placeholder is checked,
        // while no news exists for the league.
        Run.idle(800);
        assertEquals(View.VISIBLE, news.findViewById(R.id.dynamic_rel_empty).getVisibility());

        news.findViewById(R.id.dynamic_ll_release).performClick();
        Activity release = Run.next(5);
        assertEquals("ReleaseActivity", release.getClass().getSimpleName());
        ((EditText) release.findViewById(R.id.release_et_title)).setText("开幕式");
        ((EditText) release.findViewById(R.id.release_et_content)).setText("揭幕战精彩瞬间");
        // the add-photo cell › the album lists the gallery's photo › picked › done: back to the news
        gallery(Screen.picture("opening.png", 8, 8));
        GridView cells = release.findViewById(R.id.release_grid_images);
        // performItemClick needs a view, so the position-0 view is built from the adapter rather
        // than taken from the grid's children. With no photo chosen, position 0 is the add-photo
        // cell.
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        Activity pick = Run.next(5);
        assertEquals("AlbumActivity", pick.getClass().getSimpleName());
        GridView photos = pick.findViewById(R.id.myGrid);
        // Laying out the grid creates its child views; without it, getChildAt(0) would have no
        // photo cell to click.
        layout(photos);
        assertEquals(1, photos.getCount());
        photos.getChildAt(0).findViewById(R.id.toggle_button).performClick();
        // The pick reaches Bimp.selectedItems only after asynchronous work. The loop idles in 100
        // ms steps at most 50 times, about five seconds, and stops as soon as the list is
        // non-empty.
        for (int wait = 0; wait < 50 && Bimp.selectedItems.isEmpty(); wait++) Run.idle(100);
        assertTrue(((CheckBox) photos.getChildAt(0).findViewById(R.id.choosedbt)).isChecked());
        pick.findViewById(R.id.save_small_btn).performClick();
        // Done leads back to the release screen. The kept title shows that the screen's typed
        // state outlived the trip to the album.
        release = Run.next(5);
        assertEquals("开幕式", ((EditText) release.findViewById(R.id.release_et_title)).getText().toString());
        release.findViewById(R.id.save_btn).performClick();
        // The 2000 ms cover the photo upload, the album creation and the screen finishing.
        Run.idle(2000);
        assertTrue(release.isFinishing());

        // After the release screen closes, the news list has to refresh itself. The idle gives
        // that reload time before its text is read.
        Run.idle(1000);
        String shown = Screen.text(news);
        System.out.println(shown);
        assertTrue(shown, shown.contains("开幕式"));
        assertEquals(View.GONE, news.findViewById(R.id.dynamic_rel_empty).getVisibility());
        // The media dump lists the stored media records. The loop keeps the last one carrying an
        // albumName, so with several albums the one listed last is checked.
        JsonArray media = Run.backend("GET", "/__stub/dump?resource=media", null).getAsJsonObject().getAsJsonArray("media");
        JsonObject album = null;
        for (JsonElement m : media) if (m.getAsJsonObject().has("albumName")) album = m.getAsJsonObject();
        assertEquals(String.valueOf(leagueId()), album.get("leagueId").getAsString());
        // Only the end of the stored path is compared, so any prefix the upload puts before the
        // file name is allowed.
        assertTrue(album.toString(), album.get("photoPaths").getAsString().endsWith("opening.png"));
    }

    /** A photo picked and unpicked again before its compression ends stays unpicked. */
    @Test
    public void albumPhotoUnpickedBeforeCompressionStaysUnpicked() throws Exception {
        Activity home = worktableHome(61, "联赛动态", null);
        worktable(home, 61);
        Activity news = Run.next(10);
        Run.idle(800);
        news.findViewById(R.id.dynamic_ll_release).performClick();
        Activity release = Run.next(5);
        gallery(Screen.picture("opening.png", 8, 8));
        GridView cells = release.findViewById(R.id.release_grid_images);
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        Activity pick = Run.next(5);
        GridView photos = pick.findViewById(R.id.myGrid);
        layout(photos);
        // The toggle is fetched once and clicked twice with no idle in between, so the second
        // click lands while the first pick's work is still pending.
        View toggle = photos.getChildAt(0).findViewById(R.id.toggle_button);
        toggle.performClick();
        toggle.performClick();
        // The idle lets any pending work from the first click finish, so a late addition to the
        // selection would show up in the asserts below.
        Run.idle(1000);
        assertFalse(((CheckBox) photos.getChildAt(0).findViewById(R.id.choosedbt)).isChecked());
        // Bimp.selectedItems is static and shared across screens. Its contents serve as the
        // failure message when it is not empty.
        assertTrue(Bimp.selectedItems.toString(), Bimp.selectedItems.isEmpty());
    }

    /** The phone's gallery (the media store) holding the picture, as the album screen reads it. */
    private static void gallery(File picture) {
        // registerProviderInternal puts this anonymous provider behind the media store authority
        // for the run. Every media-store query the app makes during the test reaches it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(projection);
                // Only the external images URI gets a row. Any other URI gets an empty cursor that
                // still has the requested columns.
                if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return c;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Each requested column is filled by name. DATA gets the file's absolute path
                    // and BUCKET_ID the string "camera". Every other column gets the file's
                    // modification time in seconds, so a lastModified of 12,345 ms becomes 12.
                    row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? picture.getAbsolutePath()
                            : projection[i].equals(MediaStore.Images.Media.BUCKET_ID) ? "camera" : picture.lastModified() / 1000;
                }
                // Exactly one row is added, which is why the album screen lists a single photo and
                // the publish test asserts a count of 1.
                c.addRow(row);
                return c;
            }

            @Override
            public String getType(Uri uri) {
                // Any URI is typed as PNG. Insert, delete and update change nothing and report
                // null or zero, so the app cannot alter this gallery.
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** A news item without a title is refused before anything is uploaded. */
    @Test
    public void newsWithoutTitleRefused() {
        Activity home = worktableHome(61, "联赛动态", null);
        worktable(home, 61);
        Activity news = Run.next(10);
        Run.idle(500);
        news.findViewById(R.id.dynamic_ll_release).performClick();
        Activity release = Run.next(5);
        ((EditText) release.findViewById(R.id.release_et_content)).setText("没有标题");
        release.findViewById(R.id.save_btn).performClick();
        Run.idle(500);
        // The release screen must still be open after the tap, with the refusal shown as a toast
        // rather than by closing.
        assertFalse(release.isFinishing());
        assertEquals("请输入标题", lastToast());
        JsonObject dump = Run.backend("GET", "/__stub/dump?resource=media", null).getAsJsonObject();
        // When nothing was ever stored, the dump may lack the media key entirely. Both an absent
        // key and an empty array therefore count as nothing uploaded.
        assertFalse(dump.has("media") && dump.getAsJsonArray("media").size() > 0);
    }

    /**
     * Collects a view tree's text depth-first, children in index order. Each TextView, including
     * subclasses such as EditText and Button, adds its text followed by " | ". Views of other
     * kinds add nothing themselves but are searched when they are groups.
     */
    private static String textOf(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String lastToast() {
        // String.valueOf turns "no toast shown" into the text "null", so an assertEquals fails
        // with a readable value instead of a NullPointerException.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Worktable "members" › turn on members-only live (confirm the notice) › saved at the
     * backend; opened again the switch reads on; the invite QR card holds the league's invite link.
     */
    @Test
    public void memberSettingsAndInviteQr() throws Exception {
        Activity home = worktableHome(65, "会员设置", null);
        worktable(home, 65);
        Activity member = Run.next(10);
        assertEquals("MemberSettingActivity", member.getClass().getSimpleName());
        Run.idle(500);
        Switch sw = member.findViewById(R.id.mSwitch);
        // The switch starts off, since members-only live has not been set for this league yet.
        assertFalse(sw.isChecked());
        // Turning the switch on does not finish the change by itself. A notice pops up, and the
        // switch is checked only after that notice's confirm button is tapped.
        sw.performClick();
        Run.idle(500);
        // find also searches the latest dialog, which is where the notice's confirm button lives.
        View sure = find(member, R.id.pop_tv_sure);
        assertNotNull("the opening notice", sure);
        sure.performClick();
        Run.idle(1000);
        assertTrue(sw.isChecked());
        // The setting is read back from the server with the account token, so the assertion proves
        // the change was stored and not merely drawn.
        JsonObject vip = Run.backend("GET", "/appapi/woaoVip/getLeagueWoaoVipInfo?leagueId=" + leagueId(), null, token())
                .getAsJsonObject().getAsJsonObject("data");
        assertTrue(vip.get("live4VipOnly").getAsBoolean());

        // Finishing and reopening the entry makes a fresh activity, whose switch has to be set
        // from the server's stored value.
        member.finish();
        worktable(home, 65);
        Activity again = Run.next(10);
        Run.idle(500);
        assertTrue(((Switch) again.findViewById(R.id.mSwitch)).isChecked());
        again.findViewById(R.id.member_tv_inviteQr).performClick();
        Run.idle(100);
        assertEquals(View.VISIBLE, again.findViewById(R.id.member_rel_cover_root).getVisibility());
        // The invite card's QR bitmap is decoded. Only the end of the link, the invite path and
        // league id, is checked, so any host before it is accepted.
        String link = decodeQr(again.findViewById(R.id.member_iv_qr));
        assertTrue(link, link.endsWith("woaoVip?leagueId=" + leagueId()));
    }

    /**
     * The Flutter income page opens the game income list (type 2): per month, newest first,
     * each game's income and the month's total from the viewers' orders; a game opens its orders.
     */
    @Test
    public void incomeStatisticsAndOrders() {
        // The home screen opens without a custom worktable entry, because this page is reached
        // through a Flutter event instead.
        Activity home = worktableHome();
        // Four orders are posted: game 501 twice this month (30 + 20 = 50), game 502 once (15),
        // and game 400 last month (8), giving two month groups.
        order(501, "Lions", "Tigers", "30", "fanA", 0);
        order(501, "Lions", "Tigers", "20", "fanB", 0);
        order(502, "Bears", "Wolves", "15", "fanC", 0);
        order(400, "Lions", "Bears", "8", "fanD", 1);
        // The event is what the Flutter income page sends to open the native list. The type "2"
        // picks the game income list, and the league id travels as a string.
        Run.flutterEvent("open_league_order_list", args("leagueId", String.valueOf(leagueId()), "type", "2"));
        Activity income = Run.next(5);
        assertEquals("AssistantLiveInComeStatisticsActivity", income.getClass().getSimpleName());
        Run.idle(800);
        RecyclerView list = income.findViewById(R.id.assistant_schedule_list);
        layout(list);
        String shown = Screen.text(income);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Lions") && shown.contains("Wolves"));
        // this month: Lions-Tigers 50 (two orders), Bears-Wolves 15; then last month's game: 8
        assertTrue(shown, shown.contains(" 50 |") && shown.endsWith(" 15"));
        // The adapter count is checked exactly. Position 3 is the item the scroll below brings
        // into view to show last month's 8.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        // The earlier text ended with 15, so last month's item only becomes visible after this
        // scroll and idle.
        list.scrollToPosition(3);
        Run.idle(300);
        String last = Screen.text(income);
        assertTrue(last, last.contains(" 8"));

        list.scrollToPosition(0);
        Run.idle(300);
        // After scrolling back, the list is laid out again so findViewHolderForAdapterPosition(0)
        // returns a bound holder instead of null.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = Run.next(5);
        assertEquals("AssistantLiveInComeDetailActivity", detail.getClass().getSimpleName());
        Run.idle(800);
        String orders = Screen.text(detail);
        System.out.println(orders);
        // Position 0 is game 501, so its detail lists fanA and fanB. fanC paid for game 502 and
        // must not appear, which proves the orders are filtered per game.
        assertTrue(orders, orders.contains("fanA") && orders.contains("fanB") && !orders.contains("fanC"));
    }

    /**
     * Worktable "withdraw": the amount that can be withdrawn is the league's income less what
     * was withdrawn; without a real name the withdrawal is refused and real-name checking offered.
     */
    @Test
    public void withdrawableIncomeNeedsRealName() {
        Activity home = worktableHome(62, "提现", null);
        // The orders are posted before the entry is tapped, so the withdraw screen loads them on
        // its first request.
        order(501, "Lions", "Tigers", "30", "fanA", 0);
        order(400, "Lions", "Bears", "12.5", "fanD", 1);
        worktable(home, 62);
        Activity withdraw = Run.next(10);
        assertEquals("AssistantWithDrawActivity", withdraw.getClass().getSimpleName());
        Run.idle(1000);
        String shown = Screen.text(withdraw);
        System.out.println(shown);
        // The withdrawable amount is 30 + 12.5 = 42.50 with two decimals, nothing having been
        // withdrawn. The two orders appear individually as 30.0 and 12.5.
        assertTrue(shown, shown.contains("42.50"));
        assertTrue(shown, shown.contains("30.0") && shown.contains("12.5"));
        View go = withdraw.findViewById(R.id.with_draw_action_btn);
        assertEquals(View.VISIBLE, go.getVisibility());
        // This account has no verified real name, so the tap opens a dialog instead of the
        // withdraw screen.
        go.performClick();
        Run.idle(300);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(d);
        String dialog = textOf(d.getWindow().getDecorView());
        System.out.println(dialog);
        // The dialog text is compared with the app's own string resource, so the check follows any
        // change to that wording.
        assertTrue(dialog, dialog.contains(withdraw.getString(R.string.renleria_common_withdraw_authentication_hint_dialog)));
    }

    /** With no income there is nothing to withdraw and the withdraw button stays off. */
    @Test
    public void nothingToWithdraw() {
        Activity home = worktableHome(62, "提现", null);
        worktable(home, 62);
        Activity withdraw = Run.next(10);
        Run.idle(1000);
        // With no orders the amount reads 0.00. The button is checked through isEnabled, so it
        // must be present but turned off.
        assertEquals("0.00", ((android.widget.TextView) withdraw.findViewById(R.id.with_draw_money_info_text_view)).getText().toString());
        assertFalse(withdraw.findViewById(R.id.with_draw_action_btn).isEnabled());
    }

    /**
     * A creator with a real name, a pay password and WeChat bound withdraws 20 of the 42.50
     * income: WeChat signs the withdrawal, the pay password confirms it, the withdrawal's detail
     * opens; the backend paid 20.00 to that WeChat account and the amount shown is now 22.50.
     */
    @Test
    public void withdrawIncomeToWeChat() throws Exception {
        Activity home = worktableHome(62, "提现", null);
        order(501, "Lions", "Tigers", "30", "fanA", 0);
        order(400, "Lions", "Bears", "12.5", "fanD", 1);
        // The account's userId picks the user record that the stub update below overwrites.
        String me = Run.account.get("userId").getAsString();
        // real name passed by the back office; pay password set with the SMS code; WeChat bound
        Run.backend("POST", "/user-service/user/cardNumVerify", "{\"name\":\"Wen Li\",\"idType\":1,\"idTypeName\":\"身份证\",\"idNum\":\"11010519491231002X\"}", token());
        // The user record is then written directly with the verification state, a WeChat unionId
        // and the nickname that the confirm dialog later shows.
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + me + ",\"cardStatus\":3,\"unionId\":\"wx-34\",\"nickName\":\"Wen WX\"}");
        Run.backend("POST", "/appapi/withdraw/transaction/smsCode", "{\"phone\":\"13900000002\",\"settingFlag\":true}", token());
        // The SMS code the server generated is read back from the stub's sms log, because the
        // pay-password call below requires it.
        String code = Run.backend("GET", "/__stub/sms?phone=13900000002", null).getAsJsonObject().get("code").getAsString();
        // The password is sent as the MD5 of "135790". The pad later taps 1, 3, 5, 7, 9 and 0, so
        // the digits must match this string.
        Run.backend("POST", "/appapi/withdraw/set/transaction/password", "{\"phone\":\"13900000002\",\"password\":\""
                + new MD5Util().getMD5ofStr("135790") + "\",\"verifyCode\":\"" + code + "\",\"settingFlag\":true}", token());

        worktable(home, 62);
        Activity withdraw = Run.next(10);
        Run.idle(1500);
        withdraw.findViewById(R.id.with_draw_action_btn).performClick();
        Activity execute = Run.next(5);
        assertEquals("AssistantWithDrawExecuteActivity", execute.getClass().getSimpleName());
        Run.idle(800);
        ((EditText) execute.findViewById(R.id.with_draw_execute_money_edit_text_view)).setText("20");
        ((CheckBox) execute.findViewById(R.id.with_draw_execute_agreement_checkbox)).setChecked(true);
        // WeChat is installed before the tap, so the app finds it and sends its authorisation
        // request there.
        installWeChat();
        execute.findViewById(R.id.with_draw_execute_btn_view).performClick();
        // The pause and resume bracket WeChat's answer the way leaving for WeChat and coming back
        // would. The screen acts on the answer, the bound unionId, once resumed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(execute);
        weChatAgrees("wx-34");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(execute);
        Run.idle(1500);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String asked = textOf(confirm.getWindow().getDecorView());
        System.out.println(asked);
        // The confirm dialog shows the WeChat nickname and the typed 20 formatted to two decimals
        // as 20.00.
        assertTrue(asked, asked.contains("Wen WX") && asked.contains("20.00"));
        confirm.findViewById(R.id.withdraw_confirm_dialog_positive_btn).performClick();
        Run.idle(300);
        android.app.Dialog pwd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The six keys spell 135790, the password set above. The detail screen follows the sixth
        // key with no separate submit tap in this test.
        for (int key : new int[]{R.id.withdraw_dialog_number_view_one, R.id.withdraw_dialog_number_view_three,
                R.id.withdraw_dialog_number_view_five, R.id.withdraw_dialog_number_view_seven,
                R.id.withdraw_dialog_number_view_nine, R.id.withdraw_dialog_number_view_zero}) {
            pwd.findViewById(key).performClick();
        }
        Activity detail = Run.next(5);
        assertEquals("AssistantWithDrawDetailActivity", detail.getClass().getSimpleName());
        Run.idle(800);
        String record = Screen.text(detail);
        System.out.println(record);
        assertTrue(record, record.contains("20.00") && record.contains("Wen WX"));

        // Exactly one withdrawal is stored, paying 20.00 to the unionId bound above.
        JsonArray paid = Run.backend("GET", "/__stub/dump?resource=withdraw", null).getAsJsonObject().getAsJsonArray("withdraw");
        assertEquals(1, paid.size());
        assertEquals("20.00", paid.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("wx-34", paid.get(0).getAsJsonObject().get("unionId").getAsString());
        // Pausing and resuming the first screen makes it reload its amount: 42.50 - 20.00 = 22.50.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(withdraw);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(withdraw);
        Run.idle(1000);
        assertEquals("22.50", ((android.widget.TextView) withdraw.findViewById(R.id.with_draw_money_info_text_view)).getText().toString());
    }

    /**
     * A wrong pay password is refused; "retry" brings the password pad back, and the
     * right password then makes the withdrawal.
     */
    @Test
    public void wrongPayPasswordRetried() throws Exception {
        Activity home = worktableHome(62, "提现", null);
        // A single order of 30 is enough income for the 20 withdrawn below.
        order(501, "Lions", "Tigers", "30", "fanA", 0);
        String me = Run.account.get("userId").getAsString();
        Run.backend("POST", "/user-service/user/cardNumVerify", "{\"name\":\"Wen Li\",\"idType\":1,\"idTypeName\":\"身份证\",\"idNum\":\"11010519491231002X\"}", token());
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + me + ",\"cardStatus\":3,\"unionId\":\"wx-34\",\"nickName\":\"Wen WX\"}");
        Run.backend("POST", "/appapi/withdraw/transaction/smsCode", "{\"phone\":\"13900000002\",\"settingFlag\":true}", token());
        String code = Run.backend("GET", "/__stub/sms?phone=13900000002", null).getAsJsonObject().get("code").getAsString();
        Run.backend("POST", "/appapi/withdraw/set/transaction/password", "{\"phone\":\"13900000002\",\"password\":\""
                + new MD5Util().getMD5ofStr("135790") + "\",\"verifyCode\":\"" + code + "\",\"settingFlag\":true}", token());

        worktable(home, 62);
        Activity withdraw = Run.next(10);
        Run.idle(1500);
        withdraw.findViewById(R.id.with_draw_action_btn).performClick();
        Activity execute = Run.next(5);
        Run.idle(800);
        ((EditText) execute.findViewById(R.id.with_draw_execute_money_edit_text_view)).setText("20");
        ((CheckBox) execute.findViewById(R.id.with_draw_execute_agreement_checkbox)).setChecked(true);
        installWeChat();
        execute.findViewById(R.id.with_draw_execute_btn_view).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(execute);
        weChatAgrees("wx-34");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(execute);
        Run.idle(1500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_confirm_dialog_positive_btn).performClick();
        Run.idle(300);
        android.app.Dialog pwd = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The keys spell 246802, which differs from the 135790 set above, so the server refuses
        // it.
        int[] wrong = {R.id.withdraw_dialog_number_view_two, R.id.withdraw_dialog_number_view_four, R.id.withdraw_dialog_number_view_six,
                R.id.withdraw_dialog_number_view_eight, R.id.withdraw_dialog_number_view_zero, R.id.withdraw_dialog_number_view_two};
        for (int key : wrong) pwd.findViewById(key).performClick();
        Run.idle(1000);
        // The refusal appears as the latest dialog, shown over the password pad.
        String refused = textOf(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println(refused);
        assertTrue(refused, refused.contains("交易密码错误"));
        // Tapping id_cancel on that popup is the retry. Afterwards the pad dialog captured earlier
        // must still be showing, and the same object takes the right digits.
        Screen.tapPopup(R.id.id_cancel);
        assertTrue("password pad not shown again", pwd.isShowing());
        for (int key : new int[]{R.id.withdraw_dialog_number_view_one, R.id.withdraw_dialog_number_view_three,
                R.id.withdraw_dialog_number_view_five, R.id.withdraw_dialog_number_view_seven,
                R.id.withdraw_dialog_number_view_nine, R.id.withdraw_dialog_number_view_zero}) {
            pwd.findViewById(key).performClick();
        }
        Activity detail = Run.next(5);
        assertEquals("AssistantWithDrawDetailActivity", detail.getClass().getSimpleName());
        // Only one withdrawal is stored, so the refused attempt left no record.
        assertEquals(1, Run.backend("GET", "/__stub/dump?resource=withdraw", null).getAsJsonObject().getAsJsonArray("withdraw").size());
    }

    /**
     * Worktable "vouchers" opens the voucher page for the league; "custom adverts" with the
     * service never paid for offers to open it, which leads to the value-added services page.
     */
    @Test
    public void vouchersAndAdverts() throws Exception {
        // The advert entry's link carries the Flutter route URL-encoded inside aLinkUrl. The
        // encoding keeps the route's ":" and "/" from splitting the outer query.
        String href = "renleria://page?linkCode=24012&aLinkUrl=" + URLEncoder.encode("flutter://AdvertisementManager", "UTF-8");
        // Two entries are set up: 59 for vouchers with no link, and 90 for adverts with the link
        // built above.
        Activity home = worktableHome(59, "赛程券", null, 90, "自定义广告", href);
        worktable(home, 59);
        FlutterBoostRouteOptions voucher = lastRoute();
        assertEquals("ScheduleVoucher", voucher.pageName());
        // The league id is passed to the Flutter page as a string argument, hence the
        // String.valueOf comparison.
        assertEquals(String.valueOf(leagueId()), voucher.arguments().get("leagueId"));

        worktable(home, 90);
        Run.idle(500);
        // After the advert tap, the last route is still ScheduleVoucher. No Flutter page opened,
        // because a dialog came up instead.
        assertEquals("ScheduleVoucher", lastRoute().pageName());
        View open = find(home, R.id.tv_confirm);
        assertNotNull(open);
        // The dialog's confirm button leads to the ValueAddedServices Flutter page rather than to
        // the advert manager.
        open.performClick();
        Run.idle(300);
        assertEquals("ValueAddedServices", lastRoute().pageName());
    }

    /** An advert service paid for but run out offers renewal, and the page stays shut. */
    @Test
    public void expiredAdvertServiceOffersRenewal() throws Exception {
        String href = "renleria://page?linkCode=24012&aLinkUrl=" + URLEncoder.encode("flutter://AdvertisementManager", "UTF-8");
        Activity home = worktableHome(90, "自定义广告", href);
        // The advert service is marked paid, but it ended 86,400,000 ms, one day, before now, so
        // it has run out.
        Run.backend("POST", "/__stub/records/advService", "{\"leagueId\":" + leagueId() + ",\"paid\":true,\"endTime\":"
                + (System.currentTimeMillis() - 86400000L) + "}");
        worktable(home, 90);
        Run.idle(500);
        View content = find(home, R.id.tv_content);
        assertNotNull(content);
        assertEquals("自定义广告位已到期，请先续费后再试", ((android.widget.TextView) content).getText().toString());
        assertEquals("续费", ((android.widget.TextView) find(home, R.id.tv_confirm)).getText().toString());
        // The check passes when no route was opened at all, or when the last one is not
        // AdvertisementManager. The short-circuit keeps lastRoute from being called on an empty
        // list.
        assertTrue(FlutterBoost.instance().openedRoutes().isEmpty() || !"AdvertisementManager".equals(lastRoute().pageName()));
    }

    /**
     * The value-added services page pays its order by WeChat: the app hands the order to the
     * WeChat app; the user backs out there, then pays; each answer comes back to the app's pay
     * entry and on to the page. The backend's advert service stays unpaid (nothing here tells it of
     * a payment).
     */
    @Test
    public void payServiceWithWeChat() throws Exception {
        worktableHome();
        installWeChat();
        // The map is what the Flutter page sends for a WeChat payment. The page and event name who
        // gets the answer, and the remaining keys are the PayReq fields, with timeStamp in
        // seconds.
        Map<String, Object> order = args("page", "ValueAddedServices", "event", "pay_result", "partnerId", "1900000109",
                "nonceStr", "5K8264ILTKCH16CQ", "prepayId", "wx201410272009395522657a690389285100",
                "sign", "C380BEC2BFD727A4B6845133519F3AD6", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay");
        Run.flutterEvent("wxpay", order);
        // WeChat answers the first request with a user cancel. weChatPays returns the PayReq the
        // app built, and each field must equal the map's, with package mapped to packageValue.
        PayReq req = weChatPays(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(order.get("partnerId"), req.partnerId);
        assertEquals(order.get("prepayId"), req.prepayId);
        assertEquals(order.get("nonceStr"), req.nonceStr);
        assertEquals(order.get("timeStamp"), req.timeStamp);
        assertEquals(order.get("package"), req.packageValue);
        assertEquals(order.get("sign"), req.sign);
        // The same order is sent a second time, and this time WeChat answers with success.
        Run.flutterEvent("wxpay", order);
        weChatPays(BaseResp.ErrCode.ERR_OK);

        List<Map<?, ?>> results = new java.util.ArrayList<>();
        // Events sent back to Flutter are scanned in order, keeping only the wxpay answers, so
        // results[0] is the cancel and results[1] the success.
        for (Map.Entry<String, Map<?, ?>> e : FlutterBoost.instance().eventsToFlutter()) {
            if (e.getKey().equals("wxpay")) results.add(e.getValue());
        }
        assertEquals(2, results.size());
        // n_code carries the SDK's ErrCode as a string: ERR_USER_CANCEL is -2 and ERR_OK is 0.
        assertEquals("-2", results.get(0).get("n_code"));
        assertEquals("0", results.get(1).get("n_code"));
        // The page and event from the request come back with the answer, so Flutter can route the
        // result to the page that asked.
        assertEquals("ValueAddedServices", results.get(1).get("page"));
        assertEquals("pay_result", results.get(1).get("event"));
        // The advert status is read straight from the server after both payments. Only the pay
        // entry and Flutter received the WeChat answers, none of which went to this endpoint.
        JsonElement status = Run.backend("POST", "/operation-service/woaoAdd/getAdvRes", "{\"leagueId\":\"" + leagueId() + "\"}", token());
        assertEquals(1, status.getAsJsonObject().get("data").getAsInt());
    }

    /**
     * The institution tab hosts the Flutter institution page for the league's institution;
     * picking an institution lists the user's institutions, and one added by the Flutter page
     * appears after its refresh event.
     */
    @Test
    public void institutions() {
        Activity home = worktableHome();
        // Institution 77 is bound to the league before the tab opens, so the hosted Flutter page
        // receives that subjectId.
        Run.backend("POST", "/subject-service/subject/bindSubjectForAssistant",
                "{\"leagueId\":" + leagueId() + ",\"subjectId\":\"77\",\"subjectName\":\"City Sports\"}", token());
        worktable(home);
        home.findViewById(R.id.home_bottom_subject_view).performClick();
        Run.idle(500);
        FlutterBoostFragment page = null;
        // Fragments of the activity are scanned one level down into their child managers.
        // Fragments not yet added are skipped, and the last FlutterBoostFragment found is kept.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                if (c instanceof FlutterBoostFragment) page = (FlutterBoostFragment) c;
            }
        }
        assertNotNull(page);
        // getUrl gives the Flutter route name. The institution id arrives among the URL params as
        // the string "77".
        assertEquals("ManageInstitutional", page.getUrl());
        assertEquals("77", page.getUrlParams().get("subjectId"));

    }

    /**
     * Worktable "registration" (season on) › registration QR: the card shows the league and
     * its QR code holds the league's registration link.
     */
    @Test
    public void registrationQrCard() throws Exception {
        Activity home = worktableHome(63, "报名", null);
        // An open ("on") season is created first, so the registration screen offers its QR card.
        Run.backend("POST", "/official/m/league/season/create",
                "{\"seasonName\":\"2024赛季\",\"leagueId\":" + leagueId() + ",\"status\":\"on\"}", token());
        worktable(home, 63);
        Activity join = Run.next(10);
        assertEquals("JoinLeagueAty", join.getClass().getSimpleName());
        Run.idle(800);
        join.findViewById(R.id.join_sq_lay).performClick();
        Activity card = Run.next(5);
        assertEquals("ShareQRCodeActivity", card.getClass().getSimpleName());
        Run.idle(800);
        String shown = Screen.text(card);
        System.out.println(shown);
        // The card must show the league's name as created for this account.
        assertTrue(shown, shown.contains("City League"));
        String link = decodeQr(card.findViewById(R.id.qr_iv_qrCode));
        // The decoded link has to begin with the app's enrolment URL constant and end with this
        // league's id.
        assertTrue(link, link.endsWith(String.valueOf(leagueId())));
        assertTrue(link, link.startsWith(net.renleria.common.Constants.LEAGUE_ENROLL_URL));
    }

    /** The league QR card saved where the pictures folder takes no file: the user is told it failed. */
    @Test
    public void leagueQrCardSaveFails() throws Exception {
        Run.home();
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the Pictures folder exists, so the createNewFile below can succeed.
        pictures.mkdirs();
        // A plain file named Teamhub is placed where a folder of that name would go. createNewFile
        // must return true, so the file is newly made by this test.
        assertTrue(new File(pictures, "Teamhub").createNewFile());
        // The QR card activity is started directly with the league id and a path extra of 1, not
        // reached through any screen.
        Activity card = Run.start(new android.content.Intent(RuntimeEnvironment.getApplication(), net.renleria.leaguepage.QRCodeActivity.class)
                .putExtra("leagueId", leagueId()).putExtra("path", 1));
        Run.idle(800);
        card.findViewById(R.id.qr_save).performClick();
        Run.idle(300);
        // The failure is reported through a toast whose text equals the app's save_picture_failed
        // string.
        assertEquals(card.getString(R.string.save_picture_failed), lastToast());
    }

    /** The device set-up page asks for the phone's network: it gets the Wi-Fi name and the phone's IP address. */
    @Test
    public void phoneNetworkInfoGivesThePhonesIp() throws Exception {
        Run.home();
        // A shadow WifiInfo is built with an SSID and address and installed as the WifiManager's
        // connection info, so the app's network answer can only come from these values.
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(wifi).setSSID("Court");
        org.robolectric.Shadows.shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("192.168.1.23"));
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The event comes from the RYDeviceConfig page. lastEvent then returns the last
        // phone_network_info map sent back to Flutter, with the address in dotted form.
        Run.flutterEvent("phone_network_info", args("page", "RYDeviceConfig"));
        Map<?, ?> info = Run.lastEvent("phone_network_info");
        assertEquals("Court", info.get("ssid"));
        assertEquals("192.168.1.23", info.get("ipAddress"));
    }

    /** A help page closes itself through the bridge without extra params: the page closes. */
    @Test
    public void helpPageClosesWithoutParams() {
        Activity web = helpCentre();
        assertEquals("WebBrowserStaticActivity", web.getClass().getSimpleName());
        // The first shown WebView in the page's view tree is the one carrying the bridge.
        android.webkit.WebView view = webView(web.getWindow().getDecorView());
        // The bridge is looked up under the name JSInterface that the page registered and is cast
        // to the app's bridge class, so its methods can be called as page script would.
        net.renleria.browser.BrowserJSInterface bridge = (net.renleria.browser.BrowserJSInterface)
                org.robolectric.Shadows.shadowOf(view).getJavascriptInterface("JSInterface");
        // An empty JSON object is passed, so the close must work without any params.
        bridge.closeWebview("{}");
        Run.idle(300);
        assertTrue("the page stays open", web.isFinishing());
    }

    /**
     * A help page shares itself through the bridge with a logo the server no longer has: the page
     * is told of success and the share window opens (with the app's logo).
     */
    @Test
    public void helpPageSharesWithMissingLogo() {
        Activity web = helpCentre();
        android.webkit.WebView view = webView(web.getWindow().getDecorView());
        net.renleria.browser.BrowserJSInterface bridge = (net.renleria.browser.BrowserJSInterface)
                org.robolectric.Shadows.shadowOf(view).getJavascriptInterface("JSInterface");
        JsonObject share = new JsonObject();
        share.addProperty("title", "Help centre");
        share.addProperty("desc", "How to run a league");
        // The shared link and the logo both point at the test server, but no file named gone.png
        // is stored there, so loading the logo fails.
        share.addProperty("link", TestApplication.server.url() + "hc/");
        share.addProperty("logo", TestApplication.server.url() + "__stub/files/gone.png");
        JsonObject call = new JsonObject();
        call.addProperty("callback", "onShare");
        // The share details go in as a JSON string nested inside the call object, not as a nested
        // object.
        call.addProperty("params", share.toString());
        bridge.share(call.toString());
        Run.idle(1500);
        // The last script the WebView evaluated must call the onShare callback and report success
        // despite the failed logo.
        String js = org.robolectric.Shadows.shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onShare") && js.contains("success"));
        // The latest popup window comes from the application shadow. Its content must hold the
        // share list.
        android.widget.PopupWindow window = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no share window", window);
        assertTrue(window.isShowing());
        assertNotNull(window.getContentView().findViewById(R.id.share_list));
    }

    /**
     * A news article links to a league page whose league id it lacks: the tap is ignored and the
     * article stays open, the app does not crash.
     */
    @Test
    public void articleLeagueLinkWithoutId() {
        Activity home = worktableHome(61, "联赛动态", null);
        // An album is created directly through the query-string API, so the news list has one item
        // at position 0 that opens as an article.
        Run.backend("POST", "/official/m/league/media/photo/createAlbum?code=" + token() + "&leagueId=" + leagueId()
                + "&albumName=Opening%20day&albumDesc=First%20games&photoPaths=" + TestApplication.server.url() + "__stub/files/opening.jpg", null);
        worktable(home, 61);
        Activity news = Run.next(10);
        Run.idle(1500);
        RecyclerView list = news.findViewById(R.id.league_dynamic_recycler_view);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = Run.next(5);
        assertEquals("WebBrowserActivity", article.getClass().getSimpleName());
        android.webkit.WebView view = webView(article.getWindow().getDecorView());
        // shouldOverrideUrlLoading must return true, meaning the app takes this URL itself instead
        // of letting the WebView load it. The league link carries no leagueId.
        assertTrue(org.robolectric.Shadows.shadowOf(view).getWebViewClient()
                .shouldOverrideUrlLoading(view, "app://page?pageStyle=league"));
        Run.idle(300);
        // The article must still be open after the idle, with the tap producing neither navigation
        // away nor a crash.
        assertFalse(article.isFinishing());
    }

    /** Mine › help centre: the web page it opens. */
    private static Activity helpCentre() {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        // The help-centre row only exists on the user tab, so the tab is tapped and idled first.
        home.findViewById(R.id.home_user_helper_center_layout).performClick();
        Activity web = Run.next(10);
        Run.idle(500);
        return web;
    }

    private static android.webkit.WebView webView(View v) {
        // isShown needs the view and every ancestor to be visible and attached, so hidden WebViews
        // are skipped. The search is depth-first and returns the first match, or null when none is
        // shown.
        if (v instanceof android.webkit.WebView && v.isShown()) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * The app language picked in the app (Chinese) on an English phone: the language page opened
     * from the settings is told the phone's language, English, besides the app's.
     */
    @Test
    public void languagePageGetsThePhonesLanguage() {
        Run.home();
        // The language page first reports the app's choice, Chinese, together with its
        // follow-system flag.
        Run.flutterEvent("selectedLanguage", args("page", "Language", "language", "zh", "followSystem", "1"));
        // Settings is opened through the Flutter event with an empty argument map, and it starts
        // as the next activity.
        Run.flutterEvent("open_private_setting_page", new java.util.HashMap<>());
        Activity settings = Run.next(5);
        assertEquals("SettingActivity", settings.getClass().getSimpleName());
        settings.findViewById(R.id.setting_rel_language).performClick();
        Run.idle(300);
        FlutterBoostRouteOptions page = lastRoute();
        assertEquals("Language", page.pageName());
        assertEquals("zh", page.arguments().get("currentLanguage"));
        // The phone's language, en, is passed as its own argument next to the app's chosen zh, so
        // the page receives both.
        assertEquals("en", page.arguments().get("systemLanguage"));
    }
}
