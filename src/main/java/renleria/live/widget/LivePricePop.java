/*
 * Shows a bottom sheet where the user enters a live price in coins. A text watcher strips leading
 * zeros and shows the amount multiplied by 0.1 beside the input. The confirm view validates the
 * entry: an empty entry or "0" reports a price of "0", an entry below 10 shows a toast and keeps
 * the sheet open, and anything else is passed to sureClick.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public abstract class LivePricePop extends BottomPopupView {

    public LivePricePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_live_price;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView mTvSure = (TextView)findViewById(R.id.pop_live_price_tv_sure);
        EditText mEtCoin = (EditText)findViewById(R.id.pop_live_price_et_coin);
        TextView mTvRmb = (TextView)findViewById(R.id.pop_live_price_tv_rmb);

        // Input is constrained by AppUtils.length3Filters before any text reaches the watcher
        // below.
        mEtCoin.setFilters(AppUtils.length3Filters);
        mEtCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // A leading zero is removed, so "05" becomes "5". setText fires
                    // afterTextChanged again, and that second pass computes the converted amount.
                    if (s.toString().length() > 1 && s.toString().startsWith("0")){
                        mEtCoin.setText(s.replace(0, 1, "").toString());
                    }else {
                        // The conversion uses BigDecimal to avoid float noise: "25" gives 2.5,
                        // "100" gives 10.0. The result keeps the scale of the product.
                        BigDecimal bigDecimal  = new BigDecimal(s.toString());
                        BigDecimal mRate = new BigDecimal("0.1");
                        BigDecimal bigDecimal1 = bigDecimal.multiply(mRate);
                        mTvRmb.setText(String.valueOf(bigDecimal1));
                    }
                } else {
                    // An empty field shows 0 rather than leaving stale converted text.
                    mTvRmb.setText("0");
                }

            }
        });

        mTvSure.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtCoin.getText().toString())) {
                // Unlike the other popups, the sheet is dismissed and sureClick is called right
                // away, without waiting for the dismissal to finish.
                dismiss();
                sureClick("0");
            } else if (TextUtils.equals(mEtCoin.getText().toString(), "0")) {
                dismiss();
                sureClick("0");
            } else {
                // Example: "5" shows the minimum-price toast and leaves the sheet open, while "10"
                // dismisses it and reports "10".
                if (Integer.parseInt(mEtCoin.getText().toString()) < 10) {
                    Toaster.show("直播价格不能低于10个我奥币");

                } else {
                    dismiss();
                    sureClick(mEtCoin.getText().toString());
                }
            }
        });


    }

    public abstract void sureClick(String price);
}
