/*
 * Describes a screen as the name of its view class plus that view's saved state, and can be
 * written to and read back from a Parcel. instantiate rebuilds the view by loading the class by
 * name and calling its static create factory through reflection. It prefers the form that also
 * takes the router, and it accepts only views that implement BaseProfileViewCallbacks.
 */
package ru.cyvatix.screen.profile.backstack;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ru.cyvatix.screen.profile.router.ProfileScreenRouter;
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks;

public class ScreenInfo implements Parcelable {

    /**
     * Lets the Parcelable framework rebuild instances through the private parcel constructor.
     */
    public static final Parcelable.Creator<ScreenInfo> CREATOR = new Parcelable.Creator<ScreenInfo>() {
        public ScreenInfo createFromParcel(Parcel in) {
            return new ScreenInfo(in);
        }

        public ScreenInfo[] newArray(int size) {
            return new ScreenInfo[size];
        }
    };

    public final String screenClassName;
    public final Parcelable screenSavedState;

    public ScreenInfo(String screenClassName, Parcelable screenSavedState) {
        this.screenClassName = screenClassName;
        this.screenSavedState = screenSavedState;
    }

    /**
     * Reads the class name first and the saved state second, matching the order used in
     * writeToParcel; changing either side alone would misread the parcel. The saved state's
     * concrete class is resolved with ScreenInfo's class loader.
     */
    private ScreenInfo(Parcel in) {
        this.screenClassName = in.readString();
        this.screenSavedState = in.readParcelable(ScreenInfo.class.getClassLoader());
    }

    public String getScreenClassName() {
        return screenClassName;
    }

    public Parcelable getScreenSavedState() {
        return screenSavedState;
    }

    @NonNull
    public View instantiate(ViewGroup parent, ProfileScreenRouter screenRouter) {
        try {
            Class<?> viewClass = Class.forName(screenClassName);
            View view;
            try {
                // Tries create(ViewGroup, ProfileScreenRouter) first and falls back to
                // create(ViewGroup) only when that signature is absent. Both are invoked with a
                // null receiver, so they must be static.
                Method createMethod = viewClass.getMethod("create", ViewGroup.class, ProfileScreenRouter.class);
                view = ((View) createMethod.invoke(null, parent, screenRouter));
            } catch (NoSuchMethodException e) {
                // If this lookup also fails, its NoSuchMethodException goes to the outer handler,
                // which names both accepted signatures.
                Method createMethod = viewClass.getMethod("create", ViewGroup.class);
                view = (View) createMethod.invoke(null, parent);
            }

            // A null result from create is rejected here too, since null is not an instance of any
            // type.
            if (!(view instanceof BaseProfileViewCallbacks)) {
                throw new RuntimeException("View must implements BaseProfileViewCallbacks");
            }
            return view;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Class " + screenClassName + " not found");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("View must have static method create(ViewGroup) or create(ViewGroup, ProfileScreenRouter), for view " + screenClassName);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("InvocationTargetException");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("View must have static method create(ViewGroup)");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.screenClassName);
        dest.writeParcelable(this.screenSavedState, flags);
    }
}
