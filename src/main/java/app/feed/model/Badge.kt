/*
 * Carries a feed badge across Parcel boundaries and builds it. The parcel constructor and
 * writeToParcel must keep the same order, bitmap first and then URI, so a written badge reads back
 * intact. Builder collects the two values, build() hands them to the private constructor, and
 * readFrom copies them out of a nested badge.
 */
package app.feed.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * A feed item's badge: an image, given as a bitmap or as a URI.
 */
class Badge private constructor(val image: Bitmap?, val imageUri: Uri?) : Parcelable {

	/**
	 * Reads in writeToParcel's order; a value written as null reads back as null.
	 */
	constructor(parcel: Parcel) : this(
		image = parcel.readParcelable(Bitmap::class.java.classLoader),
		imageUri = parcel.readParcelable(Uri::class.java.classLoader),
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(image, flags)
		out.writeParcelable(imageUri, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Badge> {
			override fun createFromParcel(parcel: Parcel): Badge = Badge(parcel = parcel)

			override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size = size)
		}
	}

	class Builder {
		private var image: Bitmap? = null
		private var imageUri: Uri? = null

		fun getImage(): Bitmap? = image
		fun getImageUri(): Uri? = imageUri

		fun build(): Badge = Badge(image = image, imageUri = imageUri)

		/**
		 * Reads a Badge nested with writeParcelable, as Promo writes its badge; none leaves the
		 * builder empty.
		 */
		fun readFrom(source: Parcel): Builder = apply {
			val badge: Badge? = source.readParcelable(Badge::class.java.classLoader)
			image = badge?.image
			imageUri = badge?.imageUri
		}
	}
}
