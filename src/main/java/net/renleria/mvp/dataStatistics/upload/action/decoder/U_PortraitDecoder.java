/*
 * Parses a JSON payload into a LivePortrait and wraps it in a U_Portrait action; Decoders.of picks
 * it for "portrait" with "updateSportsCenter".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Portrait;
import net.renleria.schedulelive.db.LivePortrait;

public class U_PortraitDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] portraitData) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        LivePortrait portrait = gson.fromJson(new String(portraitData), LivePortrait.class);
        return new U_Portrait(portrait);
    }
}
