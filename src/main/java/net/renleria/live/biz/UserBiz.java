/*
 * Keeps three public static DAOs set by init(Context): a counter held in the first DotNum row that
 * is raised and lowered, a search history whose keys are kept unique and trimmed one row per call,
 * and a reset that empties all three tables.
 */
package net.renleria.live.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import net.renleria.db.DotNum;
import net.renleria.db.DotNumDao;
import net.renleria.db.SearchHistory;
import net.renleria.db.SearchHistoryDao;
import net.renleria.db.UserMessageDao;
import net.renleria.manager.DaoManager;

public class UserBiz {

    private static String TAG="UserBiz";

    public static DotNumDao dotNumDao ;
    public  static  UserMessageDao userMessageDao;
    public  static SearchHistoryDao searchHistoryDao;

    public static void init(Context context) {
        dotNumDao = DaoManager.getInstance(). getDaoSession(context).getDotNumDao();
        userMessageDao= DaoManager.getInstance(). getDaoSession(context).getUserMessageDao();
        searchHistoryDao = DaoManager.getInstance(). getDaoSession(context).getSearchHistoryDao();
    }

    /**
     * Only the first row from loadAll is used; with no row nothing is created and the call does
     * nothing. At 0 the count stays 0, though update is still written.
     */
    public static void reduceDotNum(){
        List<DotNum> dotNums = dotNumDao.loadAll();

        DotNum dotNum = dotNums.isEmpty() ? null : dotNums.get(0);
        if (dotNum==null)
        {
            return;
        }

        if (dotNum.getCount()>0){
            dotNum.setCount(dotNum.getCount()-1);
        }
        dotNumDao.update(dotNum);
    }

    public static void reduceDotNumByCount(int num){
        List<DotNum> dotNums=dotNumDao.loadAll();

        DotNum dotNum = dotNums.isEmpty() ? null : dotNums.get(0);
        if (dotNum==null)
        {
            return;
        }

        // The whole num is subtracted only when the count is currently positive; a count of 0 is
        // left unchanged.
        if (dotNum.getCount()>0){
            dotNum.setCount(dotNum.getCount()-num);
        }
        dotNumDao.update(dotNum);
    }


    public static void addDotNum(int num){
        List<DotNum> dotNums=dotNumDao.loadAll();

        DotNum dotNum = dotNums.isEmpty() ? null : dotNums.get(0);
        if (dotNum==null)
        {
            return;
        }

        dotNum.setCount(dotNum.getCount()+num);
        dotNumDao.update(dotNum);
    }
    public static int getDotNum(){
        // An empty table reads as 0 instead of reaching get(0).
        if(dotNumDao.loadAll()==null||dotNumDao.loadAll().size()<=0){
            return 0;
        }
        List<DotNum> dotNums=dotNumDao.loadAll();
        DotNum dotNum = dotNums.get(0);
        if (dotNum==null)
        {
            return 0;
        }

        return dotNum.getCount();
    }

    public static void deleteAll(){
        dotNumDao.deleteAll();
        userMessageDao.deleteAll();
        searchHistoryDao.deleteAll();
    }

    public static  void insertSearch(String key){
        // Keys stay unique because an existing row is checked first; a repeated key is neither
        // inserted again nor moved.
        QueryBuilder<SearchHistory> qb = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.searchKey.eq(key));
        List<SearchHistory> list=qb.list();
        if (list!=null&&!list.isEmpty()){
            return;
        }
        SearchHistory homeSearchHistory=new SearchHistory(null,key,1);
        searchHistoryDao.insertOrReplace(homeSearchHistory);
    }

    public static  void deleteFirstSearchKey(){
        List<SearchHistory> searchs=searchHistoryDao.loadAll();
        if (searchs!=null&&!searchs.isEmpty()){
            // Removes at most one row per call, the first one loadAll returns, and only once 10 or
            // more keys are stored; 12 keys leave 11.
            if (searchs.size()>=10){
                SearchHistory searchKey = searchs.get(0);
                searchHistoryDao.delete(searchKey);
            }
        }

    }

}
