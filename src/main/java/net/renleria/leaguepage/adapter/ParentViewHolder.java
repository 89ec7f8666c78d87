/*
 * Shows a group header row for a SeasonTeamRank and opens or closes it on tap. bindView sets the
 * arrow angle, divider and child count from the rank's expand flag, so a recycled holder matches
 * its data. The click handler then flips that flag and asks the ItemDataClickListener to insert or
 * remove the child rows. It also animates the arrow between 0 and 90 degrees through
 * rotateExpandIcon.
 */
package net.renleria.leaguepage.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.db.SeasonTeamRank;

public class ParentViewHolder extends BaseViewHolder {
    /**
     * 一级数据的名字
     */
    @BindView(R.id.group_name)
    public TextView text;

    /**
     * 标识是否被隐藏的小图标
     */
    @BindView(R.id.expand)
    public ImageView expand;

    @BindView(R.id.container)
    public RelativeLayout relativeLayout;

    @BindView(R.id.count)
    public TextView count;

    @BindView(R.id.title_diver)
    public View titleDiver;


    public ParentViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView; ButterKnife finds ParentViewHolder_ViewBinding
        // by its class name to do this.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Static entry point that forwards to the private animation on the given holder.
     */
    public static void rotateExpandIcon(ParentViewHolder holder, float from, float to) {
        holder.rotationExpandIcon(from, to);
    }

    /**
     * 对父View的小图标进行旋转
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        // Runs only on API 11 and later, where ValueAnimator and setRotation exist; on older
        // versions the arrow keeps its angle after a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            // A 150 ms decelerating sweep, for example from 0 to 90 degrees when a group opens.
            valueAnimator.setDuration(150);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    expand.setRotation((float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }


    public void bindView(final SeasonTeamRank rank, final int position, final ItemDataClickListener listener) {
        text.setText(rank.getTileName());
        if (rank.isExpand()) {
            titleDiver.setVisibility(View.GONE);
            expand.setRotation(90);
            if (rank.getChildren() != null) {
                // Shows the list size minus one, so five children read as (4); with a null list
                // the previous text stays but the count is still made visible.
                count.setText(String.format("(%s)", rank.getChildren().size() - 1));
            }
            count.setVisibility(View.VISIBLE);
        } else {
            titleDiver.setVisibility(View.VISIBLE);
            expand.setRotation(0);
            count.setVisibility(View.GONE);
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing: no flag, icon or divider update.
                if (listener != null) {
                    if (rank.isExpand()) {
                        titleDiver.setVisibility(View.VISIBLE);
                        // The listener is called before the flag changes, so during the call the
                        // rank still reports itself as expanded.
                        listener.onHideChildren(rank, position);
                        rank.setExpand(false);
                        ParentViewHolder.rotateExpandIcon(ParentViewHolder.this, 90, 0);
                        count.setVisibility(View.GONE);
                    } else {
                        titleDiver.setVisibility(View.GONE);
                        listener.onExpandChildren(rank, position);
                        rank.setExpand(true);
                        ParentViewHolder.rotateExpandIcon(ParentViewHolder.this, 0, 90);
                        if (rank.getChildren() != null) {
                            count.setText(String.format("(%s)", rank.getChildren().size() - 1));
                        }
                        count.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
