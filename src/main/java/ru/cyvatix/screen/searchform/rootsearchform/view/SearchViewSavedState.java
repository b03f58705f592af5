/*
 * Saved view state for the root search form: the selected pager page and whether the passengers
 * and trip class screen is open, written after the base state.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SearchViewSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new Parcelable.Creator<SearchViewSavedState>() {
        public SearchViewSavedState createFromParcel(Parcel in) {
            return new SearchViewSavedState(in);
        }

        public SearchViewSavedState[] newArray(int size) {
            return new SearchViewSavedState[size];
        }
    };

    /**
     * Pager position; zero if never set before saving.
     */
    public int selectedPage;
    public boolean isPassengersAndTripClassOpen;

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }

    public SearchViewSavedState(Parcel in) {
        super(in);
        // Fields are read in the order writeToParcel writes them: page, then the flag.
        selectedPage = in.readInt();
        // The flag travels as an int, 1 for true and 0 for false; any other value reads as false.
        isPassengersAndTripClassOpen = in.readInt() == 1;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
    }

    public boolean isPassengersAndTripClassOpen() {
        return isPassengersAndTripClassOpen;
    }

    public void setPassengersAndTripClassOpen(boolean passengersAndTripClassOpen) {
        isPassengersAndTripClassOpen = passengersAndTripClassOpen;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedPage);
        out.writeInt(isPassengersAndTripClassOpen ? 1 : 0);
    }
}
