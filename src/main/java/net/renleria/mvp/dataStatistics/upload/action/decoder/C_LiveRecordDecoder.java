/*
 * Parses a JSON payload into a LiveRecord and wraps it in a C_LiveRecord action; Decoders.of picks
 * it for "live_record" with "create".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveRecord;
import net.renleria.mvp.db.LiveRecord;

public class C_LiveRecordDecoder implements IActionDecoder{

    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        LiveRecord liveRecord = gson.fromJson(new String(action), LiveRecord.class);
        return new C_LiveRecord(liveRecord);
    }
}
