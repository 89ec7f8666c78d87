/*
 * Parses a JSON payload into a ScheduleWorker and wraps it in a D_ScdWorker action; Decoders.of
 * picks it for "scd_worker" with "delete".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_ScdWorker;
import net.renleria.schedulelive.db.ScheduleWorker;

public class D_ScdWorkerDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        ScheduleWorker worker = gson.fromJson(new String(action),ScheduleWorker.class);
        return new D_ScdWorker(worker);

    }
}
