/*
 * Holds the form models for the registration, login, contact-change and password-change flows.
 * Each nested class keeps its values in private constructor parameters and exposes some of them
 * through @Bindable getters. Their setters store the value and then call notifyPropertyChanged, so
 * bound views refresh. Each class also implements Parcelable by hand: writeToParcel and the
 * matching CREATOR.createFromParcel walk the fields in one fixed order. The outer companion builds
 * a blank RegistrationPojo to start a form from.
 */
package com.garlero.mydoc.features.login

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.util.Calendar

class PojoHolder {
    /**
     * Registration form state; every text field is non-null, so a fresh form needs placeholder
     * values such as those createEmpty supplies. As a data class, equals, hashCode, copy and
     * toString cover all ten constructor parameters, including the ones with no public property.
     */
    data class RegistrationPojo(private var _firstName: CharSequence,
                                private var _lastName: CharSequence,
                                private var _email: CharSequence,
                                private var _mobile_prefix: CharSequence,
                                private var _mobileNumber: CharSequence,
                                private var _password: CharSequence,
                                private var _country: CharSequence,
                                private var _dob: CharSequence,
                                private var _marketed: Boolean,
                                val dobCalender: Calendar): BaseObservable(), Parcelable {
        var firstName: CharSequence
            @Bindable get() = _firstName
            set(firstName) {
                _firstName = firstName
                // The value is stored before notifying, so an observer that reads the getter
                // inside its callback sees the new text. Callbacks receive this id, and the same
                // literal is reused for the same-named property in the other classes below.
                notifyPropertyChanged(19)
            }

        var lastName: CharSequence
            @Bindable get() = _lastName
            set(lastName) {
                _lastName = lastName
                notifyPropertyChanged(31)
            }

        var email: CharSequence
            @Bindable get() = _email
            set(email) {
                _email = email
                notifyPropertyChanged(17)
            }

        var mobilePrefix: CharSequence
            @Bindable get() = _mobile_prefix
            set(mobile_prefix) {
                _mobile_prefix = mobile_prefix
                notifyPropertyChanged(41)
            }

        var mobileNumber: CharSequence
            @Bindable get() = _mobileNumber
            set(mobileNumber) {
                _mobileNumber = mobileNumber
                notifyPropertyChanged(40)
            }

        var password: CharSequence
            @Bindable get() = _password
            set(password) {
                _password = password
                notifyPropertyChanged(45)
            }

        var country: CharSequence
            @Bindable get() = _country
            set(country) {
                _country = country
                notifyPropertyChanged(10)
            }

        /**
         * Writing marketed only updates the flag and notifies; nothing else is recomputed from it.
         */
        var marketed: Boolean
            @Bindable get() = _marketed
            set(marketed) {
                _marketed = marketed
                notifyPropertyChanged(36)
            }


        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The flags argument is ignored and 0 is passed on. TextUtils keeps the spans of Spanned
         * text, so styled input survives the round trip. _dob is written here even though no
         * property exposes it, and reordering these calls without changing createFromParcel in the
         * same way would shift every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(_firstName, parcel, 0)
            TextUtils.writeToParcel(_lastName, parcel, 0)
            TextUtils.writeToParcel(_email , parcel, 0)
            TextUtils.writeToParcel(_mobile_prefix, parcel, 0)
            TextUtils.writeToParcel(_mobileNumber, parcel, 0)
            TextUtils.writeToParcel(_password, parcel, 0)
            TextUtils.writeToParcel(_country, parcel, 0)
            TextUtils.writeToParcel(_dob, parcel, 0)
            // Parcel has no boolean call, so the flag travels as 1 or 0 and is read back with !=
            // 0. For example, true is written as 1 and read as 1 != 0, giving true.
            parcel.writeInt(if (_marketed) 1 else 0)
            // The Calendar is written last, through Java serialization, so the whole object is
            // copied rather than a timestamp.
            parcel.writeSerializable(dobCalender)
        }

