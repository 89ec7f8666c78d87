/*
 * Shows one user as a list row with avatar and formatted nickname. A tap opens
 * UserHomePageActivity for that user, passing the same nickname and true. newInstance inflates the
 * row and binds the views, and bindData fills them.
 */
package net.renleria.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lihang.R;

import net.renleria.model.UserBaseInfo;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.util.LogoGlide;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;

public class BaseUserViewHolder extends RecyclerView.ViewHolder {

    /**
     * The unqualified R here is com.lihang.R from the imports, while the name id and the row
     * layout use the app's own R class.
     */
    @BindView(R.id.icon)
    public CircleImageView mIcon;
    @BindView(net.renleria.assistant.R.id.name)
    public TextView mName;
    @BindView(com.lxj.xpopup.R.id.layout)
    public LinearLayout mLayout;
    private BaseUserViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void bindUser(UserBaseInfo user) {
        Context mContext = itemView.getContext();
        LogoGlide.user(user.getHeadPath()).into(mIcon);
        mName.setText(RenleriaNameFormatUtil.userNickFormat(user));
        // The listener is set again on every bind, so a recycled row opens the user it shows now;
        // the nickname is formatted a second time for the intent.
        mLayout.setOnClickListener(v->{
            mContext.startActivity(UserHomePageActivity.newIntent(mContext, user.getUserId(), RenleriaNameFormatUtil.userNickFormat(user), true));
        });
    }

    public static BaseUserViewHolder newInstance(ViewGroup parent){
        View v = LayoutInflater.from(parent.getContext())
                .inflate(net.renleria.assistant.R.layout.base_user_item, parent, false);
        return new BaseUserViewHolder(v);
    }

    public void bindData(UserBaseInfo user){
        bindUser(user);
    }
}
