package com.dratemex.shopclientsba.file_tracker;

/**
 * Reply of a file upload: the stored file's URL and id.
 */
public class FilesTracker {

    private String url;
    private long fileID;

    public String getUrl() {
        return url;
    }

    public long getFileID() {
        return fileID;
    }
}
