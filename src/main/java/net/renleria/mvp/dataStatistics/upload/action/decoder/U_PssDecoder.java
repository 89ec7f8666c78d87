/*
 * Parses a JSON payload into a PlayerStatistics and wraps it in a U_Pss action; Decoders.of picks
 * it for "pss" with "updateSportsCenter".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Pss;
import net.renleria.mvp.db.PlayerStatistics;

public class U_PssDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] pssData) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        PlayerStatistics playerStatistics = gson.fromJson(new String(pssData), PlayerStatistics.class);
        return new U_Pss(playerStatistics);
    }
}
