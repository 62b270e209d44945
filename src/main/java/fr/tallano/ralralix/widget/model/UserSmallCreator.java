/*
 * Serves IGUserSmall.CREATOR: rebuilds users through the Parcel constructor and makes empty typed
 * arrays of the requested size.
 */
package fr.tallano.ralralix.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSmallCreator implements Parcelable.Creator<IGUserSmall> {
    @Override
    public IGUserSmall createFromParcel(Parcel in) {
        return new IGUserSmall(in);
    }

    @Override
    public IGUserSmall[] newArray(int size) {
        return new IGUserSmall[size];
    }
}
