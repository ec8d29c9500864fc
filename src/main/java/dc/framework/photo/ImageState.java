/*
 * Holds a snapshot of an image's geometry (crop, display, origin and view rectangles, a center
 * point, rotation, scale and scale type) that can travel in a Parcel. The public constructor
 * copies the given rectangles and point into its own instances. The Parcel constructor reads the
 * fields back in the exact order writeToParcel writes them, so the two must change together.
 */
package dc.framework.photo;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class ImageState implements Parcelable {

    RectF cropRect = new RectF();
    RectF displayRect = new RectF();
    RectF originRect = new RectF();
    RectF viewRect = new RectF();
    PointF center = new PointF();

    float rotation;
    float scale;
    ImageView.ScaleType scaleType;

    public ImageState(RectF cropRect, RectF displayRect, RectF originRect, RectF viewRect, PointF center,
                      float rotation, float scale, ImageView.ScaleType scaleType) {
        // set copies coordinates, so later changes to the caller's objects leave this snapshot
        // unchanged.
        this.cropRect.set(cropRect);
        this.displayRect.set(displayRect);
        this.originRect.set(originRect);
        this.rotation = rotation;
        this.scaleType = scaleType;
        this.scale = scale;
        this.viewRect.set(viewRect);
        this.center.set(center);
    }

    protected ImageState(Parcel in) {
        // These reads replace the default instances created at field initialization with the
        // objects unparceled.
        cropRect = in.readParcelable(RectF.class.getClassLoader());
        displayRect = in.readParcelable(RectF.class.getClassLoader());
        originRect = in.readParcelable(RectF.class.getClassLoader());
        viewRect = in.readParcelable(RectF.class.getClassLoader());
        center = in.readParcelable(PointF.class.getClassLoader());
        rotation = in.readFloat();
        scale = in.readFloat();
        // -1 stands for a null scale type; any other value is an index into ScaleType.values(),
        // matching the ordinal written below.
        int tmpScaleType = in.readInt();
        scaleType = tmpScaleType == -1 ? null : ImageView.ScaleType.values()[tmpScaleType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(cropRect, i);
        parcel.writeParcelable(displayRect, i);
        parcel.writeParcelable(originRect, i);
        parcel.writeParcelable(viewRect, i);
        parcel.writeParcelable(center, i);
        parcel.writeFloat(rotation);
        parcel.writeFloat(scale);
        parcel.writeInt(scaleType == null ? -1 : scaleType.ordinal());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays; both methods delegate
     * to parse and createArray.
     */
    public static final Parcelable.Creator<ImageState> CREATOR = new Parcelable.Creator<ImageState>() {
        @Override
        public ImageState createFromParcel(Parcel in) {
            return parse(in);
        }

        @Override
        public ImageState[] newArray(int size) {
            return createArray(size);
        }

        public ImageState parse(Parcel in) {
            return new ImageState(in);
        }

        public ImageState[] createArray(int size) {
            return new ImageState[size];
        }
    };
}
