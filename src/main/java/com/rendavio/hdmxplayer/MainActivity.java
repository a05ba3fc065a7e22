/*
 * Lists the device's videos grouped by folder, and one folder's videos after a tap, in one
 * RecyclerView whose adapter is swapped between the folder adapter and a new video adapter.
 * Folders load only once reading videos is allowed, either at start or from the permission result;
 * showingVideos records which adapter is shown, so back returns to the folders before leaving.
 */
package com.rendavio.hdmxplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rendavio.hdmxplayer.adapter.Item;
import com.rendavio.hdmxplayer.adapter.Query;
import com.rendavio.hdmxplayer.adapter.Video;
import com.rendavio.hdmxplayer.adapter.VideoFolder;
import com.rendavio.hdmxplayer.adapter.VideoList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MainActivity extends Activity {
    /**
     * From API 33, video files are read under READ_MEDIA_VIDEO; older versions need
     * READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    private RecyclerView recyclerView;
    private VideoFolder folders;
    private boolean showingVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; loadFolders fills this same adapter later, and onBackPressed reattaches
        // it.
        folders = new VideoFolder(this, new ArrayList<Item>());
        folders.setOnItemClickListener((view, folder, position) -> showVideos(folder));
        recyclerView.setAdapter(folders);
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            requestPermissions(new String[] {PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, as one permission is asked for; a denial, or an empty
        // result from a cancelled request, leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        }
    }

    private void loadFolders() {
        // Keyed by full parent path, so same-named folders in different places stay apart.
        // Insertion order lists folders as their first video arrives: videos in Movies, DCIM,
        // Movies give Movies (2), DCIM (1).
        LinkedHashMap<String, Item> byParentPath = new LinkedHashMap<String, Item>();
        for (Video video : Query.getVideoList(this)) {
            Item folder = byParentPath.get(video.getParentPath());
            if (folder == null) {
                folder = new Item(video.getParentFolder());
                byParentPath.put(video.getParentPath(), folder);
            }
            folder.videoList.add(video);
        }
        folders.setItems(new ArrayList<Item>(byParentPath.values()));
    }

    private void showVideos(Item folder) {
        VideoList videos = new VideoList(this, folder.videoList);
        videos.setOnItemClickListener((view, video, position) -> {
            // Other views of a row, such as its button, also report here but open nothing.
            if (view.getId() == R.id.cardView) {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(video.getId())), "video/*"));
            }
        });
        recyclerView.setAdapter(videos);
        showingVideos = true;
    }

    @Override
    public void onBackPressed() {
        if (showingVideos) {
            showingVideos = false;
            recyclerView.setAdapter(folders);
        } else {
            super.onBackPressed();
        }
    }
}
