/*
 * Decodes a JSON array of LiveRecord objects into a single C_ScheduleCompleteRecord action and
 * keeps the array order. Decoders.of picks it for "live_schedulecomplete" with "create".
 */
package net.renleria.mvp.dataStatistics.upload.action.decoder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.renleria.mvp.dataStatistics.upload.action.IAction;
import net.renleria.mvp.dataStatistics.upload.action.IActionDecoder;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_ScheduleCompleteRecord;
import net.renleria.mvp.db.LiveRecord;

public class C_ScheduleCompleteDecoder implements IActionDecoder{
    @Override
    public IAction decode(byte[] action) {
        Gson gson = new Gson();
        // The top-level value must be a JSON array, or getAsJsonArray throws. An empty array
        // yields an action with an empty list.
        JsonArray jsonArray = new JsonParser().parse(new String(action)).getAsJsonArray();
        List<LiveRecord> records = new ArrayList<>();

        for(JsonElement e:jsonArray){
            LiveRecord liveRecord = gson.fromJson(e,LiveRecord.class);
            records.add(liveRecord);
        }
        return new C_ScheduleCompleteRecord(records);
    }
}
