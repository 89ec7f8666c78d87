/*
 * An empty Fragment base; each subclass must implement ScrollableHelper.ScrollableContainer.
 */
package net.renleria.scrollayout;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

@SuppressLint("ValidFragment")
public abstract class ScrollAbleFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

}
