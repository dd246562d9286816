/*
 * Base of parcelable feed media; the base reads and writes no parcel data, and the self-typed
 * Builder lets copyFrom return the concrete builder for chaining.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A feed item's media (VideoMedia); each kind names its MediaType and is built by its own Builder.
 */
abstract class Media : Parcelable {
	abstract val mediaType: MediaType

	constructor(builder: Builder<*, *>)

	constructor(parcel: Parcel)

	override fun writeToParcel(out: Parcel, flags: Int) {}

	abstract class Builder<M : Media, B : Builder<M, B>> {
		abstract fun build(): M

		abstract fun copyFrom(media: M?): B
	}
}
