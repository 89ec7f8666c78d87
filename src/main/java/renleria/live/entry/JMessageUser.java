/*
 * Subclass of the JMessage UserInfo model that carries a username and an appkey in its own public
 * fields, set by the constructor or the setters and read back through getUsername and getAppkey.
 * Every abstract UserInfo method is overridden as a no-op: getters return null, 0, 0L or false,
 * and the async and update methods never call the callback they are given. Only the two local
 * fields hold real data, so code that reads this object through the UserInfo API gets none of it.
 */
package renleria.live.entry;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.Map;

/**
 * 继承 极光IM 信息，添加 极光IM 【Appkey】
 */
public class JMessageUser extends UserInfo implements Cloneable
{
    /**
     * Public and mutable, so callers may also assign it directly without the setter.
     */
    public String username;

    public String appkey;

    public String getAppkey()
    {
        return appkey;
    }

    public String getUsername()
    {
        return username;
    }

    public void setAppkey(String appkey)
    {
        this.appkey = appkey;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Both values are stored as given, with no null or empty check.
     */
    public JMessageUser(String username, String appkey)
    {
        this.username = username;
        this.appkey = appkey;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public JMessageUser()
    {
    }

    /**
     * Always null, so callers asking for an avatar file get nothing to load.
     */
    @Override
    public File getAvatarFile()
    {
        return null;
    }

    /**
     * Does nothing, so the supplied callback is never invoked and anyone waiting on it waits
     * forever.
     */
    @Override
    public void getAvatarFileAsync(DownloadAvatarCallback downloadAvatarCallback)
    {

    }

    @Override
    public File getBigAvatarFile()
    {
        return null;
    }

    @Override
    public void getBigAvatarBitmap(GetAvatarBitmapCallback getAvatarBitmapCallback)
    {

    }

    @Override
    public void getAvatarBitmap(GetAvatarBitmapCallback getAvatarBitmapCallback)
    {

    }

    @Override
    public String getDisplayName()
    {
        return null;
    }

    /**
     * Differs from getAppkey only in the case of the K, and returns null instead of the appkey
     * field.
     */
    @Override
    public String getAppKey()
    {
        return null;
    }

    @Override
    public String getNoteText()
    {
        return null;
    }

    @Override
    public String getNotename()
    {
        return null;
    }

    /**
     * Ignores both arguments; no update happens and the callback is not called.
     */
    @Override
    public void updateNoteText(String s, BasicCallback basicCallback)
    {

    }

    @Override
    public void removeFromFriendList(BasicCallback basicCallback)
    {

    }

    @Override
    public boolean isFriend()
    {
        return false;
    }

    @Override
    public void updateNoteName(String s, BasicCallback basicCallback)
    {

    }

    @Override
    public void setNoDisturb(int i, BasicCallback basicCallback)
    {

    }

    @Override
    public int getNoDisturb()
    {
        return 0;
    }

    @Override
    public int getBlacklist()
    {
        return 0;
    }

    @Override
    public void setUserExtras(String key, String value)
    {

    }

    @Override
    public void setUserExtras(Map<String, String> map)
    {

    }

    @Override
    public void setBirthday(long l)
    {

    }

    @Override
    public long getBirthday()
    {
        return 0L;
    }
}
