/*
 * The kinds of media a Media subclass can report; only video exists.
 */
package app.feed.model

enum class MediaType {
	VIDEO,
}
