/*
 * Binds each UserAutographModel to an item_scd row: a signature marker is shown only when
 * existSignature is 1, and the label is the role name, with the user name appended when it is
 * non-empty.
 */
package net.renleria.framework.ui.page.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.renleria.assistant.R
import net.renleria.network.pojo.UserAutographModel

class ScdAdapter(data: MutableList<UserAutographModel>?) :
    BaseQuickAdapter<UserAutographModel, BaseViewHolder>(R.layout.item_scd, data) {
    override fun convert(holder: BaseViewHolder, item: UserAutographModel) {
        val isExistSign = item.existSignature
        // Any value other than 1 hides the marker.
        if (isExistSign == 1) {
            holder.setVisible(R.id.item_tv_isSign, true)
        } else {
            holder.setVisible(R.id.item_tv_isSign, false)
        }
        if (!TextUtils.isEmpty(item.userName)) {
            // Two spaces separate the parts, so roleName "Judge" and userName "A" give "Judge  A".
            holder.setText(R.id.item_tv_role_name, item.roleName + "  " + item.userName)
        } else {
            holder.setText(R.id.item_tv_role_name, item.roleName)
        }
    }

}
