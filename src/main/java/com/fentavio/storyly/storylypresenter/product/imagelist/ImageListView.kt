/*
 * A horizontal RecyclerView of a product's images, with each URL loaded by Glide into a square,
 * center-cropped cell. setup replaces the URL list and redraws every cell.
 */
package com.fentavio.storyly.storylypresenter.product.imagelist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * A horizontal list of a product's images.
 */
internal class ImageListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {

    private var urls: List<String> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(ImageView(parent.context).apply {
                // Each cell is square, with its side set to the parent's height at the moment the
                // cell is created.
                layoutParams = LayoutParams(parent.height, parent.height)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // Glide ties the load to the cell view and replaces the image a recycled cell
                // showed before.
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setup(urls: List<String>) {
        this.urls = urls
        // Every cell is redrawn, since the old and new lists are not compared.
        adapter?.notifyDataSetChanged()
    }
}
