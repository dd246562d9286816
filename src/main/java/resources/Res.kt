/*
 * Res holds no state of its own: each property is a getter, so every read of Res.string,
 * Res.drawable, Res.font or Res.array returns whatever the matching Resources2 INSTANCE holds at
 * that moment.
 */
package resources

import app.resources.Resources2

/**
 * The app's one resource holder, read as Res.string.*, Res.drawable.*, Res.font.* and Res.array.*.
 * Each group is the matching Resources2 group, so the accessors declared on Resources2.Strings,
 * Resources2.Drawables, Resources2.FontAccessor and Resources2.StringArrayAccessor are reached here.
 */
object Res {
    val string: Resources2.Strings get() = Resources2.Strings.INSTANCE
    val drawable: Resources2.Drawables get() = Resources2.Drawables.INSTANCE
    val font: Resources2.FontAccessor get() = Resources2.FontAccessor.INSTANCE
    val array: Resources2.StringArrayAccessor get() = Resources2.StringArrayAccessor.INSTANCE
}
