/*
 * Attaches a two-row action menu to an anchor view: one row hides the item and one deletes it. A
 * non-empty text swaps in that label and the visible icon, while null or empty text keeps the
 * layout defaults. Each row dismisses first and then calls goneClick or deleteClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import net.renleria.assistant.R;

public abstract class LiveRoomActionPop extends AttachPopupView {
    private String text;

    public LiveRoomActionPop(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_room_action;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        LinearLayout popLlGone = findViewById(R.id.pop_ll_gone);
        TextView popTvVisible = findViewById(R.id.pop_tv_visible);
        ImageView popIvVisible = findViewById(R.id.pop_iv_visible);
        LinearLayout popLlDelete = findViewById(R.id.pop_ll_delete);
        if (!TextUtils.isEmpty(text)) {
            popTvVisible.setText(text);
            popIvVisible.setImageResource(R.drawable.icon_live_visible);
        }
        popLlGone.setOnClickListener(v -> dismissWith(this::goneClick));
        popLlDelete.setOnClickListener(v -> dismissWith(this::deleteClick));

    }

    /**
     * Runs once the popup has dismissed. No argument says which label was shown, so the subclass
     * must track that state itself.
     */
    public abstract void goneClick();

    public abstract void deleteClick();

}
