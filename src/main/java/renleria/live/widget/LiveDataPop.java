/*
 * Drawer popup showing a live room's statistics. On opening it binds its views, then decides
 * whether the user is the league CEO. It uses the cached managed-league info or, if nothing is
 * cached, fetches the selected league and caches it. That decision shows or hides the data section
 * and sets which fields loadLiveData fills from the room data request. Viewer count, heat and host
 * gift figures are filled for every user; the other gift figures only for a CEO.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.DrawerPopupView;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.network.service.LeagueService;

import renleria.live.manager.LiveService;

/**
 * 功能: 直播间数据弹窗
 */

public class LiveDataPop extends DrawerPopupView {

    /**
     * Set before loadLiveData runs and passed to it as its parameter.
     */
    private boolean isCeo;
    private Context popupContext;                    //上下文环境
    private int roomId;                              //直播间ID

    private TextView watcherCountView;                    //获取观众总数
    private TextView hotCountView;                        //获取总热度
    private TextView sendGiftUserCountView;               //送礼总人数
    private TextView receivedGiftCountView;               //总收礼
    private TextView receivedGiftProfitView;              //总收礼分成
    private TextView teamGiftCountView;                   //总收礼(给球队)
    private TextView teamGiftProfitView;                  //总收礼分成(给球队)
    private TextView playerGiftCountView;                 //总收礼(给球员)
    private TextView playerGiftProfitView;                //总收礼分成(给球员)
    private TextView anchorGiftCountView;                 //总收礼(给主播)
    private TextView anchorGiftProfitView;                //总收礼分成(给主播)
    private TextView totalGiftProfitView;                 //总收礼分成

    public LiveDataPop(@NonNull Context context, int roomId) {
        super(context);

        this.popupContext = context;
        this.roomId = roomId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_data;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        //获取控件
        ImageView iv_dismiss = findViewById(R.id.pop_data_iv_dismiss);         //关闭弹窗
        // Kept in fields because the request callbacks fill them later, after this method has
        // returned.
        watcherCountView = findViewById(R.id.pop_data_tv_watcherCount);       //总观看数
        hotCountView = findViewById(R.id.pop_data_tv_hotCount);               //总热度
        LinearLayout ll_data = findViewById(R.id.pop_data_ll_data);             //数据视图

        //收礼区域 联赛CEO可以看到
        sendGiftUserCountView = findViewById(R.id.pop_data_tv_sendGiftUserCount);            //总送礼人数
        receivedGiftCountView = findViewById(R.id.pop_data_tv_receivedGiftCount);            //总收礼
        receivedGiftProfitView = findViewById(R.id.pop_data_tv_receivedGiftProfit);          //总收礼分成
        teamGiftCountView = findViewById(R.id.pop_data_tv_teamGiftCount);                    //总收礼(给球队)
        teamGiftProfitView = findViewById(R.id.pop_data_tv_teamGiftProfit);                  //总收礼分成(给球队)
        playerGiftCountView = findViewById(R.id.pop_data_tv_playerGiftCount);                //总收礼(给球员)
        playerGiftProfitView = findViewById(R.id.pop_data_tv_playerGiftProfit);              //总收礼分成(给球员)
        anchorGiftCountView = findViewById(R.id.pop_data_tv_anchorGiftCount);                //总收礼(给主播)
        anchorGiftProfitView = findViewById(R.id.pop_data_tv_anchorGiftProfit);              //总收礼收入(给主播)
        totalGiftProfitView = findViewById(R.id.pop_data_tv_totalGiftProfit);                //总收礼分成

        //监听
        iv_dismiss.setOnClickListener(v -> onClick(v));

        //参数判断
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(popupContext);
        // With info already cached, no request is made: layout and loading happen at once in the
        // else branch.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            LeagueService.getInstance().getLeagueInfo(leagueId).subscribe(r -> {  //获取当前正在管理的联赛
                // Only a 200 code with non-null data sets the layout and loads data. Other results
                // leave the popup with its layout defaults and show no message; a request error
                // shows a generic string.
                if (r.getCode() == 200) {
                    // Caching the result lets later openings skip this request and take the else
                    // branch.
                    if (r.getData() != null) {      //数据不为空时保存
                        LeagueManageHelper.getInstance().setManageLeagueInfoModel(r.getData());

                        //设置视图布局
                        isCeo = AdminTypeUtils.isLeagueCEO(r.getData().getAdminType());
                        // The data section is shown only to CEOs; loading still runs for others
                        // and fills just the shared fields.
                        ll_data.setVisibility(isCeo ? View.VISIBLE : View.GONE);

                        //获取数据
                        loadLiveData(isCeo);
                    }
                }
            }, e -> {
                e.printStackTrace();
                Toaster.show(R.string.data_error_try);
            });
        } else {
            //设置视图布局
            isCeo = AdminTypeUtils.isLeagueCEO(
                    LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType());
            ll_data.setVisibility(isCeo ? View.VISIBLE : View.GONE);

            //获取数据
            loadLiveData(isCeo);
        }
    }

    //获取直播数据
    private void loadLiveData(boolean isCeo) {
        // A room ID of 0 sends nothing and leaves every figure at its layout default.
        if (roomId != 0) {
            LiveService.getInstance().getLiveData(roomId).subscribe(r -> {
                // A 200 response with null data changes nothing. Any other code shows the server's
                // message, and a failed request shows the generic error string.
                if (r.getCode() == 200) {
                    if (r.getData() != null) {
                        watcherCountView.setText(r.getData().getViewerCount());        //总观看人数
                        hotCountView.setText(r.getData().getOnlineHotCount());         //总热度

                        anchorGiftCountView.setText(r.getData().getHostGiftCount());               //总收礼(给主播)
                        anchorGiftProfitView.setText(r.getData().getHostGiftProfit());             //总收礼分成(给主播)

                        // The fields above are set for every user; these are set only when isCeo
                        // is true.
                        if (isCeo) {
                            sendGiftUserCountView.setText(r.getData().getSendGiftUserCount());         //总送礼人数
                            receivedGiftCountView.setText(r.getData().getTotalGiftCount());            //总收礼
                            receivedGiftProfitView.setText(r.getData().getTotalGiftProfit());          //总收礼分成
                            teamGiftCountView.setText(r.getData().getTeamGiftCount());                 //总收礼(给球队)
                            teamGiftProfitView.setText(r.getData().getTeamGiftProfit());               //总收礼分成(给球队)
                            playerGiftCountView.setText(r.getData().getPlayerGiftCount());             //总收礼(给球员)
                            playerGiftProfitView.setText(r.getData().getPlayerGiftProfit());           //总收礼分成(给球员)
                            totalGiftProfitView.setText(r.getData().getTotalGiftProfit());             //总收礼分成
                        }
                    }
                } else {
                    Toaster.show(r.getMessage());
                }
            }, e -> {
                Toaster.show(R.string.data_error_try);
            });
        }
    }

    //关闭按钮点击回调
    private void onClick(View v) {
        // Bound to the close icon; it only dismisses the drawer.
        dismiss();
    }
}
