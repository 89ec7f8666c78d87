/*
 * A centred XPopup dialog inflated from pop_upload whose count text view shows the upload progress
 * text.
 */
package net.renleria.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;

public class UploadPop extends CenterPopupView {

    public UploadPop(@NonNull Context context) {
        super(context);
    }

    /**
     * Shows text in the count view once the popup is created.
     */
    public UploadPop(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    private TextView countText;
    private String text;

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_upload;
    }

    /**
     * Text given to the constructor is applied here, once the layout's views exist.
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        countText=findViewById(R.id.pop_upload_tv_count);
        if (text != null) {
            countText.setText(text);
        }
    }

    /**
     * Before initPopupContent runs, countText is null and the value is ignored, so initial text
     * belongs in the constructor.
     */
    public void setCount(String s){
        if(countText!=null){
            countText.setText(s);
        }
    }

}
