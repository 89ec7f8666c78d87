// Stand-in for JMessage's UserInfo (cn.jpush.im.android.api.model): an IM user. The app subclasses
// it (JMessageUser) and answers the abstract members itself.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.Map;

/**
 * Unlike JMessage's UserInfo, this stub keeps only the user name, with no nickname, gender or
 * other profile getters.
 */
public abstract class UserInfo {

    protected String userName;

    public String getUserName() {
        return userName;
    }

    public abstract File getAvatarFile();

    public abstract void getAvatarFileAsync(DownloadAvatarCallback callback);

    public abstract File getBigAvatarFile();

    public abstract void getBigAvatarBitmap(GetAvatarBitmapCallback callback);

    public abstract void getAvatarBitmap(GetAvatarBitmapCallback callback);

    public abstract String getDisplayName();

    public abstract String getAppKey();

    public abstract String getNoteText();

    public abstract String getNotename();

    public abstract void updateNoteText(String noteText, BasicCallback callback);

    public abstract void removeFromFriendList(BasicCallback callback);

    public abstract boolean isFriend();

    public abstract void updateNoteName(String noteName, BasicCallback callback);

    public abstract void setNoDisturb(int noDisturb, BasicCallback callback);

    public abstract int getNoDisturb();

    public abstract int getBlacklist();

    public abstract void setUserExtras(String key, String value);

    public abstract void setUserExtras(Map<String, String> extras);

    public abstract void setBirthday(long birthday);

    public abstract long getBirthday();
}
