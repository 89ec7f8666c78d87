/*
 * Lets an expandable row ask its owner to show or hide its children.
 */
package net.renleria.leaguepage.adapter;

/**
 * 可展开列表的行点击：展开或收起该行的子项
 */
public interface ItemDataClickListener {

    void onExpandChildren(Object object, int position);

    void onHideChildren(Object object, int position);
}
