/*
 * Names a group of stickers; the name is its only state.
 */
package cam.zcamera.beauty.model;

public class StickerCategory {

    public String name;

    public StickerCategory(String name) {
        this.name = name;
    }
}
