package com.melrora.app.utils.oss;

/**
 * What OSSUtil reports about one upload, on the main thread.
 */
public interface UploadListener {
    /** The file is stored; path is what the uploading method names (see OSSUtil). */
    void uploadSucc(String path);

    void uploadFail(String message);

    void upLoading(long currentSize, long totalSize);
}
