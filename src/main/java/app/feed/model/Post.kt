/*
 * A feed post that travels through a Parcel after the base item's fields, in the fixed order
 * cover, author, tags, caption. The parcel constructor must read in exactly the order
 * writeToParcel writes.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class Post : BaseItem {
	val cover: Media?
	val author: Badge?
	private val tagList: List<String>?
	val tags: List<String>? get() = tagList?.toList(); val caption: String?

	constructor(parcel: Parcel) : super(parcel = parcel) {
		cover = parcel.readParcelable(Media::class.java.classLoader)
		author = parcel.readParcelable(Badge::class.java.classLoader)

		tagList = readTagList(parcel = parcel)
		caption = parcel.readString()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		super.writeToParcel(out, flags)
		out.writeParcelable(cover, 0)
		out.writeParcelable(author, 0)
		out.writeStringList(tags)
		out.writeString(caption)
	}

	private fun readTagList(parcel: Parcel): List<String>? {
		val destination: ArrayList<String> = ArrayList()
		parcel.readStringList(destination)
		// An empty list read back becomes null, so a post with no tags and one with an empty tag
		// list look the same after a round trip.
		return destination.takeIf { it.isNotEmpty() }?.toList()
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Post> {
			override fun createFromParcel(parcel: Parcel): Post = Post(parcel = parcel)

			override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size = size)
		}
	}
}
