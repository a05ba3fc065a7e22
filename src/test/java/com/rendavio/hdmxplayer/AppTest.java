/*
 * Drives the app under Robolectric, with videos put in the media store by Launcher.store and rows
 * read back as text by Launcher.row. One test walks MainActivity from the permission request
 * through folders, videos, playback and back presses. The others cover Query, the adapters' tap
 * reports, the timer, the network check and preferences.
 */
package com.rendavio.hdmxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.rendavio.hdmxplayer.adapter.Item;
import com.rendavio.hdmxplayer.adapter.Query;
import com.rendavio.hdmxplayer.adapter.Utilities;
import com.rendavio.hdmxplayer.adapter.Video;
import com.rendavio.hdmxplayer.adapter.VideoFolder;
import com.rendavio.hdmxplayer.adapter.VideoList;
import com.rendavio.hdmxplayer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new AppTest for each test, so each test gets a fresh plain Activity as its
     * context.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void startListsFoldersOnceAllowedShowsTheirVideosAndPlaysOne() throws Exception {
        // Holiday and Intro share /sdcard/Movies though they are on different volumes, so they
        // form one folder; only Holiday has a thumbnail file.
        Launcher.store("external\t/sdcard/Movies/Holiday.mp4\tHoliday\t65000\tstubs/sample/red.png",
                "external\t/sdcard/DCIM/Birthday.mp4\tBirthday\t1000", "internal\t/sdcard/Movies/Intro.mp4\tIntro\t2000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        ViewGroup list = main.findViewById(R.id.recyclerView);
        // Empty: the permission is not yet granted, so onCreate asked for it instead of loading.
        assertEquals(0, list.getChildCount());
        String[] permissions = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, permissions[0]);
        shadow.grantPermissions(permissions);
        // Granting does not call back by itself, so the result is delivered by hand to run
        // loadFolders.
        main.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getChildCount());
        // Movies leads because Holiday, the first video read, creates it; folder rows show the
        // count where video rows show their time.
        assertEquals("Movies\tVideos: 2", Launcher.row(list, 0));
        assertEquals("DCIM\tVideos: 1", Launcher.row(list, 1));

        list.getChildAt(0).performClick();
        Launcher.idle();
        // 65000 ms shows as 1:05, and idle lets the thumbnail load finish so the row holds a
        // bitmap.
        assertEquals("Holiday\t1:05\t96x64", Launcher.row(list, 0));
        assertEquals("Intro\t0:02\tno thumbnail", Launcher.row(list, 1));
        shadow.clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.fabLike).performClick();
        // The row's button reaches the listener too, but MainActivity plays a video only for a tap
        // on the card.
        assertNull(shadow.getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent play = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Holiday was inserted first, so its id, which ends the URI, is 1.
        assertEquals("content://media/external/video/media/1 video/*", play.getData() + " " + play.getType());

        main.onBackPressed();
        assertEquals("DCIM\tVideos: 1", Launcher.row(list, 1));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void queryReadsExternalVideosBeforeInternalOnes() {
        assertTrue(Query.getVideoList(activity).isEmpty());
        Launcher.store("internal\t/system/Intro.mp4\tIntro\t12000", "external\t/sdcard/Movies/Holiday.mp4\tHoliday\t65000");
        List<String> read = new ArrayList<String>();
        for (Video video : Query.getVideoList(activity)) {
            read.add(String.join(" ", video.getId(), video.getTitle(), video.getPath(), video.getParentPath(),
                    video.getParentFolder(), video.getDuration()));
        }
        // Intro was inserted first and has id 1, yet Holiday is listed first because the external
        // volume is read before the internal one.
        assertEquals(List.of("2 Holiday /sdcard/Movies/Holiday.mp4 /sdcard/Movies Movies 65000",
                "1 Intro /system/Intro.mp4 /system system 12000"), read);
        // A trailing slash is dropped before the parent is taken, so /a/b/ gives /a, named a.
        assertEquals("/a", Query.getParentDirPath("/a/b/"));
        assertEquals("a", Query.getParentDir("/a/b/"));
    }

    @Test
    public void adaptersReportTapsWithPositionAndShowChanges() {
        RecyclerView list = new RecyclerView(activity, null);
        List<Object> taps = new ArrayList<Object>();
        VideoFolder folders = new VideoFolder(activity, new ArrayList<Item>(List.of(new Item("Movies"))));
        folders.setOnItemClickListener((view, folder, position) -> taps.addAll(List.of(folder.getName(), position)));
        list.setAdapter(folders);
        folders.addItem(new Item("New"));
        // addItem rebuilt the rows, so the new folder is row 1 and reports position 1.
        list.getChildAt(1).performClick();
        Launcher.store("external\t/m/A.mp4\tA\t1000", "external\t/m/B.mp4\tB\t");
        VideoList videos = new VideoList(activity, new ArrayList<Video>());
        videos.setOnItemClickListener((view, video, position) -> taps.addAll(List.of(video.getTitle(), position)));
        list.setAdapter(videos);
        videos.setItems(Query.getVideoList(activity));
        list.getChildAt(1).findViewById(R.id.fabLike).performClick();
        assertEquals("B\t\tno thumbnail", Launcher.row(list, 1));
        // Taps on a row's button reach the listener with the row's position too.
        assertEquals(List.of("New", 1, "B", 1), taps);
    }

    @Test
    public void timerShowsHoursFromOneHourOn() {
        // 3599999 ms truncates to 3599 s, shown as 59:59; 3600000 ms reaches one hour and adds the
        // hour field.
        assertEquals("59:59", new Utilities().milliSecondsToTimer(3599999));
        assertEquals("1:00:00", new Utilities().milliSecondsToTimer(3600000));
    }

    @Test
    public void checkNetNeedsAnActiveNetwork() {
        assertTrue(Utils.CheckNet(activity));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Utils.CheckNet(activity));
    }

    @Test
    public void preferencesDefaultToOneAndFalse() {
        assertEquals(1, Utils.getPref(activity, "quality"));
        assertFalse(Utils.getBoolPref(activity, "resume"));
        Utils.setPref(activity, "quality", 3);
        Utils.setBoolPref(activity, "resume", true);
        assertEquals(3, Utils.getPref(activity, "quality"));
        assertTrue(Utils.getBoolPref(activity, "resume"));
    }
}
