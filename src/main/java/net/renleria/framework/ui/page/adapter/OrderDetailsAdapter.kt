/*
 * Binds each order record to a list row with the user name, the time and the money amount
 * formatted through a currency string resource. It also supports load-more paging.
 */
package net.renleria.framework.ui.page.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.renleria.application.RenleriaApplication
import net.renleria.assistant.R
import net.renleria.pojo.OrderDetailsRes

class OrderDetailsAdapter(data: MutableList<OrderDetailsRes.RecordsBean>?) :
    BaseQuickAdapter<OrderDetailsRes.RecordsBean, BaseViewHolder>(R.layout.item_order_details, data), LoadMoreModule {

    /**
     * Status value treated as a full refund, compared against item.status in convert.
     */
    private val refundStatus: Int by lazy{7005}

    override fun convert(holder: BaseViewHolder, item: OrderDetailsRes.RecordsBean) {
        holder.setText(R.id.name, item.userName)
        holder.setText(com.lihang.R.id.time, item.time)
        var amount = String.format(
            RenleriaApplication.context().resources.getString(R.string.renleria_common_money_info_with_cny_unit),
            item.money.toString())
        holder.setText(R.id.money, amount)

        // The else branch hides the label explicitly, because a recycled row may still show it
        // from an earlier refunded item.
        if (item.status==refundStatus) {
            holder.setVisible(R.id.income_item_status_text_view,true)
            holder.setText(R.id.income_item_status_text_view,"已全额退款")
        }else{
            holder.setVisible(R.id.income_item_status_text_view,false)
        }

    }
}
