/*
 * A RecyclerView holder that adds nothing to ViewHolder; the two row holders extend it to share
 * one type.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
