/*
 * Bundles a person's identity and pension details as nine strings that Android components can pass
 * around as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * therefore change together. Nothing here validates formats such as the date of birth.
 */
package com.belvivex.pension.models.staff;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String getAddress() {
        return address;
    }

    public String getCamera_config() {
        return camera_config;
    }

    public String getDob() {
        return dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImage() {
        return image;
    }

    public String getPensionAccno() {
        return pensionAccno;
    }

    public String getPensionType() {
        return pensionType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCamera_config(String camera_config) {
        this.camera_config = camera_config;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPensionAccno(String pensionAccno) {
        this.pensionAccno = pensionAccno;
    }

    public void setPensionType(String pensionType) {
        this.pensionType = pensionType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Each of the nine Strings takes one writeString and one readString call, and a null field
     * comes back as null after the round trip.
     */
    private String uuid,firstName,fatherName,dob,pensionType,pensionAccno,image,camera_config,address;
    public UserInfo()
    {
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract, uuid first and address last. Reordering or inserting a
        // field without matching the constructor shifts every later value into the wrong field.
        parcel.writeString(uuid);
        parcel.writeString(firstName);
        parcel.writeString(fatherName);
        parcel.writeString(dob);
        parcel.writeString(pensionType);
        parcel.writeString(pensionAccno);
        parcel.writeString(image);
        parcel.writeString(camera_config);
        parcel.writeString(address);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel strings carry no
     * names, so only position ties each value to its field.
     */
    public UserInfo(Parcel in)
    {
        uuid = in.readString();
        firstName = in.readString();
        fatherName = in.readString();
        dob = in.readString();
        pensionType = in.readString();
        pensionAccno = in.readString();
        image = in.readString();
        camera_config = in.readString();
        address = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this static field by name to rebuild UserInfo instances
     * and arrays.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR =
            new Parcelable.Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };
}
