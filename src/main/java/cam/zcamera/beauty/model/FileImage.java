/*
 * Plain holder whose path is fixed at construction; selected starts false.
 */
package cam.zcamera.beauty.model;

/**
 * One photo of the device's gallery; selected follows the user's picks.
 */
public class FileImage {

    public String path;
    public boolean selected;

    public FileImage(String path) {
        this.path = path;
    }
}
