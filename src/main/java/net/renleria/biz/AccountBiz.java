/*
 * Reads and updates the signed-in account in the local database through one static AccountDao.
 * init must run first; before it, insertOrReplace and checkIfExistCurrentAccount return false and
 * queryCurrentUserId returns null. The current account is the first row whose isCurrent flag is
 * true. Most getters and setters first call queryCurrentUserId and then load that id with the DAO,
 * so each one reads the database twice, and every update writes the whole row back.
 */
package net.renleria.biz;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.db.Account;
import net.renleria.db.AccountDao;
import net.renleria.manager.DaoManager;

public class AccountBiz
{

    private static AccountDao accountDao;

    public static void init(Context context)
    {
        accountDao = DaoManager.getInstance().getDaoSession(context).getAccountDao();

    }

    /**
     * Writes the row, replacing one with the same key; any exception is swallowed and reported as
     * false.
     */
    public static boolean insertOrReplace(Account account)
    {

        try
        {
            accountDao.insertOrReplace(account);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }


    }

    public static String queryCurrentUserId()
    {
        List<Account> accountList = null;
        try
        {
            // Takes at most one row; if several rows are marked current, the one the database
            // returns first wins.
            accountList = accountDao.queryBuilder().where(AccountDao.Properties.isCurrent.eq(true)).offset(0).limit(1).list();
        }
        catch (Exception e)
        {
            // A failed query, including one on a DAO that init never set, yields null rather than
            // "0".
            return null;
        }

        // "0" stands for no current account; the loaders below then load id 0, and when that finds
        // no row their null checks apply.
        return accountList.isEmpty() ? "0" : accountList.get(0).getUserId().toString();
    }

    public static String queryCurrentCode()
    {
        List<Account> accountList =  accountDao.queryBuilder().where(AccountDao.Properties.isCurrent.eq(true)).offset(0).limit(1).list();
        return accountList.isEmpty() ? null : accountList.get(0).getToken();
    }

    public static String queryCurrentPhone()
    {
        List<Account> accountList =  accountDao.queryBuilder().where(AccountDao.Properties.isCurrent.eq(true)).offset(0).limit(1).list();
        // An empty phone string is reported as null, the same as a missing one.
        return (accountList.isEmpty() || accountList.get(0).getPhone() == null||accountList.get(0).getPhone().isEmpty()) ? null : accountList.get(0).getPhone();
    }

    public static Account queryCurrentUser()
    {
        List<Account> accountList =  accountDao.queryBuilder().where(AccountDao.Properties.isCurrent.eq(true)).offset(0).limit(1).list();
        return accountList.isEmpty() ? null : accountList.get(0);
    }

    public static boolean checkIfExistCurrentAccount(){
        if(accountDao == null){
            return false;
        }
        // Counts all current rows instead of fetching one, and returns false instead of failing
        // when init has not run.
        return accountDao.queryBuilder().where(AccountDao.Properties.isCurrent.eq(true)).count()>0;
    }

    /**
     * 检查当前账户是否存在，如果不存在则跳转登录页，并返回true
     * @param context
     * @return true:账户不存在，已跳转登录页，false:账户存在
     */
    public static boolean checkIfExistCurrentAccountToLogin(Context context){
        if(!checkIfExistCurrentAccount()){
            HashMap map = new HashMap<String,Object>();
            // Opens the "WALogin" Flutter page with an empty argument map.
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("WALogin",map);
            return true;
        }else{
            return false;
        }
    }

    public static void updateCurrentCode(String token)
    {
        // Parses the current id and loads that row; if queryCurrentUserId returned null,
        // Long.valueOf throws NumberFormatException before the load.
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        // No row for the id, including id 0 when nobody is current, turns the update into a no-op.
        if (account == null) {
            return;
        }
        account.setToken(token);
        accountDao.update(account);
    }

    public static void updateCurrentPhone(String phone)
    {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if (account == null) {
            return;
        }
        account.setPhone(phone);
        accountDao.update(account);
    }

    /**
     * Sets both fields on one loaded row and writes it once, so token and phone change together.
     */
    public static void updateAccountWhenBindPhone(String token, String phone){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if (account == null) {
            return;
        }
        account.setToken(token);
        account.setPhone(phone);
        accountDao.update(account);
    }

    public static String queryCurrentUserName()
    {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        String userName = null;
        // A missing account and a missing name both give an empty string, never null.
        if ((account != null) && (account.getUserName() != null))
            userName = account.getUserName();
        else
            userName = "";
        return userName;
    }

    /**
     * 更新用户名
     *
     * @param userName
     */
    public static void updateUserName(String userName) {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        account.setUserName(userName);
        accountDao.update(account);
    }

    public static String queryCurrentUserNickName()
    {
        String userNickName;
       // Only a null id skips the lookup here; the no-account value "0" still loads id 0.
       if (!TextUtils.isEmpty(queryCurrentUserId())) {
           Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));

           // Prefers the nickname and falls back to the user name, which may itself be null; an
           // empty string is used only when there is no row.
           if ((account != null) && (account.getUserNickName() != null)) {
               userNickName = account.getUserNickName();
           } else if (account != null) {
               userNickName = account.getUserName();
           } else {
               userNickName = "";
           }
       } else
           userNickName = "";
        return userNickName;
    }

    public static void updateNickName(String nickname) {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        account.setUserNickName(nickname);
        accountDao.update(account);
    }


    public static void updateUserPhoto(String imgPath){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if (account == null) {
            return;
        }
        account.setHeadImgUrl(imgPath);
        accountDao.update(account);
    }

    public static String queryCurrentHeadPath(){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        String headImgUrl = "";
        if((account!=null)&& (account.getHeadImgUrl()!=null)){
            headImgUrl = account.getHeadImgUrl();
        }
        return headImgUrl;
    }

    public static String queryCurrentUserSex()
    {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        String userName = null;
        if ((account != null) && (account.getSex() != null))
            userName = account.getSex();
        else
            userName = "";
        return userName;
    }

    public static void updateCurrentSex(String sex)
    {
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if (account == null) {
            return;
        }
        account.setSex(sex);
        accountDao.update(account);
    }

    /**
     * True when there is no account row, or when its card number is null or empty.
     */
    public static boolean isAccountCardNumEmpty(){

        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if(account==null){
            return true;
        }
        String cardNum = account.getCardNum();
        return TextUtils.isEmpty(cardNum);
    }

    public static String queryCurrentAccountCardNum(){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        String cardNum = "";
        // Returns "" only when there is no row; a row with no card number yields null.
        if(account!=null){
            cardNum = account.getCardNum();
        }
        return cardNum;
    }

    public static void updateAccountCardNum(String cardNum){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        if (account == null) {
            return;
        }
        account.setCardNum(cardNum);
        accountDao.update(account);
    }

    public static String queryCurrentShareName(){
        Account account = accountDao.load(Long.valueOf(queryCurrentUserId()));
        String shareName = "";
        if(account!=null){
            // Prefers the user name and falls back to the nickname, which may be null.
            if(account.getUserName()!=null){
                shareName = account.getUserName();
            }else{
                shareName = account.getUserNickName();
            }
        }
        return shareName;
    }
}
