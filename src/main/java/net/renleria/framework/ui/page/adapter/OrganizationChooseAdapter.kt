/*
 * Fills one list row per organization with its logo loaded through LogoGlide, plus its name, type,
 * role description and version text, with load-more paging support.
 */
package net.renleria.framework.ui.page.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.renleria.assistant.R
import net.renleria.pojo.ListAllSubjects
import net.renleria.util.LogoGlide

class OrganizationChooseAdapter(data: MutableList<ListAllSubjects.RecordsBean>?) :
    BaseQuickAdapter<ListAllSubjects.RecordsBean, BaseViewHolder>(R.layout.item_oranization_choose, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ListAllSubjects.RecordsBean) {
        LogoGlide.league(item.logo)
            .into(holder.getView<ImageView>(com.lihang.R.id.icon))
        holder.setText(R.id.name, item.name)
        holder.setText(R.id.type, item.strBigType)
        // A null or empty role description is replaced by an empty string, which clears any text
        // left in a reused row.
        holder.setText(R.id.adminType, if (!TextUtils.isEmpty(item.roleDesc)) item.roleDesc else "")
        holder.setText(R.id.version, item.strOrganizationType)

        // The version text is hidden only when organizationType equals 26801. Any other value
        // shows it again on reused rows.
        holder.setGone(R.id.version, item.organizationType == 26801)
    }
}
