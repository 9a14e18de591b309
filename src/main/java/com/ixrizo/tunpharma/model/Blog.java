package com.ixrizo.tunpharma.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A blog entry as blog.php sends it; content is the HTML shown by DetailsBlogActivity.
 */
public class Blog extends RealmObject {

    @PrimaryKey
    private String ID;
    private String title;
    private String time;
    private String image;
    private String content;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
