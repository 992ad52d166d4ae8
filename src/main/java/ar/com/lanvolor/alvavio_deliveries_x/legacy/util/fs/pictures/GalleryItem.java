package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures;

/**
 * One image of a gallery strip: its file path (GalleryAdapter loads it as "file://" + imageUri)
 * and the name or description shown under it.
 */
public class GalleryItem {

    public String imageUri;
    public String imageName;

    public GalleryItem(String imageUri, String imageName) {
        this.imageUri = imageUri;
        this.imageName = imageName;
    }
}
