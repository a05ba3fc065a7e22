/*
 * Builds a list of Video objects from the MediaStore video tables. It reads the external table
 * first, then the internal one, with the same column set. For each row it copies the title, file
 * path, id and duration, and derives the parent directory path and folder name from the path. The
 * returned list holds every external entry before any internal one.
 */
package com.rendavio.hdmxplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class Query {

    // Query information about individual videos
    public static ArrayList<Video> getVideoList(Context c) {

        // One list collects both queries, which fixes the external-then-internal order of the
        // result.
        ArrayList<Video> videoList = new ArrayList<Video>();

        // Columns requested from the database
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.DURATION,
        };

        // Query for all videos from the MediaStore
        Cursor musicCursor = c.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                null + " ASC");

        // A null cursor skips this volume, so the result then holds only internal entries, or none
        // at all.
        if (musicCursor != null) {
            // On an empty cursor, isAfterLast is true straight away, so the loop body never runs.
            musicCursor.moveToFirst();

            while (!musicCursor.isAfterLast()) {
                Video video = new Video();

                int columnIndex = musicCursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                // A null title is not copied, so the Video keeps whatever title it was created
                // with.
                if (musicCursor.getString(columnIndex) != null) {
                    video.setTitle(musicCursor.getString(columnIndex));
                }
                video.setPath(musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                // Both values are derived from the DATA path just stored, so setPath has to run
                // first.
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));

                video.setId(musicCursor.getString(musicCursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID)));

                // DURATION is stored as a string; VideoList parses it with Long.parseLong, so a
                // null value shows no time there.
                video.setDuration(musicCursor.getString(musicCursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));

                videoList.add(video);
                // Without this step isAfterLast never turns true and the loop does not end.
                musicCursor.moveToNext();
            }
            musicCursor.close();
        }

        // --------------------------------Internal Storage---------------------------

        Cursor musicCursor2 = c.getContentResolver().query(
                MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null,
                null + " ASC");

        if (musicCursor2 != null) {
            musicCursor2.moveToFirst();

            while (!musicCursor2.isAfterLast()) {
                Video video = new Video();

                // Unlike the external loop, the title is copied even when it is null.
                video.setTitle(musicCursor2.getString(musicCursor2
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));

                video.setPath(musicCursor2.getString(musicCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));

                video.setId(musicCursor2.getString(musicCursor2
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID)));

                video.setDuration(musicCursor2.getString(musicCursor2
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));

                videoList.add(video);
                musicCursor2.moveToNext();
            }
            musicCursor2.close();
        }
        return videoList;
    }

    /**
     * Cuts the path at its last separator, skipping a trailing one. For "/a/Movies/x.mp4" the
     * search finds the slash before "x.mp4" and returns "/a/Movies". For "/a/b/" it starts one
     * character earlier and returns "/a". A path with no separator gives -1, and substring throws.
     */
    public static String getParentDirPath(String videoPath) {

        return videoPath.substring(0, videoPath.lastIndexOf(File.separatorChar,
                videoPath.endsWith(File.separator) ? videoPath.length() - 2 : videoPath.length() - 1));
    }

    /**
     * Returns only the last name of the parent directory, such as "Movies" for "/a/Movies/x.mp4".
     * If the path has no parent, getParentFile gives null and getName throws.
     */
    public static String getParentDir(String videoPath) {

        File file = new File(videoPath);
        File parentFile = file.getParentFile();
        String parentFileName = parentFile.getName();
        return parentFileName;
    }
}
