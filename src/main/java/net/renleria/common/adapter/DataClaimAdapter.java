/*
 * Lists admin messages in which a user asks to claim another user's data, and lets the admin open
 * a message or agree to it. getView builds the request sentence and dims read messages. For unread
 * messages it also shows the area and button that start agreement. Agreeing shows a progress
 * dialog kept in a static field, installs a callback on AdminMessageUtil's static hooks and then
 * sends the request. The callback closes the dialog and refreshes the counts and the hosting
 * screen.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.db.DotNum;
import net.renleria.fragment.ConversationFragment;
import net.renleria.live.biz.UserBiz;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.messageManage.DataClaimActivity;
import net.renleria.messageManage.DataClaimDetailActivity;
import net.renleria.messageManage.model.AdminMessage;
import net.renleria.util.AdminMessageUtil;
import net.renleria.view.CustomProgressDialog;

public class DataClaimAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private DotNum dotNum;
    private List<AdminMessage> messages;
    /**
     * Static so the request callback can close it. Each agree click replaces it.
     */
    public static CustomProgressDialog progressDialog;
    public DataClaimAdapter(List<AdminMessage> cList, Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.messages = cList;
        this.context=context;
    }

    public static Context getContext(DataClaimAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.data_claim_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AdminMessage admin = messages.get(position);
        // The nickname is preferred. When it is null or empty, the account user name identifies
        // the applicant.
        if(admin.getWxNickName()!=null&&!admin.getWxNickName().isEmpty()){
            viewHolder.text.setText(admin.getWxNickName()+" 申请认领 "+admin.getBindUserName()+" 的数据");
        }else{
            viewHolder.text.setText(admin.getUserName()+" 申请认领 "+admin.getBindUserName()+" 的数据");
        }
        // The position is captured on each bind. Clicking opens the detail screen with that
        // message's id.
        viewHolder.item.setOnClickListener(v -> onItemClick(position, v));

        // A null read flag counts as unread.
        if (admin.getIsReaded() != null && admin.getIsReaded()) {  //已读状态
            viewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            // Read messages hide the agree area.
            viewHolder.itemIv.setVisibility(View.GONE);
        } else {
            viewHolder.text.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            viewHolder.itemIv.setVisibility(View.VISIBLE);
            // One listener serves both the area and its button, so either one starts agreement for
            // this position.
            View.OnClickListener clickListener = v -> onAgreeClick(position, v);
            viewHolder.itemIv.setOnClickListener(clickListener);
            viewHolder.btn.setOnClickListener(clickListener);
        }
        return convertView;
    }

    private void onItemClick(int position, View v) {
        Intent intent = new Intent(context, DataClaimDetailActivity.class);
        intent.putExtra("messageId", messages.get(position).getMessageId());
        context.startActivity(intent);
    }

    private void onAgreeClick(int position, View v) {
        LoadPortraitManager.getInstance().hasMore = true ;
        progressDialog = CustomProgressDialog.createDialog(context,true) ;
        progressDialog.show() ;
        agreeMessageAt(position);
    }

    /**
     * 同意认领申请
     * @param position 消息所在位置
     */
    private void agreeMessageAt(int position) {

        // The context and listener are written to static fields before agreeMessage is called,
        // because the reply is delivered through them. A later agreement replaces both.
        AdminMessageUtil.appContext = context ;

        AdminMessageUtil.requestListener = new AdminMessageUtil.RequestLinstener() {
            @Override
            public void onFail() {
                DataClaimAdapter.progressDialog.dismiss() ;
                Toaster.show(R.string.agree_datafail);
            }

            @Override
            public void onSuccess() {
                // On success the dialog closes, the unread count goes down, the conversation list
                // is asked to refresh, and the hosting screen reloads through onResume. The
                // context must be a DataClaimActivity here, otherwise the cast throws.
                DataClaimAdapter.progressDialog.dismiss() ;
                UserBiz.reduceDotNum() ;
                ConversationFragment.tryToRefresh();
                ((DataClaimActivity)DataClaimAdapter.getContext(DataClaimAdapter.this)).onResume();
            }
        } ;

        AdminMessageUtil.agreeMessage(messages.get(position).getMessageId());
    }

    public static class ViewHolder {
        @BindView(R.id.ll_data_claim)
        public LinearLayout itemIv;
        @BindView(R.id.ll_data_claim_item_each)
        public LinearLayout item;
        @BindView(R.id.tx_data_claim_content)
        public TextView text;
        @BindView(R.id.iv_data_claim_confirm)
        public Button btn;
        public ViewHolder(View view){ButterKnife.bind(this,view);}

    }

    /**
     * Replaces the list without notifying the view. notifyDataSetChanged has to be called for the
     * list to redraw.
     */
    public void setList(List<AdminMessage> messages) {
        this.messages = messages;
    }
}
