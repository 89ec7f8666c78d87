package net.renleria.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import net.renleria.assistant.R;
import net.renleria.language.MultiLanguages;

/**
 * Bottom sheet for choosing the sport a device records: click(1) for basketball, click(2) for
 * football. Cancel only closes the sheet. click runs after the sheet has closed.
 */
public abstract class SportTypePop extends BottomPopupView {

    public static final int TYPE_BASKETBALL = 1;
    public static final int TYPE_FOOTBALL = 2;

    public SportTypePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_sport_type;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView basketball = findViewById(R.id.pop_tv_basketball);
        TextView football = findViewById(R.id.pop_tv_football);
        TextView cancel = findViewById(R.id.pop_tv_cancel);
        basketball.setText(MultiLanguages.handleLanguageText("篮球"));
        football.setText(MultiLanguages.handleLanguageText("足球"));
        cancel.setText(MultiLanguages.handleLanguageText("取消"));
        basketball.setOnClickListener(v -> dismissWith(() -> click(TYPE_BASKETBALL)));
        football.setOnClickListener(v -> dismissWith(() -> click(TYPE_FOOTBALL)));
        cancel.setOnClickListener(v -> dismiss());
    }

    /** @param index 1 basketball, 2 football */
    public abstract void click(int index);
}
