/*
 * Small helpers for fragment navigation: look up a fragment by tag, and commit a transaction that
 * shows a fragment in a container and puts it on the back stack, with optional slide animations.
 */
package net.renleria.leaguepage.schedule;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.renleria.assistant.R;

public class FragmentUtil {
    public static <T extends Fragment> T find(FragmentManager fm, String tag) {
        // Unchecked cast: returns null when no fragment has the tag, and a fragment of another
        // type only fails where the result is assigned.
        return (T) fm.findFragmentByTag(tag);
    }

    public static void replaceAndAddToBackStack(FragmentActivity activity, int containerViewId,
                                                Fragment fragment, String tag, int[] animArr) {
        final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        applyAnimations(animArr, ft);
        // Attach tag, so we can find the instance later
        ft.add(fragment, tag);
        ft.replace(containerViewId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    public static int[] slideTB() {
        // Order matches setCustomAnimations: enter, exit, pop enter, pop exit.
        return new int[]{R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right};
    }

    private static void applyAnimations(int[] args, FragmentTransaction ft) {
        // Any array not of exactly four entries, or null, means no custom animation.
        if (args != null && args.length == 4) {
            ft.setCustomAnimations(args[0], args[1], args[2], args[3]);
        }
    }
}
