/*
 * Pull-to-refresh container that installs its own header view from every constructor. The nested
 * Header inflates the header layout, holds an arrow view and a progress view, and reacts to the
 * frame's callbacks. It flips the arrow when a pull crosses the refresh offset, swaps the arrow
 * for the progress view while refreshing, and hides both on completion or reset. getHeaderView
 * must run before any callback, since it assigns the views the callbacks use.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import net.renleria.assistant.R;
import net.renleria.scrollayout.PtrFrameLayout;
import net.renleria.scrollayout.PtrIndicator;
import net.renleria.scrollayout.PtrUIHandler;

public class PtrLayout extends PtrFrameLayout {

    public PtrLayout(Context context) {
        super(context);
        initHeader(this);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(this);
    }

    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(this);
    }

    private void initHeader(ViewGroup parent) {
        // One Header object both supplies the view and receives the UI callbacks, so its view
        // fields belong to the header on screen.
        final Header header = new Header(getContext());
        final View headerView = header.getHeaderView(parent);
        setHeaderView(headerView);
        addPtrUIHandler(header);
    }

    public static class Header implements PtrUIHandler {

        private final Context context;
        private View rotateView;
        private View progressBar;
        /**
         * Duration in ms of each arrow flip.
         */
        private int animDuration = 150;
        private RotateAnimation flipUpAnimation;
        private RotateAnimation flipDownAnimation;

        private Header(Context context) {
            this.context = context;
        }

        private void initAnimations() {
            // Load all of the animations we need in code rather than through XML
            flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            flipUpAnimation.setInterpolator(new LinearInterpolator());
            flipUpAnimation.setDuration(animDuration);
            flipUpAnimation.setFillAfter(true);

            // Reverse flip back to the original orientation, also held at its end state.
            flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            flipDownAnimation.setInterpolator(new LinearInterpolator());
            flipDownAnimation.setDuration(animDuration);
            flipDownAnimation.setFillAfter(true);
        }

        private void hideRotateView() {
            // Clearing the animation drops any held fill-after rotation, so the arrow starts
            // upright next time.
            rotateView.clearAnimation();
            rotateView.setVisibility(View.INVISIBLE);
        }

        private void resetHeader() {
            hideRotateView();
            progressBar.setVisibility(View.INVISIBLE);
        }

        public View getHeaderView(ViewGroup parent) {
            // Inflated with attachToRoot false; the frame adds the view itself through
            // setHeaderView.
            View header = LayoutInflater.from(context).inflate(R.layout.ptr_header, parent, false);
            rotateView = header.findViewById(R.id.rotate_view);
            progressBar = header.findViewById(R.id.progressbar);
            initAnimations();
            resetHeader();
            return header;
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout view, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            final int mOffsetToRefresh = view.getOffsetToRefresh();
            final int currentPos = ptrIndicator.getCurrentPosY();
            final int lastPos = ptrIndicator.getLastPosY();

            // Flip the arrow when the position crosses the refresh offset while pulling
            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                // Crossing downward flips the arrow back; for example, offset 100, last 110,
                // current 90. This happens only while touched and when status is 2, so other cases
                // leave the arrow unchanged.
                if (isUnderTouch && status == 2) {
                    if (rotateView != null) {
                        rotateView.clearAnimation();
                        rotateView.startAnimation(flipDownAnimation);
                    }
                }
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                // Crossing upward turns the arrow over under the same conditions; for example,
                // last 90 and current 110 with offset 100.
                if (isUnderTouch && status == 2) {
                    if (rotateView != null) {
                        rotateView.clearAnimation();
                        rotateView.startAnimation(flipUpAnimation);
                    }
                }
            }
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            hideRotateView();
            // During a refresh only the progress view shows.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout view) {
            hideRotateView();
            progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            // A new pull starts with the arrow visible and the progress view hidden.
            progressBar.setVisibility(View.INVISIBLE);
            rotateView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            resetHeader();
        }
    }

}
