/*
 * Parses a JSON payload into a LiveRecord and wraps it in a D_LiveRecord action; Decoders.of picks
 * it for "live_record" with "delete".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveRecord;
import net.renleria.mvp.db.LiveRecord;

public class D_LiveRecordDecoder implements IActionDecoder{

    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        LiveRecord liveRecord = gson.fromJson(new String(action), LiveRecord.class);
        return new D_LiveRecord(liveRecord);
    }
}
