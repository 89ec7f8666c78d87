/*
 * Base for list views that show a tree as a flat list. The constructor turns the data into sorted
 * nodes with TreeHelper, keeps all of them, and derives the visible subset that the list shows. A
 * click on a row toggles that node when it has children, rebuilds the visible subset, refreshes,
 * and then tells the listener. Subclasses build each row in getConvertView, and getView indents
 * one chosen view by node level.
 */
package net.renleria.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeHelper;

import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    /**
     * The subset of allNodes currently shown; count, items and positions all refer to this list,
     * and it is replaced on each expand or collapse.
     */
    public List<Node> visibleNodes;

    /**
     * Every node from the data, sorted once in the constructor; expand state is changed on these
     * same nodes.
     */
    public List<Node> allNodes;

    public LayoutInflater inflater;

    public Context context;

    private OnTreeNodeClickListener clickListener;

    /**
     * 设置节点点击时，可以展开以及关闭；并且将ItemClick事件继续往外公布
     *
     * @param mTree
     * @param context
     * @param datas
     * @param defaultExpandLeval 默认展开几级树
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas,
                               int defaultExpandLeval) throws IllegalArgumentException,
            IllegalAccessException {
        this.context = context;

        allNodes = TreeHelper.getSortedNodes(datas, defaultExpandLeval);
        visibleNodes = TreeHelper.filterVisibleNode(allNodes);

        inflater = LayoutInflater.from(context);

        // This replaces any item click listener already on the list view, so outside code must
        // listen through setOnTreeNodeClickListener.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                expandOrCollapse(position);

                // Runs after expandOrCollapse has rebuilt visibleNodes, so the node handed to the
                // listener is read from the new list at the clicked position.
                if (clickListener != null) {
                    clickListener.onClick(visibleNodes.get(position), position);
                }
            }

        });
    }

    /**
     * Expands or collapses the node at the given position.
     *
     * @param position
     */
    public void expandOrCollapse(int position) {
        Node n = visibleNodes.get(position);

        if (n == null) {
            return;
        }
        // Leaves have no children to show or hide, so clicking one changes nothing and skips the
        // refresh.
        if (!n.isLeaf()) {
            n.setExpand(!n.isExpand());
            // Visibility is recomputed from all nodes rather than edited in place;
            // notifyDataSetChanged then redraws with the new count.
            visibleNodes = TreeHelper.filterVisibleNode(allNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View a = getConvertView(node, position, convertView, parent);
        // Padding applies only once a padding view is set; each level adds 30 on the left, so a
        // node at level 2 gets a left padding of 60, with 3 on the other sides.
        if (paddingView != null) {
            paddingView.setPadding(node.getLevel() * 30, 3, 3, 3);
        }
        return a;
    }

    /**
     * Builds the item view for a node.
     *
     * @param node
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public abstract View getConvertView(Node node, int position,
                                        View convertView, ViewGroup parent);

    /**
     * Callback for clicks on a tree node.
     */
    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public void setOnTreeNodeClickListener(
            OnTreeNodeClickListener onTreeNodeClickListener) {
        this.clickListener = onTreeNodeClickListener;
    }

    /**
     * View whose left padding is set from the node's level.
     */
    private View paddingView;

    /**
     * Passing null turns the level indent off again.
     */
    public void setPadingView(View paddingView) {
        this.paddingView = paddingView;
    }

}
