// Stand-in for Android Image Cropper's CropImageView: only the Guidelines option the code passes to
// CropImage's builder. The stand-in's crop screen shows no crop frame, so no guidelines are drawn.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
