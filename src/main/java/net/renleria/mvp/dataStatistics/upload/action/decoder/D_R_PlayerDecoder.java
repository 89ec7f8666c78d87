/*
 * Parses a JSON payload into a SchedulePlayer and wraps it in a D_R_Player action; Decoders.of
 * picks it for "stp_player" with "delete".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_R_Player;
import net.renleria.schedulelive.db.SchedulePlayer;

public class D_R_PlayerDecoder implements IActionDecoder {
    @Override
    public IAction decode(byte[] playerData) {
        Gson gson = new Gson();
        // Bytes are read in the platform default charset, and malformed JSON makes Gson throw.
        SchedulePlayer player = gson.fromJson(new String(playerData), SchedulePlayer.class);
        return new D_R_Player(player);
    }
}
