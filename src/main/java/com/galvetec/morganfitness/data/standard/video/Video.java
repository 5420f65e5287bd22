/*
 * Holds one video's id, name, URL, offline flag and YouTube id. The constructor leaves youtubeId
 * null, so it has to be set through setYoutubeId before VideosLibraryFragment builds a watch link
 * from it.
 */
package com.galvetec.morganfitness.data.standard.video;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A training video of the video library, watched on YouTube by its youtubeId.
 */
public class Video implements Serializable {

    /**
     * Colours for marking whether a video is available offline, parsed once when the class loads.
     */
    public static final int COLOR_AVAILABLE_OFFLINE = Color.parseColor("#86E67C");
    public static final int COLOR_NOT_AVAILABLE_OFFLINE = Color.parseColor("#FC3535");

    private int id;
    private String name;
    private String url;
    private boolean availableOffline;
    private String youtubeId;

    public Video(int id, String name, String url, boolean availableOffline) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.availableOffline = availableOffline;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAvailableOffline() {
        return availableOffline;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
