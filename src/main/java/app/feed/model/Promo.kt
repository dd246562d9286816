/*
 * A promo card parcelled after the base item as title, subtitle, badge, then video media, and read
 * back in that order. Badge and media are rebuilt through their builders.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class Promo : BaseItem, Parcelable {
	val title: String?; val subtitle: String?
	val badge: Badge?
	val media: VideoMedia

	constructor(parcel: Parcel) : super(parcel = parcel) {
		title = parcel.readString()
		subtitle = parcel.readString()

		// A badge with neither an image nor an image URI is kept as null instead of being built.
		badge = Badge.Builder().readFrom(source = parcel).let { if (it.getImage() == null && it.getImageUri() == null) null else it.build() }
		media = VideoMedia.Builder().readFrom(parcel = parcel).build()
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		super.writeToParcel(out, flags)
		out.writeString(title)
		out.writeString(subtitle)
		out.writeParcelable(badge, 0)
		out.writeParcelable(media, 0)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Promo> {
			override fun createFromParcel(parcel: Parcel): Promo? = Promo(parcel = parcel)

			override fun newArray(size: Int): Array<Promo?> = arrayOfNulls(size)
		}
	}
}
