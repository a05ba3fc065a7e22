/*
 * Fills the media store from a tab-separated file, starts MainActivity with the video permission
 * already granted, and prints the folder screen and then each folder's screen. Its store, idle and
 * row helpers are shared with AppTest.
 */
package com.rendavio.hdmxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start: fills the media store from -Dvideos=FILE, starts MainActivity and prints its screens. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    // Registers the media-store stand-in with the videos of lines in the FILE format.
    static void store(String... lines) {
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (String line : lines) {
            // Limit -1 keeps trailing empty fields, so a line ending in a tab still has an empty
            // fields[3] for the duration.
            String[] fields = line.split("\t", -1);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, fields[1]);
            values.put(MediaStore.Video.Media.TITLE, fields[2]);
            // An empty duration is stored as null, which the video row shows as an empty time.
            values.put(MediaStore.Video.Media.DURATION, fields[3].isEmpty() ? null : fields[3]);
            // Only the word internal picks the internal volume; anything else goes to external.
            Uri uri = store.insert(fields[0].equals("internal") ? MediaStore.Video.Media.INTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // A fifth field names a thumbnail image file, linked to the id that ends the new
            // video's URI.
            if (fields.length > 4) {
                values.clear();
                values.put(MediaStore.Video.Thumbnails.VIDEO_ID, ContentUris.parseId(uri));
                values.put(MediaStore.Video.Thumbnails.DATA, fields[4]);
                store.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    // Gives the thumbnails in flight time to show.
    static void idle() throws InterruptedException {
        // Forty rounds of 25 ms give background thumbnail loads about a second, and each round
        // runs what they posted to the main looper; slower loads go unshown.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // A row as shown: its texts, and the size of its thumbnail where it has an image.
    static String row(ViewGroup list, int position) {
        View row = list.getChildAt(position);
        ImageView image = row.findViewById(R.id.lvVideoImage);
        String shown = ((TextView) row.findViewById(R.id.tvVideoTitle)).getText() + "\t"
                + ((TextView) row.findViewById(R.id.tvVideoTime)).getText();
        // Folder rows have no image view, so they read as title and count only.
        if (image == null) {
            return shown;
        }
        Drawable thumbnail = image.getDrawable();
        // Only a bitmap counts; any other drawable, or none, reads as no thumbnail.
        return shown + "\t" + (thumbnail instanceof BitmapDrawable
                ? thumbnail.getIntrinsicWidth() + "x" + thumbnail.getIntrinsicHeight() : "no thumbnail");
    }

    private static void print(String screen, ViewGroup list) {
        System.out.println("== " + screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(row(list, i));
        }
    }

    @Test
    public void start() throws Exception {
        store(Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/sample/videos.tsv"))).toArray(new String[0]));
        // Granted before start, so onCreate loads the folders at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        print("Folders", list);
        // Each folder's text is read before its click replaces the rows; back then restores the
        // folder list for the next index.
        for (int i = 0; i < list.getChildCount(); i++) {
            String folder = row(list, i);
            list.getChildAt(i).performClick();
            idle();
            print(folder, list);
            activity.onBackPressed();
        }
    }
}
