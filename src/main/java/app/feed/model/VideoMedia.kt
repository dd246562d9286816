/*
 * A video media item whose type is fixed to VIDEO and which adds one URI to the base media fields,
 * written and read after them. It is made either from a Parcel or through its Builder, which can
 * copy the URI from another instance or from a nested parcelled one.
 */
package app.feed.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class VideoMedia : Media {
	override val mediaType: MediaType = MediaType.VIDEO
	val uri: Uri?

	private constructor(builder: Builder) : super(builder = builder) {
		uri = builder.getUri()
	}

	constructor(parcel: Parcel) : super(parcel = parcel) {
		uri = parcel.readParcelable(Uri::class.java.classLoader)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		super.writeToParcel(out, flags)
		out.writeParcelable(uri, 0)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<VideoMedia> {
			override fun createFromParcel(source: Parcel): VideoMedia = VideoMedia(parcel = source)

			override fun newArray(size: Int): Array<VideoMedia?> = arrayOfNulls(size = size)
		}
	}

	class Builder : Media.Builder<VideoMedia, Builder>() {
		private var uri: Uri? = null

		override fun build(): VideoMedia = VideoMedia(builder = this)

		fun getUri(): Uri? = uri
		fun setUri(uri: Uri?): Builder = apply { this.uri = uri }

		override fun copyFrom(videoMedia: VideoMedia?): Builder {
			// A null source leaves the URI as it was, so readFrom on a parcel holding null gives a
			// builder with no URI set.
			if (videoMedia == null) return this
			return setUri(uri = videoMedia.uri)
		}

		fun readFrom(parcel: Parcel): Builder = copyFrom(videoMedia = parcel.readParcelable(VideoMedia::class.java.classLoader))
	}
}
