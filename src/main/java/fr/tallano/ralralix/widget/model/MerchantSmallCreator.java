/*
 * Serves IGMerchantSmall.CREATOR: rebuilds each object through its Parcel constructor and makes
 * empty typed arrays of the requested size.
 */
package fr.tallano.ralralix.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MerchantSmallCreator implements Parcelable.Creator<IGMerchantSmall> {
    @Override
    public IGMerchantSmall createFromParcel(Parcel in) {
        return new IGMerchantSmall(in);
    }

    @Override
    public IGMerchantSmall[] newArray(int size) {
        return new IGMerchantSmall[size];
    }
}
