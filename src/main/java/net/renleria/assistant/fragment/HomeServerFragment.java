/*
 * Loads server entries once through UserService and shows them as a two-column grid. The entry
 * named as the join entry is kept out of the grid and reached through its own layout instead. Both
 * callbacks run from the subscription held in serversSubscription, and onDestroyView cancels it
 * before the views are released. joinInfo is written by the reply callback and read by onClick, so
 * a tap before any reply opens nothing.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.GridItemDecoration;
import net.renleria.assistant.adapter.HomeServerAdapter;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.browser.WebBrowserNewActivity;
import net.renleria.network.pojo.ServerInfo;
import net.renleria.network.service.UserService;
import net.renleria.util.ToastUtil;

import rx.Subscription;

public class HomeServerFragment extends BaseFragment {


    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.server_layout)
    public RelativeLayout serverLayout;

    /**
     * Null until a reply with at least one grid entry arrives, then replaced by a new adapter on
     * each such reply.
     */
    public HomeServerAdapter adapter;

    /**
     * If several entries carry the join name, the last one in the reply is kept, because the loop
     * overwrites it each time.
     */
    public ServerInfo joinInfo;

    /** The server request in flight, dropped in onDestroyView so no reply reaches released views. */
    private Subscription serversSubscription;


    public static HomeServerFragment newInstance() {
        HomeServerFragment fragment = new HomeServerFragment();


        return fragment;
    }


    @Override
    public void loadServers() {
        // Both callbacks use the bound views and requireActivity(), which is why this subscription
        // is cancelled in onDestroyView.
        serversSubscription = UserService.getInstance().getServerInfo().subscribe(
                serverInfoRestCodeResponse -> {
                    // A null reply or an empty data list changes nothing here: the join layout is
                    // not made visible and no adapter is set.
                    if (serverInfoRestCodeResponse != null && serverInfoRestCodeResponse.getData().size() > 0) {
                        ArrayList<ServerInfo> list = new ArrayList<>();
                        boolean isHaveJoin = false;
                        // “服务商入驻”不进列表，由单独的入口布局显示
                        for (ServerInfo info : serverInfoRestCodeResponse.getData()) {
                            if (info.getName().equals("服务商入驻")) {
                                joinInfo = info;
                                isHaveJoin = true;
                            } else {
                                list.add(info);
                            }
                        }

                        // The join layout is only made visible here; nothing in this class hides
                        // it again.
                        if (isHaveJoin) {
                            serverLayout.setVisibility(View.VISIBLE);
                        }

                        // If every entry was the join entry, the grid gets no layout manager or
                        // adapter.
                        if(list.size()>0){

                            adapter = new HomeServerAdapter(requireActivity(), list);
                            recycler.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
                            recycler.setAdapter(adapter);

                            recycler.addItemDecoration(new GridItemDecoration(requireActivity(), 20,0) {
                                @Override
                                public boolean[] getItemSidesIsHaveOffsets(int position) {
                                    boolean[] offsets = new boolean[]{false, false, false, false};
                                    // With two spans, even positions fall in the first column and
                                    // set indices 1 and 2, while odd positions set indices 0 and
                                    // 1. For example, position 5 gives 5 % 2 == 1, so indices 0
                                    // and 1 become true.
                                    if (position % 2 == 0) {
                                        offsets[2] = true;
                                        offsets[1] = true;
                                    } else if (position % 2 == 1) {
                                        offsets[0] = true;
                                        offsets[1] = true;
                                    }
                                    return offsets;
                                }
                            });
                        }



                    }
                },
                throwable -> {
                    // A failure shows the message as a short toast and logs the trace, and the
                    // grid and the join layout keep whatever state they had.
                    ToastUtil.shortText(throwable.getMessage());
                    throwable.printStackTrace();
                }
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_fragment_home_server;
    }

    @Override
    public void onDestroyView() {
        // Null when loadServers was never called.
        if (serversSubscription != null) {
            serversSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.server_layout)
    public void onClick(View view) {

        if (joinInfo != null) {

            String addr = joinInfo.getContent().startsWith("http") ? joinInfo.getContent() : "http://" + joinInfo.getContent();
            // The final true is passed as canShare, so the browser shows its share action.
            WebBrowserNewActivity.startWebBrowserNewActivity(requireActivity(),
                    joinInfo.getName(), addr, true);

        }
    }
}
