/*
 * Locates the lyric folder under the public Music directory of external storage, creating both
 * folders when storage is mounted read-write. The constructor captures the storage state once, and
 * each getLyricDir call maps it to a mount level. Any other state, including read-only, gives
 * null.
 */
package com.dorrorel.unicommusic.util;

import android.os.Environment;

import java.io.File;

/**
 * @brief 歌词文件夹的抽象
 * 
 *        如果找不到这个文件夹,就新建一个
 */
public final class LyricStorage
{

    public final File getLyricDir()
    {
        File lyricDir = null;
        if (Environment.MEDIA_MOUNTED.equals(storageState))
        {
            mountLevel = MOUNT_READ_WRITE;
        }
        else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState))
        {
            mountLevel = MOUNT_READ_ONLY;
        }
        else
        {
            mountLevel = MOUNT_NONE;
        }
        // Only the read-write level reaches the folder creation, so read-only storage still yields
        // null.
        if (mountLevel >= MOUNT_READ_WRITE)
        {
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            root.mkdirs();

            lyricDir = new File(root.toString() + "/" + "lyric");
            lyricDir.mkdirs();

        }

        return lyricDir; // there may be no lyric dir if storage is not writable
    }

    private String storageState;
    private int mountLevel;

    private static final int MOUNT_NONE = 0; // 不可读
    private static final int MOUNT_READ_ONLY = 1; // 可读
    private static final int MOUNT_READ_WRITE = 2;// 可写

    public LyricStorage()
    {
        // Read once, so this instance does not see storage that is mounted or removed later.
        storageState = Environment.getExternalStorageState();
    }
}
