/*
 * Snapshots a User into one object that widgets can receive as a Parcel extra: display name,
 * image, the total, validated and pending balances, and its last operations. The operations are
 * converted to IGUserOperationSmall. Writing and reading mirror each other field by field. The
 * operations list travels as a typed list whose elements are rebuilt through
 * IGUserOperationSmall.CREATOR.
 */
package fr.tallano.ralralix.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralralix.framework.model.user.dao.User;
import com.ralralix.framework.model.user.dao.UserOperation;

import java.io.Serializable;
import java.util.ArrayList;

public class IGUserSmall implements Parcelable, Serializable {

    private String displayName;
    private String image;
    private float balanceTotal;
    private float balanceValidated;
    private float balancePending;
    private ArrayList<IGUserOperationSmall> lastOperations;

    public IGUserSmall(User user){
        this.displayName = user.getDisplayName();
        this.image = user.getImage();
        this.balanceTotal = user.getBalanceTotal();
        this.balanceValidated = user.getBalanceValidated();
        this.balancePending = user.getBalancePending();
        // Operations are copied one by one into a new list, keeping their source order. The
        // for-each needs getLastOperations() to return a non-null list, and an empty one gives an
        // empty list.
        this.lastOperations = new ArrayList<>();
        for (UserOperation op : user.getLastOperations()) {
            lastOperations.add(new IGUserOperationSmall(op));
        }
    }

    public float getBalancePending() {
        return balancePending;
    }

    public float getBalanceTotal() {
        return balanceTotal;
    }

    public float getBalanceValidated() {
        return balanceValidated;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also shows in this
     * object.
     */
    public ArrayList<IGUserOperationSmall> getLastOperations() {
        return lastOperations;
    }

    public static final Parcelable.Creator<IGUserSmall> CREATOR = new UserSmallCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(image);
        dest.writeFloat(balanceTotal);
        dest.writeFloat(balanceValidated);
        dest.writeFloat(balancePending);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. The constructor's readTypedList must sit at the same position in the read
        // order.
        dest.writeTypedList(lastOperations);
    }

    public IGUserSmall(Parcel in) {
        displayName = in.readString();
        image = in.readString();
        balanceTotal = in.readFloat();
        balanceValidated = in.readFloat();
        balancePending = in.readFloat();
        // readTypedList fills an existing list, so one is created first. It reads the count
        // written by writeTypedList and builds each element with IGUserOperationSmall.CREATOR.
        lastOperations = new ArrayList<>();
        in.readTypedList(lastOperations, IGUserOperationSmall.CREATOR);
    }
}
