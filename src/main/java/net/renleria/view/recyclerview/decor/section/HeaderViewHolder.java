/*
 * Holds a header view, which the decorations measure, lay out and draw onto the canvas.
 */
package net.renleria.view.recyclerview.decor.section;

import android.view.View;

import androidx.annotation.NonNull;

public class HeaderViewHolder {

    public final View itemView;

    public HeaderViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

}
