/*
 * Shows one row per team with its name and an editable jersey number, and sends each change to the
 * player data model as the user types. Each bind drops the row's previous text watcher before
 * setting the text, so recycled rows and programmatic text do not trigger an upload. A touch on a
 * field records that row in selectedPosition. The new watcher acts only while the field has focus
 * and its row is that position.
 */
package net.renleria.mvp.mine.editInfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.util.CollectionUtil;

public class JerseyNumAdapter extends RecyclerView.Adapter<JerseyNumAdapter.NumViewHolder> {

    /**
     * Held by reference: setData keeps the caller's list, so rows added to it later show once the
     * adapter is notified.
     */
    private List<JerseyNum> data;

    @Override
    public int getItemCount() {
        if(!CollectionUtil.isEmpty(data))
            return data.size();
        return 0;
    }

    public void setData(List<JerseyNum> teams){
        this.data = teams;
        notifyDataSetChanged();
    }

    /**
     * Position of the row the user last touched, or -1 before any touch. It lets a watcher ignore
     * text changes made on other rows.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(NumViewHolder numViewHolder, int position) {
        final JerseyNum orgJerseyNum = data.get(position);
        if (orgJerseyNum != null){
            final NumViewHolder holder = numViewHolder;
            final int finalPosition = position;
            holder.mTeamName.setText(orgJerseyNum.getTeamName());
            if (holder.mTextWatcher != null) {
                holder.mEditText.removeTextChangedListener(holder.mTextWatcher);
            }
            // The old watcher was removed just above and the new one is added only at the end, so
            // this setText does not send anything.
            holder.mEditText.setText(orgJerseyNum.getLuckyNumber()+"");
            //最后一行分割线不显示
            if (finalPosition != data.size()-1) {
                holder.mBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.mBottomLine.setVisibility(View.GONE);
            }
            holder.mEditText.setOnTouchListener((view, motionEvent) -> {
                return onEditTouch(finalPosition, holder, view, motionEvent);
            });
            // The cursor stays hidden until the field is touched; see onEditTouch.
            holder.mEditText.setCursorVisible(false);
            holder.mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(holder.mEditText.hasFocus() && finalPosition == selectedPosition) {
                        //输入不为空时,判断与原值是否有变动
                        if(TextUtils.isEmpty(editable)){
                            // An empty field only shows a toast; the stored number is left as it
                            // is and nothing is sent.
                            Toaster.show(R.string.playe_number_notnull);
                        } else if(!TextUtils.equals(holder.mEditText.getText().toString(),orgJerseyNum.getLuckyNumber()+"")){
                            //上传更改的值
                            orgJerseyNum.setLuckyNumber(Integer.parseInt(holder.mEditText.getText().toString()));
                            // The item was updated in memory on the line above, so later edits
                            // compare against the new value. Positions 0, 1 and 2 pass true here
                            // and all later rows pass false; for example the fourth row, at
                            // position 3, passes false.
                            boolean isForWardOrBackOrGuardArr = finalPosition == 0 || finalPosition == 1 || finalPosition == 2 ;
                            ModelFactory.getInstance().getPlayerDataModel().changePlayerNum(orgJerseyNum,isForWardOrBackOrGuardArr);
                        }
                    }
                }
            };
            holder.mEditText.addTextChangedListener(holder.mTextWatcher);
        }
    }

    private boolean onEditTouch(int finalPosition, NumViewHolder holder, View view, MotionEvent motionEvent) {
        selectedPosition = finalPosition;
        holder.mEditText.setCursorVisible(true);
        // Returning false lets the EditText handle the touch as usual, so it still takes focus.
        return false;
    }

    @Override
    public NumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.jersey_num_item,viewGroup,false);

        return new NumViewHolder(root);
    }

    public  class NumViewHolder extends RecyclerView.ViewHolder {

        public NumViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.team_name)
        public TextView mTeamName;

        @BindView(R.id.team_player_num)
        public EditText mEditText;

        @BindView(R.id.jersey_num_item_bottom_line)
        public View mBottomLine;

        TextWatcher mTextWatcher;

    }
}
