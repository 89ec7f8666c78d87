/*
 * Renders a tree of stage groups for a draggable list, building on TreeListViewAdapter, which
 * supplies the node for each position. The data list is read as FileBean items, and the
 * constructor builds a map of team counts by id from them once. Each row shows either a top-level
 * group or a child group with a level-dependent background, together with its team count. A
 * canDrag flag, flipped by seting, shows the drag handles, and touch listeners tell the
 * CanDragListView whether dragging may start.
 */
package net.renleria.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zhy.tree.bean.Node;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.admin.model.FileBean;
import net.renleria.assistant.R;
import net.renleria.util.CLog;
import net.renleria.view.CanDragListView;

public class StageGroupTreeAdapter<T> extends TreeListViewAdapter<T> {
    private List<FileBean> fileBeans;
    private Context context3;
    private Map<Integer, Long> teamCounts;
    private boolean canDrag = false;
    private CanDragListView treeView;


    public StageGroupTreeAdapter(CanDragListView mTree, Context context, List<T> datas,int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException
    {
        super(mTree, context, datas, defaultExpandLevel);
        treeView = mTree;
        // The generic data list is read as FileBean items here, and getConvertView also uses its
        // size to find the last row.
        fileBeans = (List<FileBean>) datas;
        context3 = context;
        initTeamCounts();


    }
    /**
     * Collects each bean's team count under its id, and when several beans share an id, the first
     * one's count is kept. The map is built only here, so counts reflect the data passed to the
     * constructor.
     */
    private void initTeamCounts(){
        teamCounts = new HashMap<>();
        for (FileBean fileBean: fileBeans){
            if(teamCounts.get(fileBean.get_id()) == null){
                teamCounts.put(fileBean.get_id(), fileBean.getTeamCount());
            }
        }
    }

    @Override
    public void expandOrCollapse(int position) {
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent)  {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.stage_group_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.backGroup = convertView.findViewById(R.id.back_gruop);
            viewHolder.groupItem = (LinearLayout) convertView.findViewById(R.id.group_item);
            viewHolder.groupItemContent = (LinearLayout) convertView.findViewById(R.id.group_item_content);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.tx_stage_group_name);
            viewHolder.teamCount = (TextView) convertView.findViewById(R.id.team_count);

            viewHolder.childGroupItem = (LinearLayout) convertView.findViewById(R.id.child_group_item);
            viewHolder.dragIcon = (ImageView) convertView.findViewById(R.id.drag_icon);
            viewHolder.childHandle = (LinearLayout)convertView.findViewById(R.id.child_handle);
            viewHolder.childGroupName = (TextView) convertView.findViewById(R.id.tx_stage_child_group_name);
            viewHolder.childTeamCount = (TextView) convertView.findViewById(R.id.team_child_count);
            viewHolder.divider = convertView.findViewById(R.id.diver);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A node with a parent is drawn with the child layout. Levels 1 and 2 get their own
        // backgrounds, and any other level gets the group_child color.
        if (node.getParent() != null) {
            viewHolder.groupItem.setVisibility(View.GONE);
            viewHolder.childGroupItem.setVisibility(View.VISIBLE);
            setPadingView(viewHolder.childGroupItem);
            if(node.getLevel() == 1){
                viewHolder.backGroup.setBackgroundColor(ContextCompat.getColor(context3, R.color.rank_color));
            }else if(node.getLevel() == 2){
                viewHolder.backGroup.setBackgroundColor(ContextCompat.getColor(context3, R.color.toggle_off_color));
            }else {
                viewHolder.backGroup.setBackgroundColor(ContextCompat.getColor(context3, R.color.group_child));
            }
            viewHolder.childGroupName.setText(node.getName());
            // Replaces the text view's layout id with the node id. The holder keeps direct
            // references, so recycled rows still reach their views.
            viewHolder.childGroupName.setId(node.getId());
            // The count text reads bracket, count, hint, bracket. An id missing from teamCounts
            // prints as "null", because String.valueOf receives a null Long.
            viewHolder.childTeamCount.setText(context3.getString(R.string.tx_bracket_left) + String.valueOf(teamCounts.get(node.getId())) + context3.getString(R.string.tx_team_num_hint)
                    + context3.getString(R.string.tx_bracket_right));
        } else {
            // 设置留空
            setPadingView(null);
            // Every branch sets both visibilities and the background, so a recycled row does not
            // keep a previous node's look.
            viewHolder.groupItem.setVisibility(View.VISIBLE);
            viewHolder.childGroupItem.setVisibility(View.GONE);
            viewHolder.backGroup.setBackgroundColor(ContextCompat.getColor(context3, R.color.white));
            viewHolder.groupName.setText(node.getName());
            viewHolder.groupName.setId(node.getId());
            viewHolder.teamCount.setText(context3.getString(R.string.tx_bracket_left) + String.valueOf(teamCounts.get(node.getId())) + context3.getString(R.string.tx_team_num_hint)
                    + context3.getString(R.string.tx_bracket_right));
        }

        // 通过触摸监听切换列表是否可拖动
        viewHolder.dragIcon .setOnTouchListener((view, event) -> onDragIconTouch(view, event));

        // Listeners are set again on every bind. Both return false, which leaves the touch event
        // to the list's own handling.
        viewHolder.groupItemContent.setOnTouchListener((view, event) -> onContentTouch(view, event));

        // canDrag decides whether the handles show, and it changes only through seting.
        if (canDrag) {
            viewHolder.childHandle.setVisibility(View.VISIBLE);
            viewHolder.dragIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.childHandle.setVisibility(View.GONE);
            viewHolder.dragIcon.setVisibility(View.GONE);
        }
        // The divider is hidden when the position equals the last index of the full FileBean list.
        if(position == fileBeans.size()-1){
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    /**
     * Toggles drag mode and calls notifyDataSetChanged so that visible rows redraw their handles.
     */
    public void seting() {
        canDrag = !canDrag;
        notifyDataSetChanged();
    }
    /**
     * Touching a row's content turns list dragging off, so a drag can begin only from a touch on
     * the drag icon.
     */
    private boolean onContentTouch(View view, MotionEvent event) {
        treeView.setCanDrag(false);
        CLog.d("StageGroupTreeAdapter","mContent");
        return false;
    }

    // mDragIcon的触摸监听器
    private boolean onDragIconTouch(View view, MotionEvent event) {
        // List dragging is enabled only while drag mode is on.
        if (canDrag) {
            treeView.setCanDrag(true);
        } else {
            treeView.setCanDrag(false);
        }
        CLog.d("StageGroupTreeAdapter","mDragIcon");
        return false;
    }
    public final class ViewHolder {
        public LinearLayout groupItem;
        public LinearLayout groupItemContent;
        public TextView groupName;
        public TextView teamCount;
        public ImageView dragIcon;
        public LinearLayout childGroupItem;
        public TextView childGroupName;
        public TextView childTeamCount;
        public LinearLayout backGroup;
        public LinearLayout childHandle;
        public View divider;

        private ViewHolder() {}
    }

}
