/*
 * RecyclerView adapter over an AwardBean list supplied through setData. Rows whose type is "title"
 * show as group headers and all others as team or player entries. Content rows reuse the
 * ranked-row layout but hide its rank and point columns, show a name and logo, and on a tap report
 * the entry through callback as a type code, id and name. The constructor takes no data, so rows
 * appear only after setData and a notify call.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.honor.AwardBean;
import net.renleria.manager.CallManager;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class AwardsAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private LayoutInflater inflater;
    private Context context;
    public CallManager.MultipleParamInterface callback;
    /**
     * Assigned only by setData, which keeps the caller's list without copying it.
     */
    private ArrayList<AwardBean> awards;

    public AwardsAdapter(Context context, CallManager.MultipleParamInterface listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = listener;
    }

    private void onItemClick(AwardBean bean, View v) {
        // "team" maps to 0, and every other type, including player entries, maps to 1.
        int type = bean.getType().equals("team") ? 0 : 1;
        String targetId = bean.getId();
        String nameTeam = bean.getName();
        if (callback != null) {
            callback.callBack(type, targetId, nameTeam);
        }
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtil.isEmpty(awards)) return awards.size();
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must match "title" exactly, including case, to get the header layout.
        if (awards.get(position).getType().equals("title")) {
            return TYPE_TITLE;
        }
        return TYPE_CONTENT;
    }

    public void initContent(ContentViewHolder holder, AwardBean twoStringModel) {
        // Hidden on every bind because player_rank_honor is shared with the ranked list, where
        // these columns are used.
        holder.rankText.setVisibility(View.GONE);
        holder.pointText.setVisibility(View.GONE);
        // Fallback image passed to LogoGlide with the head path, switched to the team default for
        // team entries.
        int defaultLogo = R.drawable.head_default;
        if (twoStringModel.getType().equals("team")) {
            holder.teamName.setText(twoStringModel.getName());
            defaultLogo = R.drawable.team_default;
        } else {
            // A non-team entry with a non-blank bind name gets a combined label: name P and bind
            // name T give "P_T(队)". A bind name of only spaces shows the plain name.
            if (twoStringModel.getBindName() != null && twoStringModel.getBindName().trim().length() > 0) {
                holder.teamName.setText(twoStringModel.getName() + "_" + twoStringModel.getBindName() + "(队)");
            } else {
                holder.teamName.setText(twoStringModel.getName());
            }
        }
        LogoGlide.load(twoStringModel.getHeadPath(), defaultLogo).into(holder.teamIcon);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AwardBean bean = awards.get(position);
        if (bean != null) {
            if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).title.setText(bean.getName());
            } else if (holder instanceof ContentViewHolder) {
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                initContent((ContentViewHolder) holder, bean);
                // The divider is hidden only under the last row and reset to visible otherwise,
                // since holders are recycled.
                if (position == awards.size() - 1)
                    contentHolder.mView.setVisibility(View.GONE);
                else
                    contentHolder.mView.setVisibility(View.VISIBLE);
                // Rebinding replaces the listener so a reused holder reports its current bean.
                holder.itemView.setOnClickListener(v -> onItemClick(bean, v));
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_TITLE gets honor_title; every other view type gets the shared content layout.
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.honor_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.player_rank_honor, parent, false);
            return new ContentViewHolder(view);
        }
    }

    /**
     * Does not notify the adapter itself, so the displayed rows change only after the caller
     * triggers a notify.
     */
    public void setData(ArrayList<AwardBean> awards) {
        this.awards = awards;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, using the annotated ids.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_text)
        public TextView rankText;
        @BindView(R.id.team_icon)
        public CircleImageView teamIcon;
        @BindView(R.id.team_name)
        public TextView teamName;
        @BindView(R.id.player_number)
        public TextView playerNumber;
        @BindView(R.id.total_point)
        public TextView pointText;
        @BindView(R.id.ran_content)
        public LinearLayout ranContent;
        @BindView(R.id.award_divider_line)
        public View mView;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds only the header's title view, bound the same way.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_name)
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
