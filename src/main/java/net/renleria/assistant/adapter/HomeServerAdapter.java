/*
 * Lists server entries with their name and logo, and routes a tap to a destination chosen by the
 * entry's type, id and content. Type 3 entries go through NavigateManager with their content and
 * stop there; the type 2, id 5 entry starts the product purchase screen for the managed league;
 * any other entry's content is opened in the in-app browser as an address.
 */
package net.renleria.assistant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.ProductPurchaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.browser.WebBrowserNewActivity;
import net.renleria.manager.NavigateManager;
import net.renleria.network.pojo.ServerInfo;
import net.renleria.util.LogoGlide;

public class HomeServerAdapter extends RecyclerView.Adapter<HomeServerAdapter.ViewHolder> {

    public Activity activity;
    public List<ServerInfo> servers;

    public HomeServerAdapter(Activity activity, List<ServerInfo> servers){
        this.activity = activity;
        this.servers = servers;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return servers == null ? 0 : servers.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(servers.get(position).getName());
        LogoGlide.load(servers.get(position).getLogo()).into(holder.image);
        holder.itemView.setOnClickListener((v) -> {
            String server = "";
            // The league id comes from LeagueManageHelper's current managed league, so that model
            // and its league must be present when this row is tapped.
            if (servers.get(position).getType() == 2 && servers.get(position).getId() == 5) {
                ProductPurchaseActivity.startProductPurchaseActivity(activity, LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getLeagueId());
            } else {
                if (servers.get(position).getType() == 3) {
                    NavigateManager.navigate(activity, servers.get(position).getContent());
                    // Returning here skips the browser launch below.
                    return;
                } else {
                    if (servers.get(position).getContent().startsWith("http")) {
                        server = servers.get(position).getContent();
                    } else {
                        server = "http://" + servers.get(position).getContent();
                    }
                }
            }
            WebBrowserNewActivity.startWebBrowserNewActivity(activity, servers.get(position).getName(), server, true);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renleria_layout_home_server_holder, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.image)
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
