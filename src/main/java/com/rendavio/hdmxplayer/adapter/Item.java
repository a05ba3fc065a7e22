package com.rendavio.hdmxplayer.adapter;

import java.util.ArrayList;

/** A folder and the videos in it. */
public class Item {
    private String name;
    /**
     * Public and filled directly when MainActivity groups videos by parent path.
     */
    public ArrayList<Video> videoList = new ArrayList<Video>();

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
