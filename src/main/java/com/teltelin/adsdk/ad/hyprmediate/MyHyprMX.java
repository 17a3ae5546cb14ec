/*
 * Holds a token and a member id on top of the shared base ad fields and lets the object travel as
 * an Android Parcel. The Parcel constructor, writeToParcel and CREATOR must agree on order: the
 * base fields come first, then the token, then the member id.
 */
package com.teltelin.adsdk.ad.hyprmediate;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltelin.adsdk.ad.AdSource;
import com.teltelin.adsdk.ad.BaseAd;

public class MyHyprMX extends BaseAd implements Parcelable {

    public static final String TAG = MyHyprMX.class.getName();

    private String memberId;
    private String token;

    /**
     * Takes the token before the member id and tags the ad with its source through the base class
     * setter, not from a parcel.
     */
    public MyHyprMX(String token, String memberId) {
        this.setSource(AdSource.HyprMediate);
        this.token = token;
        this.memberId = memberId;
    }

    /**
     * Reads the base fields through super first, then the token and the member id. This matches
     * the order writeToParcel writes them; reordering either side misaligns every later read.
     */
    protected MyHyprMX(Parcel in) {
        super(in);

        token = in.readString();
        memberId = in.readString();
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(token);
        dest.writeString(memberId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and called CREATOR.
     */
    public static final Creator<MyHyprMX> CREATOR = new Creator<MyHyprMX>() {
        @Override
        public MyHyprMX createFromParcel(Parcel in) {
            return new MyHyprMX(in);
        }

        @Override
        public MyHyprMX[] newArray(int size) {
            return new MyHyprMX[size];
        }
    };
}
