/*
 * Binds the contents being arranged for a broadcast: match rows with teams, logos, price and time,
 * and free rows whose name is edited in place. Both kinds show a one-based sort number, visible
 * only when displayType is 0. A free row keeps its EditText's watcher in the view tag. On
 * rebinding a recycled view, the old watcher is detached first, then the text is set, then a new
 * watcher tied to the current item is attached.
 */
package renleria.live.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renleria.live.entry.LiveMatchContentEntry;

public class LiveMatchContentAdapter extends BaseMultiItemQuickAdapter<LiveMatchContentEntry, BaseViewHolder> {

    /**
     * Fixed at construction. 0 shows the sort number and any other value hides it.
     */
    private int displayType;

    public LiveMatchContentAdapter(@Nullable List<LiveMatchContentEntry> data, int displayType) {
        super(data);
        this.displayType = displayType;
        addItemType(0, R.layout.item_live_match_content);
        addItemType(1, R.layout.item_live_non_match_content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveMatchContentEntry item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_match_tv_homeTeamName, item.getHomeTeamName());
                helper.setText(R.id.item_match_tv_awayTeamName, item.getAwayTeamName());

                LogoGlide.team(item.getHomeTeamLogo())
                        .into((CircleImageView) helper.getView(R.id.item_match_iv_homeTeamLogo));

                LogoGlide.team(item.getAwayTeamLogo())
                        .into((CircleImageView) helper.getView(R.id.item_match_iv_awayTeamLogo));

                // Example: position 0 shows 1 and position 4 shows 5.
                helper.setText(R.id.item_match_tv_sort, String.valueOf(helper.getLayoutPosition() + 1));
                helper.setVisible(R.id.item_match_tv_sort, displayType == 0);
                // An empty or null price shows "0".
                helper.setText(R.id.item_match_tv_livePrice, TextUtils.isEmpty(item.getLivePrice())
                        ? "0" : item.getLivePrice());
                helper.setText(R.id.item_match_tv_liveTime, TimeUtil.ymdhmFormat(item.getLiveTime()));
                break;
            case 1:
                helper.setText(R.id.item_non_match_tv_sort, String.valueOf(helper.getLayoutPosition() + 1));
                helper.setVisible(R.id.item_non_match_tv_sort, displayType == 0);

                EditText editText = helper.getView(R.id.item_non_match_et_name);
                // Limits the input with the length32Filters array from AppUtils.
                editText.setFilters(AppUtils.length32Filters);

                // Removing the previous watcher first stops the setText below from writing into
                // the item that this recycled view showed before.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }

                // No watcher is attached at this point, so loading the text does not itself call
                // setName.
                editText.setText(item.getName());
                // The count label starts from the loaded text length, and onTextChanged keeps it
                // current as the user types.
                helper.setText(R.id.item_non_match_tv_count, String.valueOf(editText.length()));
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        helper.setText(R.id.item_non_match_tv_count, String.valueOf(s.length()));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit is written back into the item, and an empty field stores "".
                        if (!TextUtils.isEmpty(s.toString())) {
                            item.setName(s.toString());
                        } else {
                            item.setName("");
                        }
                    }
                };

                editText.addTextChangedListener(textWatcher);
                // Stored in the tag so the next bind of this view can find and remove it.
                editText.setTag(textWatcher);
                break;

            default:
                break;
        }

    }

}
