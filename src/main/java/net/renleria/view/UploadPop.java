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

    private TextView countText;

    @Override
    public int getImplLayoutId() {
        // The layout must contain pop_upload_tv_count.
        return R.layout.pop_upload;
    }

    @Override
    public void s() {
        super.s();
        // countText stays null until this runs, and setCount calls made before then are dropped.
        countText=findViewById(R.id.pop_upload_tv_count);
    }

    public void setCount(String s){
        if(countText!=null){
            countText.setText(s);
        }
    }

}
