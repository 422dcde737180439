// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), which no registry here
// serves: the options the app builds for a camera call. The camera stand-in keeps them but needs
// none of them.
package cn.finalteam.galleryfinal;

/**
 * Unlike GalleryFinal's FunctionConfig, which has getters that the gallery and camera screens
 * read, this stub has no getters, so nothing can read back the options set through the Builder.
 */
public class FunctionConfig {
    private final int mutiSelectMaxSize;
    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final int cropWidth;
    private final int cropHeight;
    private final boolean enableRotate;
    private final boolean cropSquare;
    private final boolean forceCrop;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        enableRotate = builder.enableRotate;
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
        enablePreview = builder.enablePreview;
    }

    public static class Builder {
        private int mutiSelectMaxSize;
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private int cropWidth;
        private int cropHeight;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean forceCrop;
        private boolean enablePreview;

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setCropWidth(int width) {
            cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            cropHeight = height;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            cropSquare = enable;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
