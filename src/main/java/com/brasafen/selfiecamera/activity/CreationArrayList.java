package com.brasafen.selfiecamera.activity;

/**
 * One saved photo in My Creations: its date label and its file's path.
 */
public class CreationArrayList {

    private String pcpe_creation_toptxt;
    private String pcpe_creation_image_path;

    public CreationArrayList(String pcpe_creation_toptxt, String pcpe_creation_image_path) {
        this.pcpe_creation_toptxt = pcpe_creation_toptxt;
        this.pcpe_creation_image_path = pcpe_creation_image_path;
    }

    public String pcpe_mtd_get_creation_toptxt() {
        return pcpe_creation_toptxt;
    }

    public String pcpe_mtd_creation_image_path() {
        return pcpe_creation_image_path;
    }
}
