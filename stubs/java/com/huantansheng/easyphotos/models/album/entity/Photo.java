// Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos): one chosen image file.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String name;
    public String path;
    public String type;
    public long size;
    public long time;

    public Photo(String name, String path, long time, long size, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.size = size;
        this.type = type;
    }
}
