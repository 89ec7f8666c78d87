/*
 * Lists signing roles and shows the role and user name together when a user name is present. It
 * also marks the rows whose getExistSignature() is 1.
 */
package net.renleria.assistant.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.pojo.UserAutographModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScdSignAdapter extends BaseQuickAdapter<UserAutographModel, BaseViewHolder> {
    public ScdSignAdapter(@Nullable List<UserAutographModel> list) {
        super(R.layout.item_scd_sign_role, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserAutographModel userAutographModel) {

        // TextUtils.isEmpty covers both null and empty names; for role R and name N the text reads
        // "R  N", with two spaces.
        if (!TextUtils.isEmpty(userAutographModel.getUserName())) {
            helper.setText(R.id.item_sign_tv_role, userAutographModel.getRoleName()+"  "+userAutographModel.getUserName());
        } else {
            helper.setText(R.id.item_sign_tv_role, userAutographModel.getRoleName());
        }

        // Any value other than 1 hides the marker, and setVisible keeps its space in the layout
        // instead of collapsing it.
        helper.setVisible(R.id.item_sign_tv_isSign, userAutographModel.getExistSignature() == 1);
    }
}
