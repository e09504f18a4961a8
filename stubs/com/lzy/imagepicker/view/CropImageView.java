// Stand-in for lzy ImagePicker CropImageView (not served by any registry): only its Style, as the app uses it.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
