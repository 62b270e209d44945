/*
 * Holds a small snapshot of a Merchant: its url name, cashback text, premium flag, id and voucher
 * count. The snapshot can travel in a Parcel, rebuilt through CREATOR, or by Java serialization,
 * without carrying the full Merchant.
 */
package fr.tallano.ralralix.widget.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.helper.MerchantTextHelper;

import java.io.Serializable;

public class IGMerchantSmall implements Parcelable, Serializable {

    private String urlName;
    private String cashback;
    private boolean premium;
    private int id;
    private int voucherCount;

    public IGMerchantSmall(Merchant merchant, Context context) {
        this.urlName = merchant.getUrlName();
        // The cashback label is turned into text here with the given Context, so later readers get
        // a finished string and need no Context of their own.
        this.cashback = MerchantTextHelper.getCashbackText(merchant, context, false);
        this.premium = merchant.isPremium();
        this.id = merchant.getId();
        this.voucherCount = merchant.getNbAllVouchers();
    }

    public String getCashback(){
        return cashback;
    }

    public int getId() {
        return id;
    }

    public int getVoucherCount(){
        return voucherCount;
    }

    /**
     * The Android Parcelable contract looks this field up by name to rebuild instances, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<IGMerchantSmall> CREATOR = new MerchantSmallCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. A Parcel stores no field names,
     * so reordering one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(urlName);
        dest.writeString(cashback);
        // The boolean travels as an int, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeInt(premium ? 1 : 0);
        dest.writeInt(id);
        dest.writeInt(voucherCount);
    }

    public IGMerchantSmall(Parcel in) {
        urlName = in.readString();
        cashback = in.readString();
        premium = in.readInt() == 1;
        id = in.readInt();
        voucherCount = in.readInt();
    }
}