        /**
         * Reads arguments in exactly the order writeToParcel wrote them: eight CharSequences, the
         * int flag, then the serialized Calendar. The readSerializable result is cast to Calendar,
         * so a parcel whose last value is not a Calendar makes this throw ClassCastException.
         */
        companion object CREATOR : Parcelable.Creator<RegistrationPojo> {
            override fun createFromParcel(parcel: Parcel): RegistrationPojo {
                return RegistrationPojo(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                        parcel.readInt() != 0,
                                        parcel.readSerializable() as Calendar)
            }

            /**
             * Parcel calls this when it unpacks arrays of this type; the slots start null and are
             * filled afterwards.
             */
            override fun newArray(size: Int): Array<RegistrationPojo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Login form state; the "" defaults let LoginPojo() start as a blank form. _email is a val,
     * and neither it nor _password has a public property here. Both are still carried by the
     * parcel and by the generated equals, copy and toString.
     */
    data class LoginPojo(private val _email: CharSequence? = "",
                         private var _mobile_prefix: CharSequence? = "",
                         private var _mobileNumber: CharSequence? = "",
                         private var _password: CharSequence? = "",
                         private var _country: CharSequence? = ""):BaseObservable(), Parcelable {
        var mobilePrefix: CharSequence?
            @Bindable get() = _mobile_prefix
            set(mobile_prefix) {
                _mobile_prefix = mobile_prefix
                notifyPropertyChanged(41)
            }

        var mobileNumber: CharSequence?
            @Bindable get() = _mobileNumber
            set(mobileNumber) {
                _mobileNumber = mobileNumber
                notifyPropertyChanged(40)
            }

        var country: CharSequence?
            @Bindable get() = _country
            set(country) {
                _country = country
                notifyPropertyChanged(10)
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * TextUtils writes a marker for null and CHAR_SEQUENCE_CREATOR turns it back into null. A
         * null field is therefore restored as null, not as "".
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(_email, parcel, 0)
            TextUtils.writeToParcel(_mobile_prefix, parcel, 0)
            TextUtils.writeToParcel(_mobileNumber, parcel, 0)
            TextUtils.writeToParcel(_password, parcel, 0)
            TextUtils.writeToParcel(_country, parcel, 0)
        }

        companion object CREATOR : Parcelable.Creator<LoginPojo> {
            /**
             * The five reads follow the write order above: email, prefix, number, password,
             * country.
             */
            override fun createFromParcel(parcel: Parcel): LoginPojo {
                return LoginPojo(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                 TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                 TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                 TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                 TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LoginPojo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Contact-change state; unlike LoginPojo, the fields default to null, so an unset field reads
     * as null rather than empty text.
     */
    data class ContactChangePojo(private var _mobile_prefix: CharSequence? = null,
                                 private var _mobileNumber: CharSequence? = null,
                                 private var _country: CharSequence? = null) : BaseObservable(), Parcelable {

        var mobilePrefix: CharSequence?
            @Bindable get() = _mobile_prefix
            set(mobile_prefix) {
                _mobile_prefix = mobile_prefix
                notifyPropertyChanged(41)
            }

        var mobileNumber: CharSequence?
            @Bindable get() = _mobileNumber
            set(mobileNumber) {
                _mobileNumber = mobileNumber
                notifyPropertyChanged(40)
            }

        var country: CharSequence?
            @Bindable get() = _country
            set(country) {
                _country = country
                notifyPropertyChanged(10)
            }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Three fields in prefix, number, country order, mirrored by createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(_mobile_prefix, parcel, 0)
            TextUtils.writeToParcel(_mobileNumber, parcel, 0)
            TextUtils.writeToParcel(_country, parcel, 0)
        }

        companion object CREATOR : Parcelable.Creator<ContactChangePojo> {
            override fun createFromParcel(parcel: Parcel): ContactChangePojo {
                return ContactChangePojo(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ContactChangePojo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Password-change state. The three error texts are vals fixed at construction. Showing a
     * different error therefore means building another instance, for example with copy, and
     * rebinding it.
     */
    data class ChangePasswordPojo(private var _currentPassword: CharSequence? = null,
                                        private var _newPassword: CharSequence? = null,
                                        private var _verifyPassword: CharSequence? = null,
                                        private val _currentPasswordError: CharSequence? = null,
                                        private val _newPasswordError: CharSequence? = null,
                                        private val _verifyPasswordError: CharSequence? = null): BaseObservable(), Parcelable {
        var currentPassword: CharSequence?
            @Bindable get() = _currentPassword
            set(currentPassword) {
                _currentPassword = currentPassword
                notifyPropertyChanged(12)
            }

        var newPassword: CharSequence?
            @Bindable get() = _newPassword
            set(newPassword) {
                _newPassword = newPassword
                notifyPropertyChanged(43)
            }

        var verifyPassword: CharSequence?
            @Bindable get() = _verifyPassword
            set(verifyPassword) {
                _verifyPassword = verifyPassword
                notifyPropertyChanged(54)
            }

        /**
         * No setter, so this never calls notifyPropertyChanged; bound views only see a new error
         * when a new object is bound.
         */
        val currentPasswordError: CharSequence?
            @Bindable get() = _currentPasswordError

        val newPasswordError: CharSequence?
            @Bindable get() = _newPasswordError

        val verifyPasswordError: CharSequence?
            @Bindable get() = _verifyPasswordError

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The error texts are parcelled together with the inputs, so a restored screen shows the
         * same errors it had. The order is the three inputs first, then their three errors.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(_currentPassword, parcel, 0)
            TextUtils.writeToParcel(_newPassword, parcel, 0)
            TextUtils.writeToParcel(_verifyPassword, parcel, 0)
            TextUtils.writeToParcel(_currentPasswordError, parcel, 0)
            TextUtils.writeToParcel(_newPasswordError, parcel, 0)
            TextUtils.writeToParcel(_verifyPasswordError, parcel, 0)
        }

        companion object CREATOR : Parcelable.Creator<ChangePasswordPojo> {
            override fun createFromParcel(parcel: Parcel): ChangePasswordPojo {
                // The six reads match the write order: current, new and verify passwords, then
                // their errors.
                return ChangePasswordPojo(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ChangePasswordPojo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Builds a registration form whose eight text fields are "" and whose marketed flag starts
         * true. The date Calendar is set to the current time at the moment of the call.
         */
        fun createEmpty() = RegistrationPojo("", "", "", "", "", "", "", "", true, Calendar.getInstance())
    }
}
