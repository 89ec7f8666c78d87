/*
 * A centered popup showing a bold notice heading and numbered rules about paid live streaming,
 * with the two revenue-share percentages highlighted in an accent color. Tapping the second button
 * records in shared preferences that the hint has been shown, then closes the popup.
 */
package net.renleria.framework.ui.page.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import net.renleria.assistant.R
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils
import net.renleria.util.AppUtils
import net.renleria.util.SpanUtils

class FkPopup(context: Context) : CenterPopupView(context) {

    override fun onPopupContentPlaced() {
        super.onPopupContentPlaced()
        val contentText = findViewById<TextView>(R.id.contentText)
        // Each style call follows the append it styles, for example the color call right after
        // "40%". Moving a call would style the wrong text.
        SpanUtils.with(contentText).append("温馨提示\n\n")
            .setBold().setFontProportion(1.2f)
            .append("1.视频直播设置付费后，用户需要付费才可以观看该场比赛的直播；\n\n")
            .append("2.联赛方可以在比赛开始前设置直播费用，比赛开始后不能设置付费或修改金额；\n\n")
            .append("3.为了鼓励联赛方提供更优质的服务和平台的长期发展，蓝鲸平台会将付费直播的收入根据机构认证版本给与分成，免费版不分成且不可提现，普通版分成比例为")
            .append("40%").setForegroundColor(AppUtils.getColor(R.color.color_FD6B3C))
            .append("，VIP版分成比例为").append("90%").setForegroundColor(AppUtils.getColor(R.color.color_FD6B3C))
            .append("。")
            .create()
        val btn2Text = findViewById<TextView>(R.id.btn2)
        btn2Text.setOnClickListener {
            AssistantSharedPreferenceUtils.saveLivePayHintDialogHasShow(context)
            dismiss()
        }


    }

    override fun getImplLayoutId()= R.layout.dialog_fuck_info
}
