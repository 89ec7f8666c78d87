/*
 * Fetches and deletes live records through a BaseDataInterface supplied by setPresenter, which
 * must run before any other call. getRecords hands its result to observers through the BaseModel
 * notify step instead of returning it.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import java.util.List;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.db.LiveRecord;

public class LiveRecordModel extends BaseModel {

    public static final String MODEL_KEY = "live_record_model";
    private BaseDataInterface dataInterface;
    /**
     * These key arrays choose which records filters 1 and 2 return.
     */
    private String[] group1Keys = {"y1","y","y3"};
    private String[] group2Keys = {"p1","p2","p3","p4","p5"};

    public void setPresenter(BaseDataInterface dataInterface){
        this.dataInterface = dataInterface;
    }



    /**
     * Filter 0 passes null, meaning no key group. Filters 1 and 2 pass group1Keys and group2Keys.
     * Any other value leaves records null, and null is still passed to notifyObserver.
     */
    public void getRecords(int filter){

        List<LiveRecord> records = null;

        switch (filter){
            case 0:
                records = dataInterface.sortLiveRecordById(null);
                break;
            case 1:
                records = dataInterface.sortLiveRecordById(group1Keys);

                break;
            case 2:
                records = dataInterface.sortLiveRecordById(group2Keys);
                break;
        }

        // setChange is called right before notifyObserver on each request.
        setChange();
        notifyObserver(records);

    }


    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    public void deleteRecord(LiveRecord record){

        // A null record is ignored instead of being passed to deleteLiveRecord.
        if(record == null){
            return;
        }

        dataInterface.deleteLiveRecord(record);
    }
}
