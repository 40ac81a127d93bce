/*
 * Holds a photo folder's name and cover path; count is not set by the constructor and starts at 0.
 */
package cam.zcamera.beauty.model;

/**
 * A folder of photos: its name, the photo shown as its cover and how many photos it holds.
 */
public class GalleryBucket {

    public String name;
    public String coverPath;
    public int count;

    public GalleryBucket(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }
}
