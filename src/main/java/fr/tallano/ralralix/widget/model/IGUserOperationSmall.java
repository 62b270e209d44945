/*
 * Copies the title, status and value of a UserOperation into a small object that can travel in a
 * Parcel, rebuilt through CREATOR, or by Java serialization. IGUserSmall keeps its recent
 * operations as a list of these.
 */
package fr.tallano.ralralix.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralralix.framework.model.user.dao.UserOperation;

import java.io.Serializable;

public class IGUserOperationSmall implements Parcelable, Serializable {

    private String title;
    private String status;
    private float value;

    public IGUserOperationSmall(UserOperation op){
        this.title = op.getTitle();
        this.status = op.getStatus();
        this.value = op.getValue();
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }

    public static final Parcelable.Creator<IGUserOperationSmall> CREATOR = new UserOperationSmallCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, status and value in the same order the Parcel constructor reads them, so the
     * two must always be changed together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(status);
        dest.writeFloat(value);
    }

    public IGUserOperationSmall(Parcel in) {
        title = in.readString();
        status = in.readString();
        value = in.readFloat();
    }
}
