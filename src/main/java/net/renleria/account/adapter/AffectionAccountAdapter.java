/*
 * Builds a two-section list of linked accounts, children first and then parents, and lets the user
 * start a new binding or cancel an existing one. getCount and getItemViewType turn a flat row
 * position into a section and a row kind. getView picks one of three holder classes and layouts
 * from that kind. The holders read childList and parentList from the outer adapter and start the
 * matching screens on clicks. A confirmed cancel sends a request, and only a successful reply is
 * passed on through the callback.
 */
package net.renleria.account.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.account.aty.AuthenticationParentAffectionActivity;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.pojo.authentication.AuthenticationAffectionItem;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;
import net.renleria.view.dialog.NormalDialog;

public class AffectionAccountAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. They must stay between 0 and VIEW_TYPE_COUNT - 1
     * because the list uses them to sort views for recycling. getItemViewType returns the same
     * values as plain literals, so changing a value here means changing it there too.
     */
    private static final int TYPE_CHILD_ITEM = 2;

    private static final int VIEW_TYPE_COUNT = 7;   //列表中的view种类
    private static final int TYPE_CHILD_EMPTY = 0;
    private static final int TYPE_HEADER_CHILD = 1;
    private static final int TYPE_CHILD_LAST_ITEM = 3;
    private static final int TYPE_HEADER_PARENT = 4;
    private static final int TYPE_PARENT_ITEM = 5;
    private static final int TYPE_PARENT_LAST_ITEM = 6;


    private Context context;
    /**
     * Either list may be null and is then counted as empty. The adapter keeps the caller's list
     * objects, not copies.
     */
    private List<AuthenticationAffectionItem> childList;
    private List<AuthenticationAffectionItem> parentList;
    /**
     * May be null. It is told only about successful cancellations, and the adapter itself never
     * changes the lists afterwards.
     */
    private IAffectionAccountAdapterCallback callback;

    public interface IAffectionAccountAdapterCallback {
        void onCancelRelationSuccess();
    }

    public AffectionAccountAdapter(Context context,
                                   List<AuthenticationAffectionItem> childList,
                                   List<AuthenticationAffectionItem> parentList,
                                   IAffectionAccountAdapterCallback callback) {
        this.context = context;
        this.childList = childList;
        this.parentList = parentList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Two rows are always added to the entries: row 0 (the child header, or the empty-child
        // row when there are no children) and the parent header. For example, 2 children and 3
        // parents give 7 rows, and two null lists give 2 rows.
        if (childList == null ) {
            if (parentList == null ) {

                return 2;
            } else {

                return parentList.size() + 2;
            }
        } else {
            if (parentList == null ) {

                return childList.size() + 2;
            } else {



                return childList.size() + parentList.size() + 2;
            }
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the list entry; rows are bound from their position in
        // getView.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Null lists count as size 0 here, the same as in getCount, so both methods agree on how
        // many rows there are.
        int childSize = 0;
        int parentSize = 0;

        if (childList != null) {
            childSize = childList.size();
        }

        if (parentList != null) {
            parentSize = parentList.size();
        }

        // Row 0 is the empty-child placeholder when there are no children; otherwise it is the
        // child header.
        if (position == 0) {
            if (childSize == 0) {

                return 0;
            }
            return  1;
        }

        // Children occupy rows 1 to childSize. The last child gets its own kind so it can show the
        // closing divider.
        if (position > 0 && position < childSize)
        {

            return TYPE_CHILD_ITEM;
        }

        if (position > 0 && position == childSize) {

            return 3;
        }

        // The parent header follows the last child. This test must run before the parent-last
        // test: with no parents, childSize + 1 equals childSize + parentSize + 1, and that row
        // must still be a header. With 2 children and 3 parents, rows 0 to 6 map to kinds 1, 2, 3,
        // 4, 5, 5, 6.
        if (position == childSize + 1) {

            return 4;
        }

        if (position == childSize + parentSize + 1) {
            return 6;
        }



        // Any other row lies between the parent header and the last parent.
        return 5;

    }

    @Override
    public int getViewTypeCount() {


        // Must be greater than the largest kind returned, 6, or the list cannot keep a recycle
        // pool for that kind.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder headerHolder;
        ItemViewHolder itemHolder;
        ChildEmptyHolder emptyHolder;

        // Header kinds 1 and 4 share one layout and holder, the four entry kinds share a second,
        // and the empty kind uses a third. A recycled view is handed back only for the same kind,
        // so the tag cast always finds the expected holder class.
        int holderType = getItemViewType(i);
        switch (holderType) {
            case TYPE_HEADER_CHILD:
            case TYPE_HEADER_PARENT:

                // A fresh holder is made on each call, but it is replaced by the tagged one when a
                // view is recycled.
                headerHolder = new HeaderViewHolder();
                if (view == null) {

                    view = View.inflate(context, R.layout.layout_affection_normal_header_item, null);
                    headerHolder.initView(view);
                    view.setTag(headerHolder);
                } else {

                    headerHolder = (HeaderViewHolder) view.getTag();
                }
                headerHolder.bindData(holderType);
                break;

            case TYPE_CHILD_ITEM:
            case TYPE_CHILD_LAST_ITEM:

            case TYPE_PARENT_ITEM:
            case TYPE_PARENT_LAST_ITEM:


                itemHolder = new ItemViewHolder();
                if (view == null) {

                    view = View.inflate(context, R.layout.layout_affection_normal_list_item, null);
                    itemHolder.initView(view);
                    view.setTag(itemHolder);
                } else {
                    itemHolder = (ItemViewHolder) view.getTag();
                }
                // The position is passed on so the holder can work out which list and index the
                // row stands for.
                itemHolder.bindData(holderType, i);

                break;
            case TYPE_CHILD_EMPTY:
                emptyHolder = new ChildEmptyHolder();
                if (view == null) {
                    view = View.inflate(context, R.layout.layout_affection_empty_child_item, null);
                    emptyHolder.initView(view);
                    view.setTag(emptyHolder);
                } else {
                    emptyHolder = (ChildEmptyHolder) view.getTag();
                }

                emptyHolder.bindData(holderType);
                break;
        }
        return view;
    }

    //标题的头项
    public class HeaderViewHolder {
        //虚线
        public View dividerView;
        //标题Text
        public TextView titleText;
        //绑定 btn
        public View bindButton;


        public void initView(View view) {
            dividerView = view.findViewById(R.id.affection_normal_head_top_divider);
            titleText = (TextView) view.findViewById(R.id.affection_normal_head_text);
            bindButton = view.findViewById(R.id.affection_normal_head_bind_btn);
        }

        public void bindData(int holderType) {
            // The child header is always row 0, so its top divider is hidden; the parent header
            // shows it to separate it from the rows above. The click listener is set again on
            // every bind because one holder can serve either header kind.
            if (holderType == TYPE_HEADER_CHILD) {
                titleText.setText(context.getResources().getString(R.string.renleria_authentication_affection_my_child));
                dividerView.setVisibility(View.GONE);
                bindButton.setOnClickListener(this::onChildBindClick);
            } else {
                titleText.setText(context.getResources().getString(R.string.renleria_authentication_affection_my_parent));
                dividerView.setVisibility(View.VISIBLE);
                bindButton.setOnClickListener(this::onParentBindClick);
            }
        }

        /**
         * Reports an event through UmengManager, then opens the identify screen with argument 1,
         * the same call the empty-child row makes.
         */
        private void onChildBindClick(View view) {
            UmengManager.getInstance().onEvent(context, "A0601");
            AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(context, 1);
        }

        private void onParentBindClick(View view) {
            //如果绑定时候证件号码为Null
            UmengManager.getInstance().onEvent(context, "A0602");

            // When the account has no card number, a hint dialog is shown instead of the parent
            // binding screen, and one more event is reported.
            if (AccountBiz.isAccountCardNumEmpty()) {
                UmengManager.getInstance().onEvent(context, "A0607");
                showBindParentDialog();
            } else {
                AuthenticationParentAffectionActivity.startAuthenticationParentAffectionActivity(context);
            }
        }

        /**
         * Both dialog buttons only close the dialog, and the negative one also reports an event;
         * nothing is opened from here.
         */
        private void showBindParentDialog() {
            String hintMessage = context.getResources().getString(R.string.renleria_bind_parent_hint_message);
            String sure = context.getResources().getString(R.string.renleria_authentication_do_certification);
            NormalDialog normalDialog = new NormalDialog(context, hintMessage, sure);

            final Dialog timeDialog = normalDialog.showTimeDialog();

            normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    timeDialog.dismiss();
                }

                @Override
                public void negativeClick() {
                    UmengManager.getInstance().onEvent(context, "A0608");
                    timeDialog.dismiss();
                }
            });

        }


    }

    public class ItemViewHolder {
        //item 的view
        public View itemView;
        //用户头像
        public CircleImageView avatarView;
        //用户名字
        public TextView nameText;
        //用户身份证ID
        public TextView cardNumText;
        //绑定状态Text
        public TextView bindStatusText;
        //分割线
        public View dividerView;
        //结尾分割线
        public View lastDividerView;


        /**
         * Called by the cancel dialog's confirm button.
         */
        public void cancelRelation(AuthenticationAffectionItem item, int holderType) {
            requestCancelRelation(item, holderType);
        }

        private void requestCancelRelation(AuthenticationAffectionItem item, int holderType) {

            // The relation type follows the section the row belongs to: any child row sends 1, and
            // any parent row sends 2.
            int relationType = 0;
            if (holderType == TYPE_CHILD_ITEM || holderType == TYPE_CHILD_LAST_ITEM) {
                //孩子列表
                relationType = 1;
            } else {
                //parent 列表
                relationType = 2;
            }

            // A failed request is ignored, the same as a non-success state.
            AuthenticationService.getInstance().applyCancelRelation(item.getUserId(), relationType)
                    .subscribe(this::onCancelRelationResponse, throwable -> { });
        }

        private void onCancelRelationResponse(RESTResponse response) {
            // Only state 1 triggers the callback; any other state does nothing.
            if (response.getState() == 1) {
                //取消绑定成功
                if (callback != null) {
                    callback.onCancelRelationSuccess();
                }
            }
        }

        //绑定状态被点击
        private void onBindStatusClick(AuthenticationAffectionItem item, int holderType, View view) {
            //holderType 取消关系所需变量

            showCancelDialog(item, holderType);

        }

        //点击用户头像
        private void openUserHomeFromAvatar(AuthenticationAffectionItem item, View view) {
            // Rows with status 3 or 5 do not open the home page. Tapping the whole row follows the
            // same rule.
            if (item.getStatus() == 3 ||
                    item.getStatus() == 5) {
                return;
            }
            context.startActivity(UserHomePageActivity.newIntent(context, item.getUserId(), item.getName(), true));
        }

        //当item被点击
        private void openUserHomeFromItem(AuthenticationAffectionItem item, View view) {
            if (item.getStatus() == 3 ||
                    item.getStatus() == 5) {
                return;
            }
            context.startActivity(UserHomePageActivity.newIntent(context, item.getUserId(), item.getName(), true));
        }


        /**
         * The cancel request is sent on confirm and the dialog closes right away, without waiting
         * for the reply.
         */
        private void showCancelDialog(AuthenticationAffectionItem item, int holderType) {

            String hintMessage = context.getResources().getString(R.string.renleria_cancel_bind_hint_message);
            String sure = context.getResources().getString(R.string.renleria_common_confirm_text);
            NormalDialog normalDialog = new NormalDialog(context, hintMessage, sure);
            final Dialog timeDialog = normalDialog.showTimeDialog();

            normalDialog.setOnDialogClckListener(new NormalDialog.dialogClickListener() {
                @Override
                public void sureBtnClick() {
                    cancelRelation(item, holderType);
                    timeDialog.dismiss();
                }

                @Override
                public void negativeClick() {
                    timeDialog.dismiss();
                }
            });
        }

        private void updateBindStatus(int status) {
            // Clickability is reset first and turned back on only for status 1, so a recycled row
            // does not keep it from its previous binding. Status 1 is shown in orange as a binding
            // that can be cancelled, statuses 2 and 3 use the text_head3 color, and statuses 4 and
            // 5 are grey.
            bindStatusText.setClickable(false);

            switch (status) {
                case 2:
                    bindStatusText.setTextColor(AppUtils.getColor(R.color.text_head3));
                    bindStatusText.setText(context.getResources().getString(R.string.renleria_affection_wait_operation));
                    break;

                case 1:
                    bindStatusText.setClickable(true);
                    bindStatusText.setTextColor(AppUtils.getColor(R.color.renleria_common_color_orange));
                    bindStatusText.setText(context.getResources().getString(R.string.renleria_affection_has_bind_relation_can_cancel));

                    break;

                case 3:
                    bindStatusText.setTextColor(AppUtils.getColor(R.color.text_head3));
                    bindStatusText.setText(context.getResources().getString(R.string.renleria_affection_is_applying));
                    break;

                case 5:
                    bindStatusText.setTextColor(AppUtils.getColor(R.color.renleria_common_color_grey));
                    bindStatusText.setText(context.getResources().getString(R.string.renleria_affection_auth_failed));
                    break;

                case 4:
                    bindStatusText.setTextColor(AppUtils.getColor(R.color.renleria_common_color_grey));
                    bindStatusText.setText(context.getResources().getString(R.string.renleria_affection_apply_is_refuse));
                    break;
                default:

                    break;
            }


        }






        /**
         * Runs once per inflated view; the views found here are reused each time the row is
         * rebound.
         */
        public void initView(View itemView) {
            this.itemView = itemView;
            avatarView = (CircleImageView) itemView.findViewById(R.id.renleria_affection_circle_image_view);
            nameText = (TextView) itemView.findViewById(R.id.affection_normal_item_name);
            cardNumText = (TextView) itemView.findViewById(R.id.affection_normal_item_card_no);
            bindStatusText = (TextView) itemView.findViewById(R.id.affection_normal_item_bind_status);
            dividerView = itemView.findViewById(R.id.renleria_affection_normal_item_divider);
            lastDividerView = itemView.findViewById(R.id.renleria_affection_normal_item_last_divider);
        }

        public void bindData(int holderType, int position) {
            // Only the last row of each section shows the closing divider instead of the inner
            // one.
            if (holderType == TYPE_CHILD_LAST_ITEM || holderType == TYPE_PARENT_LAST_ITEM) {
                lastDividerView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
            } else {
                lastDividerView.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
            }

            AuthenticationAffectionItem item;

            if (holderType == TYPE_CHILD_ITEM || holderType == TYPE_CHILD_LAST_ITEM) {
                //显示孩子
                item = childList.get(position - 1);
            } else {

                int childIndex = 0;
                if (childList != null) {
                    childIndex = childList.size();
                }

                // Parent rows come after row 0, the children and the parent header, hence the
                // subtraction of childSize + 2. With 2 children, row 4 is parent index 0; with no
                // children, row 2 is parent index 0.
                item = parentList.get(position - childIndex - 2);
            }

            //添加数据
            nameText.setText(item.getName());
            cardNumText.setText(item.getCardNum());

            updateBindStatus(item.getStatus());


            LogoGlide.user(item.getHeadPath()).into(avatarView);


            //状态文字只有在已绑定时可点击取消绑定
            if (item.getStatus() == 1) {
                // Every bind either replaces or clears this listener, so a recycled view never
                // cancels the relation of the item it showed before.
                bindStatusText.setOnClickListener(view -> onBindStatusClick(item, holderType, view));
            } else {
                bindStatusText.setOnClickListener(null);
            }

            // The lambdas capture this row's item, so rebinding is what keeps clicks pointed at
            // the right entry.
            avatarView.setOnClickListener(view -> openUserHomeFromAvatar(item, view));
            itemView.setOnClickListener(view -> openUserHomeFromItem(item, view));
        }

    }

    /**
     * Holder for row 0 when there are no children. Its button opens the same identify screen as
     * the child header's bind button, but reports no event.
     */
    public class ChildEmptyHolder {
        //绑定 btn
        public View bindButton;

        private void onBindClick(View view) {
            AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(context, 1);
        }


        public void initView(View itemView) {
            bindButton = itemView.findViewById(R.id.affection_no_child_bind_btn);
        }

        public void bindData(int holderType) {
            // The listener is set on each bind, not once in initView, so it only exists after the
            // row has been bound.
            bindButton.setOnClickListener(this::onBindClick);
        }




    }
}
