/*
 * Shows a centered popup that lists the entries of a UserAutographList through ScdAdapter. Tapping
 * an entry opens SignatureNameActivity with that entry's user, schedule and role as extras, and
 * then closes the popup. The adapter is assigned only in onCreate, so the lateinit adapter field
 * throws if it is read before the popup has been created.
 */
package net.renleria.framework.ui.page.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import net.renleria.assistant.R
import net.renleria.framework.ui.page.adapter.ScdAdapter
import net.renleria.mvp.dataStatistics.scheduleSetting.SignatureNameActivity
import net.renleria.network.pojo.UserAutographList

class ScdPopup(context: Context,userAutographList: UserAutographList) : CenterPopupView(context) {
    lateinit var adapter : ScdAdapter
    private val userAutographList = userAutographList

    override fun onCreate() {
        super.onCreate()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter = ScdAdapter(userAutographList.list)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(context, SignatureNameActivity::class.java)
                // The position indexes the same list that was handed to the adapter, so the extras
                // come from the tapped row. The receiving activity must read the keys "UserID",
                // "ScheduleId" and "role".
                intent.putExtra("UserID", userAutographList.list[position].user)
                intent.putExtra("ScheduleId", userAutographList.list[position].schedule)
                intent.putExtra("role", userAutographList.list[position].role)
                context.startActivity(intent)
                // Dismissed after startActivity, so one tap launches one screen and closes the
                // list.
                dismiss()
            }
        })
        recycler.adapter = adapter
    }

    /**
     * This layout must contain a RecyclerView with id recycler, because onCreate looks it up and
     * uses it without a null check.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scd_list
    }
}
