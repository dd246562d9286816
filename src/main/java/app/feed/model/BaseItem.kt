/*
 * Shared Parcelable root for feed items; its parcel constructor reads nothing and writeToParcel
 * writes nothing, so subclasses own the whole parcel layout.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the feed items (Post, Promo): a Parcelable whose subclasses read and write their own
 * fields after the base's, which holds none of its own.
 */
abstract class BaseItem : Parcelable {
	constructor(parcel: Parcel)

	override fun writeToParcel(out: Parcel, flags: Int) {}
}
