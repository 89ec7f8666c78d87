/*
 * Starts the activity that ScdLiveController.newIntent builds for the given id.
 */
package net.renleria.schedulelive;

import android.content.Context;

public class ScheduleLiveEntry {

    public static void enter(Context context, long id){
        context.startActivity(ScdLiveController.newIntent(context, id));
    }

}
