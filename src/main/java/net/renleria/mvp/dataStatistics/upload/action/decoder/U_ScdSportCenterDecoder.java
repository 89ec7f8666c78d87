/*
 * Parses a JSON payload into a SportsCenter and wraps it in a U_ScdSportCenter action; Decoders.of
 * picks it for "sportcenter" with "updateSportsCenter".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.live.db.SportsCenter;
import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_ScdSportCenter;

public class U_ScdSportCenterDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] sportCenterData) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        SportsCenter sportsCenter = gson.fromJson(new String(sportCenterData), SportsCenter.class);
        return new U_ScdSportCenter(sportsCenter);
    }
}
