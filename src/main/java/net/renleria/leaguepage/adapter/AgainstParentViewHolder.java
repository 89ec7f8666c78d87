/*
 * Shows a collapsible season header row in a RecyclerView and toggles it on tap. bindView sets the
 * name, the divider and the arrow angle from the model's expand flag without animating. The click
 * handler notifies the listener, flips that flag and animates the arrow between 0 and 90 degrees.
 * Because the flag lives on the model, a later bind of any holder shows the state that the last
 * click left.
 */
package net.renleria.leaguepage.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;

public class AgainstParentViewHolder extends BaseViewHolder {

    @BindView(R.id.expand)
    public ImageView expand;
    @BindView(R.id.group_name)
    public TextView text;
    @BindView(R.id.container)
    public RelativeLayout relativeLayout;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.title_diver)
    public View titleDiver;

    public AgainstParentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Static entry point that only runs the instance animation on the given holder.
     */
    public static void animateExpandIcon(AgainstParentViewHolder parentViewHolder, float start, float end) {
        parentViewHolder.rotationExpandIcon(start, end);
    }

    private void updateExpandRotation(ValueAnimator valueAnimator) {
        expand.setRotation((Float) valueAnimator.getAnimatedValue());
    }

    /**
     * Each animation frame writes the current angle to the arrow, so going from 0 to 90 over 150
     * ms with deceleration ends a quarter-turn round.
     */
    @TargetApi(11)
    private void rotationExpandIcon(float from, float to) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(150);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> updateExpandRotation(valueAnimator1));
        valueAnimator.start();
    }

    public void bindView(ShowAgainstPlanModel planModel, int position, AgainstItemDataClickListener listener) {
        text.setText(planModel.getSeasonName());
        // The angle is set directly here because a recycled holder must show its model's state at
        // once. The count stays hidden in both branches.
        if (planModel.isExpand()) {
            titleDiver.setVisibility(View.GONE);
            expand.setRotation(90f);
            count.setVisibility(View.GONE);
        } else {
            titleDiver.setVisibility(View.VISIBLE);
            expand.setRotation(0f);
            count.setVisibility(View.GONE);
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing, and the expand flag is not flipped.
                if (listener != null) {
                    if (planModel.isExpand()) {
                        titleDiver.setVisibility(View.VISIBLE);
                        // The listener runs before setExpand(false), so inside the callback the
                        // model still reads as expanded.
                        listener.onHideChildren(planModel);
                        planModel.setExpand(false);
                        animateExpandIcon(AgainstParentViewHolder.this, 90f, 0f);
                        count.setVisibility(View.GONE);
                    } else {
                        titleDiver.setVisibility(View.GONE);
                        // Likewise, the model still reads as collapsed while onExpandChildren
                        // runs.
                        listener.onExpandChildren(planModel);
                        planModel.setExpand(true);
                        animateExpandIcon(AgainstParentViewHolder.this, 0f, 90f);
                        count.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
