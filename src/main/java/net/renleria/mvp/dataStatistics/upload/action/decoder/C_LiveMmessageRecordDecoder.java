/*
 * Turns a JSON payload into a LiveMessage and wraps it in a C_LiveMessage action; Decoders.of
 * picks it for "live_message" with "create".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveMessage;
import net.renleria.schedulelive.db.LiveMessage;

public class C_LiveMmessageRecordDecoder implements IActionDecoder{
    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        LiveMessage liveRecord = gson.fromJson(new String(action), LiveMessage.class);
        return new C_LiveMessage(liveRecord);
    }
}
