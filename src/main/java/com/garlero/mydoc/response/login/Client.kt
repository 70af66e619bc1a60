/*
 * Client is a login response object that Gson fills from the JSON keys in its annotations, and it
 * can be passed through an Android Parcel. The parcel code is written by hand, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The nullable id and
 * jwtEnabled are each preceded by an int flag that says whether a value follows. CREATOR is what
 * the platform calls to rebuild an instance.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("group_id")
    val groupId: Any? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("secret")
    val secret: String? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("client_id")
    val clientId: String? = null,

    @SerializedName("jwt_enabled")
    val jwtEnabled: Boolean? = null
) : Parcelable {

    /**
     * A 0 flag before id or jwtEnabled gives null and reads nothing more. Otherwise the next long
     * or int is read, and a non-zero int becomes true.
     */
    constructor(p: Parcel) : this(
        p.readString(),
        p.readValue(Any::class.java.classLoader),
        p.readString(),
        p.readString(),
        p.readString(),
        if(p.readInt() == 0) null else p.readLong(),
        p.readString(),
        if(p.readInt() == 0) null else p.readInt()!= 0
    ) {

    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updatedAt)
        // groupId is typed Any, so writeValue stores a type tag with the value, and reading it
        // back needs a class loader.
        dest.writeValue(groupId)
        dest.writeString(name)
        dest.writeString(createdAt)
        dest.writeString(secret)
        // id=42 writes 1 then 42, while a null id writes only 0.
        id?.let{ fc ->
            dest.writeInt(1)
            dest.writeLong(fc)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(clientId)
        // false writes 1 then 0, true writes 1 then 1, and null writes only 0.
        jwtEnabled?.let { fc ->
            dest.writeInt(1)
            dest.writeInt(if(fc) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Client> {
        override fun createFromParcel(parcel: Parcel): Client {
            return Client(parcel)
        }

        override fun newArray(size: Int): Array<Client?> {
            return arrayOfNulls(size)
        }
    }
}
