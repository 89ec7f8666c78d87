/*
 * Wraps the match-staff endpoints of IWorkerService. Each method calls the proxy and hands the
 * resulting Observable to Obs.dataOrErrAsync, so callers receive Observable<Nothing> for add,
 * delete and update, a list of engine models, or a String for the portrait upload. Most calls pass
 * Account.token() as the first argument. updateWorkerHead sends the token in a header instead, and
 * getEngineModels sends none.
 */
package net.renleria.network.service;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.model.LeagueEngineModel;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.response.Nothing;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class WorkerService {

    /**
     * The instance and the proxy are both built eagerly when the class loads, so getInstance needs
     * no locking; the private constructor keeps this the only instance.
     */
    private static WorkerService instance = new WorkerService();
    private static IWorkerService workerApi = HttpHelper.createService(IWorkerService.class);

    private WorkerService() {
    }

    public static WorkerService getInstance() {
        return instance;
    }

    /**
     * 添加人员到比赛中
     *
     * @param scheduleId 比赛标识
     * @param userId     用户标识
     * @param roleId     角色
     */
    public Observable<Nothing> addScheduleWorker(long scheduleId, long userId, int roleId) {
        return Obs.dataOrErrAsync(workerApi.addScheduleWorker(Account.token(), scheduleId, userId, roleId));
    }


    /**
     * 从比赛中移除成员
     *
     * @param scheduleId 比赛标识
     * @param userId     用户标识
     */
    public Observable<Nothing> deleteScheduleWorker(long scheduleId, long userId) {
        return Obs.dataOrErrAsync(workerApi.deleteScheduleWorker(Account.token(), scheduleId, userId));
    }

    /**
     * 获取技术通用模型
     */
    public Observable<List<LeagueEngineModel>> getEngineModels(String leagueId, String seasonId, String keyword, int offset, int count) {
        // Paged by offset and count and filtered by keyword, with no session token attached.
        return Obs.dataOrErrAsync(workerApi.getEngineModels(leagueId, seasonId, keyword, offset, count));
    }

    /**
     * 更新比赛人员的角色
     *
     * @param scheduleId 比赛标识
     * @param userId     用户标识
     * @param roleId     比赛角色
     */
    public Observable<Nothing> updateScheduleWorkerRole(long scheduleId, long userId, int roleId) {
        return Obs.dataOrErrAsync(workerApi.updateScheduleWorkerRole(Account.token(), scheduleId, userId, roleId));
    }

    public Observable<Nothing> updateWorkerHead(String json) {
        // Instead of being passed as an argument, the current token travels in the "old-token"
        // header alongside the JSON body.
        Map<String, String> header = new HashMap<>();
        header.put("old-token", Account.token());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.dataOrErrAsync(workerApi.updateWorkerHead(header, body));
    }

    /**
     * 上传比赛角色头像
     *
     * @param portrait 头像文件
     * @param uId      比赛角色编号
     */
    public Observable<String> uploadScheduleWorkerPortrait(File portrait, long uId) {
        // The file is read when the request body is written, so portrait must still exist at that
        // point; the form part is named "workericon" and keeps the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), portrait);
        MultipartBody.Part body = MultipartBody.Part.createFormData("workericon", portrait.getName(), requestFile);
        return Obs.dataOrErrAsync(workerApi.uploadScheduleWorkerPortrait(Account.token(), uId, body));
    }
}
