/*
 * Parses a JSON payload into a LiveMessage and wraps it in a D_LiveMessage action; Decoders.of
 * picks it for "live_message" with "delete".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveMessage;
import net.renleria.schedulelive.db.LiveMessage;

public class D_LiveMmessageRecordDecoder implements IActionDecoder{
    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        LiveMessage liveRecord = gson.fromJson(new String(action), LiveMessage.class);
        return new D_LiveMessage(liveRecord);
    }
}
