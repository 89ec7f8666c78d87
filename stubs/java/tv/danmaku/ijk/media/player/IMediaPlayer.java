// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player; native in reality): the player
// behind an IjkVideoView, named in its listeners.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnErrorListener {
        boolean onError(IMediaPlayer player, int what, int extra);
    }
}
