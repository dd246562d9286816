package unnamed

/** Where a remote image stands: what NetworkImage draws over it follows this. */
enum class ImageState { Loading, Success, Failed, Empty }
