/*
 * Parcelable holder for a two-level SparseArray of Parcelables, stored in a count-prefixed layout.
 * writeToParcel calls writeNestedSparseArray. That writes the outer count, or -1 for null, then
 * each key followed by its inner array through writeSparseArray. CREATOR reverses this with
 * readNestedSparseArray and readSparseArray, using this class's class loader. The read and write
 * helpers must stay in step, because the parcel holds no markers for this layout.
 */
package ru.cyvatix.ui.views.pageradapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class PagerAdapterSaveState implements Parcelable {
    public final SparseArray<SparseArray<Parcelable>> detached;

    public PagerAdapterSaveState(SparseArray<SparseArray<Parcelable>> detached) {
        this.detached = detached;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNestedSparseArray(dest, detached, flags);
    }

    public SparseArray<SparseArray<Parcelable>> getDetached() {
        return detached;
    }

    public static final Parcelable.Creator<PagerAdapterSaveState> CREATOR =
            new Parcelable.Creator<PagerAdapterSaveState>() {
                @Override
                public PagerAdapterSaveState createFromParcel(Parcel in) {
                    SparseArray<SparseArray<Parcelable>> detached =
                            readNestedSparseArray(in, PagerAdapterSaveState.class.getClassLoader());
                    return new PagerAdapterSaveState(detached);
                }

                @Override
                public PagerAdapterSaveState[] newArray(int size) {
                    return new PagerAdapterSaveState[size];
                }
            };


    /**
     * Read a nested SparseArray&lt;SparseArray&lt;T&gt;&gt; from a parcel
     */
    public static SparseArray<SparseArray<Parcelable>> readNestedSparseArray(Parcel source, ClassLoader loader) {
        int N = source.readInt();
        // -1 is the null marker that writeNestedSparseArray writes, and any other value is the
        // entry count.
        if (N == -1) return null;

        SparseArray<SparseArray<Parcelable>> array = new SparseArray<>(N);

        // The loop counts N down to zero. append is cheapest with ascending keys, and writing in
        // keyAt index order produces them in ascending order.
        while (N != 0) {
            int key = source.readInt();
            SparseArray<Parcelable> val = readSparseArray(source, loader);
            array.append(key, val);
            N--;
        }
        return array;
    }

    /**
     * Read a SparseArray&lt;T&gt; from a parcel
     */
    public static SparseArray<Parcelable> readSparseArray(Parcel in, ClassLoader loader) {
        int n = in.readInt();
        if (n == -1) return null;
        SparseArray<Parcelable> array = new SparseArray<>(n);
        while (n != 0) {
            int key = in.readInt();
            // readParcelable uses the given loader to resolve each value's class.
            Parcelable val = in.readParcelable(loader);
            array.append(key, val);
            n--;
        }
        return array;
    }

    public static void writeNestedSparseArray(Parcel dest,
                                              SparseArray<SparseArray<Parcelable>> array, int flags) {
        if (array == null) {
            dest.writeInt(-1);
            return;
        }

        int N = array.size();
        dest.writeInt(N);

        int i=0;
        // For example, outer {2→{5→p}} writes 1, 2, 1, 5, then p's parcelable data.
        while (i != N) {
            dest.writeInt(array.keyAt(i));
            writeSparseArray(dest, array.valueAt(i), flags );
            i++;
        }
    }

    public static void writeSparseArray(Parcel out, SparseArray<Parcelable> val, int flags) {
        // A null inner array is written as -1, which readSparseArray turns back into null.
        if (val == null) {
            out.writeInt(-1);
            return;
        }
        int n = val.size();
        out.writeInt(n);
        int i=0;
        while (i != n) {
            out.writeInt(val.keyAt(i));
            out.writeParcelable(val.valueAt(i),flags);
            i++;
        }
    }
}
