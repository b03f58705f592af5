/*
 * Carries which segment of the open-jaw form is selected through view state saving, on top of the
 * base view state.
 */
package ru.cyvatix.screen.searchform.openjaw.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class OpenJawViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<OpenJawViewSavedState> CREATOR =
            new Parcelable.Creator<OpenJawViewSavedState>() {
                public OpenJawViewSavedState createFromParcel(Parcel in) {
                    return new OpenJawViewSavedState(in);
                }

                public OpenJawViewSavedState[] newArray(int size) {
                    return new OpenJawViewSavedState[size];
                }
            };
    /**
     * Index of the selected segment; zero when built from a superstate and never set.
     */
    public int selectedSegment;

    public OpenJawViewSavedState(Parcelable superState) {
        super(superState);
    }

    public OpenJawViewSavedState(Parcel in) {
        super(in);
        // Read after the base state, in the same position writeToParcel writes it, so the two
        // methods must change together.
        selectedSegment = in.readInt();
    }

    public int getSelectedSegment() {
        return selectedSegment;
    }

    public void setSelectedSegment(int selectedSegment) {
        this.selectedSegment = selectedSegment;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedSegment);
    }
}
