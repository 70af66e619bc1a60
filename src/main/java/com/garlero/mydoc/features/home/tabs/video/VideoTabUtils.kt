/*
 * Groups small helpers for the video tab: an exception hierarchy, a Parcelable session config
 * model, and a factory for fade animations. OpenTokConfigModel writes itself to a Parcel by hand,
 * and its creator must read the fields back in the same order. createFadeAnimation builds a
 * one-shot alpha animation that keeps its final state.
 */
package com.garlero.mydoc.features.home.tabs.video

import android.os.Parcel
import android.os.Parcelable
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

class VideoTabUtils {
    /**
     * Subclasses OpenTokException, so catching OpenTokException also catches this.
     */
    class InvalidArgumentException(message:String):OpenTokException(message)
    open class OpenTokException(message:String?):Exception(message)
    /**
     * All four fields are nullable with defaults, so the no-argument constructor gives empty
     * strings and false.
     */
    class OpenTokConfigModel(val sessionId:String?="",val token:String?="",val subscribeToSelf:Boolean?=false,val appointment:String?=""):Parcelable{
        override fun describeContents(): Int {
          return 0
        }

        override fun equals(other: Any?): Boolean {
            if(this===other) return true
            if(other !is OpenTokConfigModel) return false
            if(sessionId!=other.sessionId) return false
            if(token!=other.token) return false
            if(subscribeToSelf!=other.subscribeToSelf) return false
            if(appointment!=other.appointment) return false
            return true
        }

        /**
         * Combines the fields with the multiplier 31, counting null as 0, so equal objects as
         * defined by equals give equal hashes.
         */
        override fun hashCode(): Int {
            var result = sessionId?.hashCode() ?: 0
            result=31* result + (token?.hashCode()?: 0)
            result=31* result + (subscribeToSelf?.hashCode()?: 0)
            result=31* result + (appointment?.hashCode()?: 0)
            return result
        }

        override fun toString(): String {
            return "OpenTokConfigModel(sessionId=" + sessionId + ", token=" + token + ", subscribeToSelf=" + subscribeToSelf + ", appointment=" + appointment + ")"
        }

        /**
         * Field order here must match the read order in createFromParcel. subscribeToSelf true
         * writes 1,1, false writes 1,0, and null writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
           parcel.writeString(sessionId)
            parcel.writeString(token)
            // a leading 1 marks a present value, a lone 0 marks null
            if (subscribeToSelf != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (subscribeToSelf) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(appointment)
        }
        class OpenTokConfigModelCreator:Parcelable.Creator<OpenTokConfigModel>{
            override fun createFromParcel(parcel: Parcel): OpenTokConfigModel {
              // Kotlin evaluates arguments left to right, so the reads follow the write order. A
              // flag of 0 gives null, and nothing more is read for that field.
              return OpenTokConfigModel(parcel.readString(),parcel.readString(),if(parcel.readInt() != 0) parcel.readInt()!=0 else null, parcel.readString())
            }

            override fun newArray(size: Int): Array<OpenTokConfigModel?> {
              return arrayOfNulls(size)
            }
        }

        companion object{
            @JvmField val CREATOR:Parcelable.Creator<OpenTokConfigModel> = OpenTokConfigModelCreator()
        }

    }
    companion object FadeAnimationFactory {
        /**
         * Fading in animates alpha from 0 to 1, and fading out from 1 to 0. For example,
         * createFadeAnimation(false, true) gives 1→0 over 500 ms, while animate=false uses 1 ms,
         * which in effect sets the end alpha right away.
         */
        fun createFadeAnimation(fadeIn: Boolean, animate: Boolean): Animation {
            val toAlpha = if (fadeIn) 1f else 0f
            val animation = AlphaAnimation(1f - toAlpha, toAlpha)
            if(animate) {
                animation.duration = 500
            }
            else {
                animation.duration = 1
            }

            // Keeps the end alpha after the animation finishes, so a faded-out view stays
            // invisible.
            animation.fillAfter = true
            return animation
        }
    }
}
