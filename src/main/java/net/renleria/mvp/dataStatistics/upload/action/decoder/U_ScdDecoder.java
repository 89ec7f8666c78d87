/*
 * Parses a JSON payload into a Schedule and wraps it in a U_Scd action; Decoders.of picks it for
 * "scd" with "updateSportsCenter".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Scd;
import net.renleria.mvp.db.Schedule;

public class U_ScdDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] scdData) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        Schedule schedule = gson.fromJson(new String(scdData), Schedule.class);
        return new U_Scd(schedule);
    }
}
