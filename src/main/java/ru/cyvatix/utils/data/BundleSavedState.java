/*
 * Saved view state that carries one Bundle alongside the parent class's state. It is written to
 * and restored from a Parcel through CREATOR, so a custom view can save arbitrary keyed values
 * across recreation.
 */
package ru.cyvatix.utils.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class BundleSavedState extends View.BaseSavedState {

	public Bundle savedBundle;

	public static final Creator<BundleSavedState> CREATOR = new Creator<BundleSavedState>() {

		@Override
		public BundleSavedState createFromParcel(Parcel source) {
			return new BundleSavedState(source);
		}

		@Override
		public BundleSavedState[] newArray(int size) {
			return new BundleSavedState[size];
		}

	};

	public BundleSavedState(Parcelable superState) {
		super(superState);
	}

	public BundleSavedState(Parcel source) {
		super(source);
		// The read order must mirror writeToParcel: the super state is read first, then the
		// bundle. The class's own loader is passed so the bundle's contents can be unparcelled.
		savedBundle = source.readBundle(BundleSavedState.class.getClassLoader());
	}

	public Bundle getSavedBundle() {
		return savedBundle;
	}

	public void setSavedBundle(Bundle savedBundle) {
		this.savedBundle = savedBundle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// This is written after the super state, which is the order the Parcel constructor
		// expects; a null bundle is allowed here.
		dest.writeBundle(savedBundle);
	}

}
