/*
 * Loads a song's lyrics from a .lrc file named after the song in the shared lyric directory.
 * findLyricFile builds the path, rejects any path that resolves outside that directory and reads
 * the file as UTF-8 text. loadLyrics then hands that text to LyricParser. A missing file, an
 * out-of-directory path, or a file with no text yields null rather than an exception.
 */
package com.dorrorel.unicommusic.util;

import com.dorrorel.unicommusic.item.Song;
import com.dorrorel.unicommusic.view.LrcLine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class LyricLoader
{

    /**
     * Returns null when no file was read or the parser produced nothing; otherwise returns the
     * time-sorted lines.
     */
    public static List<LrcLine> loadLyrics(Song song)
    {
        StringBuilder lyrics = findLyricFile(song);
        List<LrcLine> lrcLines = null;
        if (lyrics != null)
        {
            LyricParser lyricParser = new LyricParser();
            lrcLines = lyricParser.parseLyrics(lyrics.toString());
        }
        return lrcLines;
    }

    private static StringBuilder findLyricFile(Song song)
    {
        LyricStorage ls = new LyricStorage();
        // 设置歌词路径
        File lyricDir = new File(String.valueOf(ls.getLyricDir()));
        // The song name is used as the file name without changes, so a name such as "../x" would
        // point above the lyric directory; isInsideDir catches that below.
        File lyricFile = new File(lyricDir + "/" + song.getSong_name() + ".lrc");

        System.out.print("--------------歌词路径为"+lyricFile.getAbsolutePath());
        try
		{
			System.out.print("--------------歌词路径为"+lyricFile.getCanonicalPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
        System.out.print("--------------歌词路径为"+lyricFile.getPath());
      
        // The containment check runs before exists(), so a path outside the directory is never
        // even probed.
        if (!isInsideDir(lyricDir, lyricFile) || !lyricFile.exists())
        {
            return null;
        }else{
        	return readFile(lyricFile);
        }
    }

    private static boolean isInsideDir(File dir, File file)
    {
        try
        {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Compares canonical paths, which resolve ".." and symbolic links. The separator is
            // appended so that a base of /music/lyric does not accept /music/lyric2/a.lrc. Any
            // IOException counts as outside.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    private static StringBuilder readFile(File lyricFile)
    {
    	//读取歌词文件
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder();
        try
        {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    lyricFile), "UTF-8"));
            String tmpContent = null;
            // readLine strips line endings, so each line is re-terminated with \r\n before the
            // parser splits the text again.
            while ((tmpContent = bufferedReader.readLine()) != null)
            {
                // 读取一行
                sb.append(tmpContent).append("\r\n");
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // After a read error, the text read so far is still returned, which may be empty.
        return sb;
    }

}
