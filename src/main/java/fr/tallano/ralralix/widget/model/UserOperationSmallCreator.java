/*
 * Serves IGUserOperationSmall.CREATOR: rebuilds each operation through its Parcel constructor and
 * makes empty typed arrays of the requested size.
 */
package fr.tallano.ralralix.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserOperationSmallCreator implements Parcelable.Creator<IGUserOperationSmall> {
    @Override
    public IGUserOperationSmall createFromParcel(Parcel in) {
        return new IGUserOperationSmall(in);
    }

    @Override
    public IGUserOperationSmall[] newArray(int size) {
        return new IGUserOperationSmall[size];
    }
}
