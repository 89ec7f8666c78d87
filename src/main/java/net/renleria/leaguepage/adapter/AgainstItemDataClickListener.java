/*
 * Callbacks a season header row fires to collapse or expand its child rows.
 */
package net.renleria.leaguepage.adapter;

public interface AgainstItemDataClickListener {

    void onHideChildren(ShowAgainstPlanModel planModel);

    void onExpandChildren(ShowAgainstPlanModel planModel);

}
