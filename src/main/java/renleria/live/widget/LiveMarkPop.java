/*
 * Shows a positioned toast-like popup confirming that a highlight mark was recorded. The mark
 * number is read from MMKV and zero-padded into the label. The popup closes by itself after three
 * seconds. A delete icon closes it early and then calls the subclass's delete callback.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import net.renleria.assistant.R;
import net.renleria.util.MMKVUtil;

import org.jetbrains.annotations.NotNull;

public abstract class LiveMarkPop extends PositionPopupView {
    public LiveMarkPop(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_mark;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // The count is only read here under the key live_mark_count; this class never writes it.
        int length = MMKVUtil.getInt("live_mark_count");
        String str = length + "";
        // Pads the count to three digits by its decimal length: 7 gives "007", 42 gives "042", and
        // 123 or larger is used as is.
        if (str.length() == 1){
            str = "00" + length;
        }else if (str.length() == 2){
            str = "0" + length;
        }else {
            str = String.valueOf(length);
        }
        TextView mTvName = (TextView)findViewById(R.id.mTvMarkName);
        mTvName.setText("精彩镜头_" + str + "已打点");
        View mIvDelete = findViewById(R.id.mIvMarkDelete);
        mIvDelete.setOnClickListener(view -> dismissWith(LiveMarkPop.this::delete));
        // Schedules the automatic close 3000 ms after the content is set up, whether or not the
        // delete icon is tapped.
        delayDismiss(3000);
    }

    public abstract void delete();
}
