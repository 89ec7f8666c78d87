/*
 * A centered explanatory popup built from its own layout. Its first button, wired up once the
 * content is placed, only closes it.
 */
package net.renleria.framework.ui.page.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import net.renleria.assistant.R

class PromptExplainPopup(context: Context) : CenterPopupView(context) {
    override fun onPopupContentPlaced() {
        super.onPopupContentPlaced()
        val btn = findViewById<TextView>(R.id.btn1)
        btn.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_prompt_explain
}
