/*
 * Shows a list of FileMetadata rows in a RecyclerView and reports row taps as item positions
 * through a reactive stream. setFiles replaces the whole list and redraws it. Each bind fills the
 * title and subtitle, and picks an icon from the author value: a loaded thumbnail for images, or a
 * fixed drawable for the other kinds. Because views are recycled, every icon branch resets the
 * image and its color filter, and any pending Picasso load on the view is cancelled first.
 */
package com.garlero.mydoc.features.common.files

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlero.mydoc.MyDocApplication
import com.garlero.mydoc.R
import com.garlero.mydoc.features.common.model.FileMetadata
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject

class FileAdapter : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

    /**
     * The adapter owns this list. setFiles copies the caller's items into it, so later changes to
     * the caller's list do not show until setFiles is called again.
     */
    private var files = ArrayList<FileMetadata>()
    private val clickSubject: PublishSubject<Int> = PublishSubject.create()

    fun setFiles(modelList: ArrayList<FileMetadata>) {
        files.clear()
        files.addAll(modelList)
        notifyDataSetChanged()
    }

    /**
     * The subject only emits clicks that happen while someone is subscribed, so earlier taps are
     * lost. LATEST keeps only the newest position when a subscriber falls behind.
     */
    fun clicks(): Flowable<Int> {
        return clickSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val fileItemModel = files[position]
        // The emitted value is the position at bind time, which indexes the list most recently
        // passed to setFiles.
        holder.layoutView.setOnClickListener { clickSubject.onNext(position) }
        holder.titleView.text = fileItemModel.title
        holder.descView.text = fileItemModel.subtitle
        bindFileIcon(fileItemModel, holder.iconView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.item_files, parent, false)
        // Return a new holder instance
        return FileViewHolder(contactView)
    }

    /**
     * Cancelling first stops a slow thumbnail load meant for this view's previous row from landing
     * after the new icon is set. The branches test author in order: null first, then
     * case-insensitive matches, then a generic fallback.
     */
    fun bindFileIcon(fileItemModel: FileMetadata, imageView: AppCompatImageView) {
        MyDocApplication.appComponent.picasso().cancelRequest(imageView)
        when {
            fileItemModel.author == null -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_image)
            }
            fileItemModel.author.equals("emc", ignoreCase = true) -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_emc)
            }
            fileItemModel.author.equals("document", ignoreCase = true) -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_drive_file)
            }
            fileItemModel.author.equals("audio", ignoreCase = true) -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_audio_track)
            }
            fileItemModel.author.equals("video", ignoreCase = true) -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_video_library)
            }
            fileItemModel.author.equals("image", ignoreCase = true) -> {
                // The thumbnail URL is built from the file's path and author, and it may be empty.
                val imageUrl =
                    MyDocApplication.appComponent.fileLoader()
                        .getThumbnailUrl(fileItemModel.path, fileItemModel.author)
                // DST_IN with an opaque color keeps the image's own colors while keeping its
                // alpha. This replaces the MULTIPLY tint that a recycled view may still carry.
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.DST_IN
                )

                // With no URL the static image icon is shown. Otherwise Picasso shows that icon as
                // a placeholder, scales the result to the view's size, and loads it at high
                // priority.
                if (TextUtils.isEmpty(imageUrl))
                    imageView.setImageResource(R.drawable.ic_image)
                else {
                    MyDocApplication.appComponent.picasso()
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_image)
                        .fit()
                        .priority(Picasso.Priority.HIGH)
                        .into(imageView)
                }
            }
            // Any color filter an earlier bind left on the view is cleared here.
            fileItemModel.author.equals("prescription", ignoreCase = true) -> {
                imageView.clearColorFilter()
                imageView.setImageResource(R.drawable.ic_prescription_blue)
            }
            fileItemModel.author.equals("referral", ignoreCase = true) -> {
                // The single-argument setColorFilter tints with SRC_ATOP, using a fixed opaque RGB
                // color of 86, 147, 249 instead of the color resource.
                imageView.setImageResource(R.drawable.ic_referral)
                imageView.setColorFilter(Color.argb(255, 86, 147, 249))
            }
            else -> {
                imageView.setColorFilter(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_blue
                    ), PorterDuff.Mode.MULTIPLY
                )
                imageView.setImageResource(R.drawable.ic_image)
            }
        }
    }

    override fun getItemCount(): Int {
        return files.size
    }

    /**
     * The child views are looked up once per holder, so binds do not repeat findViewById.
     */
    inner class FileViewHolder(listItemView: View) :
        RecyclerView.ViewHolder(listItemView) {
        val titleView: MaterialTextView = itemView.findViewById(R.id.txt_title)
        val descView: MaterialTextView = itemView.findViewById(R.id.txt_desc)
        val layoutView: ConstraintLayout = itemView.findViewById(R.id.main_layout)
        val iconView: AppCompatImageView = itemView.findViewById(R.id.img_vw)
    }
}
