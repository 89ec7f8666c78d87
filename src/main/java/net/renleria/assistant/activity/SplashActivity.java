/*
 * Runs the launch screen. On the first launch it shows a privacy dialog and initializes the
 * third-party SDKs only after the user agrees; on later launches it initializes them at once. It
 * shows an advert cached by the previous launch and fetches the next one into SharedPreferences
 * under "splash_adv". It then starts either a one-second Rx countdown or, when an advert is shown,
 * a longer ad countdown. Countdown end, the skip text, or the return from a tapped advert each
 * call routeToNextPage, which opens the Flutter login page when there is no account, and otherwise
 * a home or competition screen chosen from the launch URI.
 */
package net.renleria.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.realidentity.RPVerify;
import com.hjq.toast.Toaster;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.RxCountDown;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.Biz;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.EncounterManager;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.NavigateManager;
import net.renleria.manager.TencentCosManager;
import net.renleria.manager.UmengManager;
import net.renleria.network.service.AccountService;
import net.renleria.publicalbum.Res;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CountDownUtil;
import net.renleria.util.FontUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.NotificationChannelManager;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.PrivacyPop;

import renleria.live.entry.AdvertEntry;
import renleria.live.entry.param.AdvertParam;
import renleria.live.manager.LiveService;

/**
 * assistant 启动页面
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Seconds passed to RxCountDown for the plain splash, used when no advert is shown.
     */
    private static final int COUNT_DOWN_SECONDS = 1;
    private static final int DELAY_SHORT_MILLIS = 2000;
    /**
     * The ad countdown runs for this value minus 500, that is 4500 ms.
     */
    private static final int DELAY_LONG_MILLIS = 5000;
    /**
     * Values of adState: setupAdvertView sets STATE_NONE or STATE_ADVERT, and
     * requestPermissionThenStart picks the countdown from it.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_ADVERT = 0;
    public static final int STATE_PERMISSION = 1;

    /**
     * These view fields are filled by SplashActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindView(R.id.splash_rel_default)
    public RelativeLayout splashRelDefault;
    @BindView(R.id.splash_rel_adv)
    public RelativeLayout splashRelAdv;
    @BindView(R.id.splash_frameLayout)
    public FrameLayout splashFrameLayout;
    @BindView(R.id.splash_iv_img)
    public ImageView splashIvImg;
    @BindView(R.id.splash_tv_jump)
    public TextView splashTvJump;
    @BindView(R.id.splash_tv_adText)
    public TextView splashTvAdText;
    @BindView(R.id.splash_iv_appName)
    public ImageView splashIvAppName;
    private long launchTime = 0;
    /**
     * Starts as STATE_NONE, so the first-launch privacy path, which never calls setupAdvertView,
     * always gets the short countdown.
     */
    private int adState = STATE_NONE;
    /**
     * Link of the shown advert; a tap on the image is ignored while this is empty.
     */
    private String adHref;
    private Handler handler;
    /**
     * Set when the advert image is tapped; it stops the ad countdown from routing and makes
     * onResume route once the user returns.
     */
    private boolean adClicked;
    /**
     * Ad countdown, kept so it can be cancelled before routing and in onDestroy.
     */
    private CountDownUtil countDownUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //已有任务栈时从桌面再次启动，直接关闭
        if (!isTaskRoot()) {
            // Only a launcher MAIN intent is dropped when a task already exists; other launches
            // still run the splash.
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                if (action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        // Hides the status bar and lets the layout extend behind the navigation bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.renleria_activity_splash);
        // Must follow setContentView, because the binding looks the views up in the decor view.
        ButterKnife.bind(this);
        handler = new Handler();

        //初始化sdks
        if (SharedPreferencesUtil.getSpBooleanInfo("privacyPop")) {
            // initSdks comes first because fetchAdvert reads the device number, which initSdks may
            // have just stored.
            initSdks();
            setAppNameLogo();
            // The advert saved by the previous launch is shown before fetchAdvert stores the next
            // one, so a fetched advert appears on the following launch.
            setupAdvertView();
            fetchAdvert();
            // requestPermissionThenStart chooses the countdown from adState, which setupAdvertView
            // has just set.
            handler.postDelayed(() -> requestPermissionThenStart(), 300);
        } else {
            // The dialog cannot be dismissed by Back or by an outside touch, so the user must
            // either agree or exit.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isViewMode(true)
                    .asCustom(new PrivacyPop(this) {
                        @Override
                        public void agreeClick() {
                            // The flag is saved first, so later launches and onResume take the
                            // agreed path.
                            SharedPreferencesUtil.setSpBooleanInfo("privacyPop", true);
                            initSdks();
                            setAppNameLogo();
                            // Neither setupAdvertView nor fetchAdvert runs here, so the first
                            // agreed launch shows no advert and uses the one-second countdown.
                            SplashActivity.this.handler.postDelayed(() -> onPrivacyAgreed(), 300);
                        }

                        @Override
                        public void exitClick() {
                            // Revokes the consent that initSdks grants, before the app exits.
                            JCollectionAuth.setAuth(RenleriaApplication.context(), false);
                            AppManager.getAppManager().appExit();
                        }

                        private void onPrivacyAgreed() {
                            requestPermissionThenStart();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running ad countdown so its finish delegate does not route after the activity is
        // gone.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before privacy agreement there is no countdown or advert, so there is nothing to resume.
        if (!SharedPreferencesUtil.getSpBooleanInfo("privacyPop")) {
            return;
        }

        // adClicked becomes true only after the advert image opened its link, so this runs when
        // the user comes back from that page and moves on directly.
        if (adClicked) {
            if (countDownUtil != null) {
                countDownUtil.cancel();
            }
            routeToNextPage();
        }
    }

    private void startCountDown() {
        // onCountDownFinished acts only on the final value; on an error the stack trace is printed
        // and this subscription does not route.
        RxCountDown.countDown(COUNT_DOWN_SECONDS).subscribe(this::onCountDownFinished, Throwable::printStackTrace);
    }

    private void fetchAdvert() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            // The request body is this param serialized to JSON, carrying the device number set up
            // in initSdks.
            AdvertParam advertParam = new AdvertParam(26209, SharedPreferencesUtil.getDeviceNumber());
            LiveService.getInstance().getAdvert(GsonUtil.toJson(advertParam))
                    .subscribe(
                            response -> {
                                // The cache changes only for a code 200 with at least one entry,
                                // and only the first entry is kept; any other response leaves the
                                // key as it is.
                                if (response.getCode() == 200) {
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        String json = GsonUtil.toJson(response.getData().get(0));
                                        SharedPreferencesUtil.setString("splash_adv", json);
                                    }
                                }
                            }, Throwable::printStackTrace);
        }
    }

    private void fetchLanguageJson() {
        // Called only from onCountDownFinished; the result is stored as JSON in MMKV under
        // "language_json", and a failure only prints the stack trace.
        AccountService.getInstance().getLanguageJson().subscribe(o -> {
            if (o != null) {
                MMKVUtil.put("language_json", GsonUtil.toJson(o));
            }
        }, Throwable::printStackTrace);
    }

    private void setupAdvertView() {
        // The cache is removed right after it is read, so each fetched advert is shown on at most
        // one launch, whatever its type.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("splash_adv"))) {
            AdvertEntry advertEntry = GsonUtil.toDomain(SharedPreferencesUtil.getString("splash_adv"), AdvertEntry.class);
            splashRelAdv.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.removeValue("splash_adv");

            // Only this type code switches to the advert layout; any other type falls back to the
            // default layout with adState STATE_NONE.
            if (advertEntry.getType() == 26101) {
                adState = STATE_ADVERT;
                adHref = advertEntry.getHref();
                LogoGlide.load(advertEntry.getSourceUrl())
                        .into(splashIvImg);

                splashRelDefault.setVisibility(View.GONE);
                splashFrameLayout.setVisibility(View.GONE);
                splashTvAdText.setVisibility(View.VISIBLE);
                splashTvJump.setVisibility(View.VISIBLE);
                splashIvImg.setVisibility(View.VISIBLE);
            } else {
                adState = STATE_NONE;
                splashRelDefault.setVisibility(View.VISIBLE);
                splashRelAdv.setVisibility(View.GONE);
            }
        } else {
            adState = STATE_NONE;
            splashRelDefault.setVisibility(View.VISIBLE);
            splashRelAdv.setVisibility(View.GONE);
        }
    }

    private void setAppNameLogo() {
        String appLanguage = MultiLanguages.getAppLanguageStr(this);
        // Only the exact code "en" gets the English logo; every other value, including an empty
        // one, gets the Chinese logo.
        if (StringUtil.isNotEmpty(appLanguage) && TextUtils.equals(appLanguage, "en")) {
            splashIvAppName.setImageResource(R.drawable.icon_splash_logo_en);
        } else {
            splashIvAppName.setImageResource(R.drawable.icon_splash_logo_zh);
        }
    }

    /**
     * 初始化sdks
     */
    private void initSdks() {
        // Runs once per launch, either in onCreate after earlier consent or from the dialog's
        // agree button, so none of these SDKs start before the user agrees.
        FontUtils.setDefaultFont(RenleriaApplication.context(), "SERIF", "fonts/webfont.ttf");

        EncounterManager.getInstance().init();//初始化遭遇

        UMConfigure.preInit(RenleriaApplication.context(), "YOUR_UMENG_APPKEY", "");// sdk预初始化
        JCollectionAuth.setAuth(RenleriaApplication.context(), true);// 隐私合规
        Biz.initBiz(RenleriaApplication.context());//bizSdk初始化
        MMKV.initialize(RenleriaApplication.context());
        SVGAParser.Companion.shareParser().init(RenleriaApplication.context());

        Res.init(RenleriaApplication.context());
        Toaster.init(RenleriaApplication.getInstance());//吐司

        UmengManager.getInstance().initUmeng(RenleriaApplication.context());

        JPushInterface.setDebugMode(false);//正式版的时候设置false，关闭调试
        // JPush is initialized before getRegistrationID is read below to supply the device number.
        JPushInterface.init(RenleriaApplication.context());//极光推送初始化

        JVerificationInterface.setDebugMode(false);//一键登录关闭调式日志
        JVerificationInterface.init(RenleriaApplication.context());//初始化一键登录sdk

        // Sets a quiet period from 23:30 to 8:30 and keeps at most 5 notifications shown.
        JPushInterface.setSilenceTime(RenleriaApplication.context(), 23, 30, 8, 30);//设置静谧时间
        JPushInterface.setLatestNotificationNumber(RenleriaApplication.context(), 5);//设置最多展示几条推送

        // Written only when empty, so a stored device number is kept across launches.
        if (SharedPreferencesUtil.getDeviceNumber().isEmpty()) {
            //生成设备号码并且保存
            SharedPreferencesUtil.setDeviceNumber(JPushInterface.getRegistrationID(RenleriaApplication.context()));
        }

        //隐私合规：腾讯  地图定位的隐私政策授权
        TencentLocationManager.setUserAgreePrivacy(true);
        // Both Tencent privacy flags are set before initLocationClient creates the location
        // client.
        TencentMapInitializer.setAgreePrivacy(true);
        LocationClientManager.getInstance().initLocationClient(RenleriaApplication.context());

        //腾讯图片资源管理器（对象存储服务）
        TencentCosManager.getInstance().init(RenleriaApplication.context());

        FileDownloader.setup(RenleriaApplication.context());
        ChinaSportsLiveManager.getInstance().init(RenleriaApplication.getInstance());
        NotificationChannelManager.buildNotificationChannel(RenleriaApplication.context());

        //初始化阿里人脸识别
        RPVerify.init(RenleriaApplication.context());
    }

    private void navigateToHome(String uid) {
        long userSelectedCompId = AssistantSharedPreferenceUtils.getUserSelectedCompId(this);

        // When the stored id is 0, ChooseCompActivity opens and uid is not passed on.
        if (userSelectedCompId == 0) {
            ChooseCompActivity.start(this);
        } else {
            // routeToNextPage passes "" when there is no invite, and that value is not null, so it
            // takes the uid overload; only an /invite URI with no userId query gives null here.
            if (uid != null) {
                HomeActivity.startHomeActivity(this, uid);
            } else {
                HomeActivity.startHomeActivity(this);
            }
        }
        // The splash always finishes, so Back from the next screen does not return to it.
        finish();
    }

    @OnClick({R.id.splash_iv_img, R.id.splash_tv_jump})
    public void onViewClick(View view) {
        // Drops rapid repeat taps, on top of the binding's own debouncing.
        if (AppUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.splash_tv_jump:
                // The ad countdown is not cancelled here; onDestroy cancels it once
                // routeToNextPage has finished the activity.
                routeToNextPage();
                break;
            case R.id.splash_iv_img:
                if (TextUtils.isEmpty(adHref)) return;
                // Set before navigating, so onAdCountDownFinished does not route while the advert
                // link is open and onResume routes on return.
                adClicked = true;
                NavigateManager.navigate(this, adHref);
                break;
        }
    }

    private void onCountDownFinished(Integer currentSecond) {
        // Only an emission of zero or less goes on to route.
        if (currentSecond > 0)
            return;
        // Skips routing if the activity is already finishing, so the next page opens only once.
        if (isFinishing()) return;
        fetchLanguageJson();
        routeToNextPage();
    }

    private void updateJumpText(long millisUntilFinished) {
        // Uses integer division: a tick of 4500 ms shows 4, and a tick of 999 ms shows 0.
        splashTvJump.setText(String.format(StringUtil.getStringId(R.string.jump_hint), millisUntilFinished / 1000));
    }

    private void onAdCountDownFinished() {
        // After an advert tap, routing is left to onResume.
        if (adClicked) {
            return;
        }
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        routeToNextPage();
    }

    private void openMatchSwitchList() {
        HashMap<String, Object> args = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("MatchSwitchList", args);
    }

    private void requestPermissionThenStart() {
        // The flag is set on the first pass, so the first run always gets the one-second
        // countdown; later runs use the ad countdown only when adState is STATE_ADVERT.
        boolean hasRequested = SharedPreferencesUtil.getSpBooleanInfo("requestPermission");
        if (hasRequested) {
            if (adState == STATE_NONE) {
                startCountDown();
            } else if (adState == STATE_ADVERT) {
                startSplashCountDown();
            }
            return;
        }
        SharedPreferencesUtil.setSpBooleanInfo("requestPermission", true);
        startCountDown();
    }

    private void routeToNextPage() {
        // Without a current account, the launch URI is ignored and the Flutter login page opens.
        boolean exist = AccountBiz.checkIfExistCurrentAccount();
        if (!exist) {
            HashMap<String,Object> args = new HashMap();
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin", args);
            finish();
        } else {
            // Example: a launch URI with path /invite and query userId=42 opens home with uid
            // "42", and path /league opens ChooseCompActivity; any other path, or no URI, opens
            // home with an empty uid.
            if (getIntent().getData() == null) {
                KLog.e("zzz", "data == null");
                navigateToHome("");
            } else {
                //解析启动链接
                Uri uri = getIntent().getData();
                String path = uri.getPath();
                if (TextUtils.isEmpty(path)) {
                    KLog.e("zzz", "path == null");
                    navigateToHome("");
                } else {
                    KLog.e("zzz", "path=" + path + ", uri=" + uri);
                    if (TextUtils.equals(path, "/league")) {
                        ChooseCompActivity.start(this);
                        finish();
                    } else if (TextUtils.equals(path, "/invite")) {
                        navigateToHome(uri.getQueryParameter("userId"));
                    } else {
                        navigateToHome("");
                    }
                }
            }
        }
    }

    private void startSplashCountDown() {
        // Cancels any earlier timer so that only one countdown drives the jump text.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        // Runs for 4500 ms with a tick every 1000 ms; each tick rewrites the jump text, and the
        // finish calls onAdCountDownFinished.
        countDownUtil = CountDownUtil.getCountDownTimer()
                .setMillisInFuture(DELAY_LONG_MILLIS - 500)
                .setCountDownInterval(1000)
                .setTickDelegate(this::updateJumpText)
                .setFinishDelegate(this::onAdCountDownFinished);
        countDownUtil.start();
    }
}
